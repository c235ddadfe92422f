/*
 * Static helpers shared by the request managers: the current time in seconds, the package name,
 * and three subscribeAndObserve overloads. All three overloads subscribe on Schedulers.io() and
 * observe on the Android main thread; they differ only in the kind of callback they take.
 * getObserver wraps an IHttpResponse in an RxJava Observer that passes each event straight to it.
 */
package com.garmetro.ybjkone.http;

import com.garmetro.ybjkone.callback.IHttpResponse;
import com.garmetro.ybjkone.common.Variable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseHttpMgr {

    public BaseHttpMgr() {}

    /**
     * 获取时间（秒）
     * @return
     */
    public static String getTime() {
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 获取包名
     * @return
     */
    public static String getCode() {
        return Variable.PACKAGE_NAME;
    }

    /**
     * 请求网络数据
     * @param observable
     * @param response
     * @param <T>
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, final IHttpResponse<T> response) {
        Observer<T> observer = getObserver(response);
        // subscribeOn moves the network work off the calling thread, and observeOn delivers every
        // callback on the main thread, so a callback may touch views; the Subscription that
        // subscribe returns is not kept.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 请求网络数据
     * @param observable
     * @param observer
     * @param <T>
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 请求网络数据
     * @param observable
     * @param action1
     * @param <T>
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, Action1<T> action1) {
        // This overload takes only an Action1, so the caller receives next values and nothing for
        // completion or errors.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
    }

    /**
     * 获取订阅者
     * @param response
     * @param <T>
     * @return
     */
    protected static <T> Observer<T> getObserver(final IHttpResponse<T> response) {
        // A new Observer is made for each call; it passes onCompleted, onError and onNext to the
        // response unchanged, with no filtering or retry.
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onCompleted() {
                response.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onNext(T t) {
                response.onNext(t);
            }
        };
        return observer;
    }
}
