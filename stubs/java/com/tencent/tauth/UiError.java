/*
 * Stand-in for the Tencent QQ SDK's UiError (com.tencent.tauth), which Maven Central does not
 * serve: the error the stand-in Tencent reports to an IUiListener.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
