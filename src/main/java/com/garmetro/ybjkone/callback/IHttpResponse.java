/*
 * Generic callback that receives each value of type T, an error, or completion.
 */
package com.garmetro.ybjkone.callback;

public interface IHttpResponse<T> {

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);

}
