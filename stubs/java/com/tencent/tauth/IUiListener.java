/*
 * Stand-in for the Tencent QQ SDK's IUiListener (com.tencent.tauth), which Maven Central does not
 * serve: the three callbacks QQShareActivity implements.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
