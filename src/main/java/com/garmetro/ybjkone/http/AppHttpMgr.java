/*
 * Sends the feedback form through the shared HttpService and also uses that endpoint to report
 * error logs. submitFeedBackInfo takes the service from the HttpLoader singleton, builds the
 * request observable, and passes it to subscribeAndObserve. The request therefore runs on an IO
 * thread, and the callback runs on the main thread. submitReport calls it with fixed values.
 */
package com.garmetro.ybjkone.http;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.callback.IHttpResponse;

import rx.Observable;

public class AppHttpMgr extends BaseHttpMgr {
    /**
     * 提交反馈信息
     * @param contact
     * @param content
     * @param type
     * @param imgs
     * @param response
     */
    public static void submitFeedBackInfo(String contact, String content,
                                          String type, String imgs, IHttpResponse<JsonObject> response) {
        HttpService httpService = HttpLoader.getInstance().getService();
        Observable<JsonObject> observable = httpService.submitFeedBackInfo(contact, content, type, imgs);
        subscribeAndObserve(observable, response);
    }

    /**
     * 上报错误日志
     * @param content
     */
    public static void submitReport(String content) {
        // Fixed contact "900", type "9" and empty imgs; the outcome is only logged, so the caller
        // never learns whether the report arrived.
        AppHttpMgr.submitFeedBackInfo("900",content, "9" ,"", new IHttpResponse<JsonObject>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                RLog.e(e);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                RLog.d("上报错误:" + jsonObject.toString());
            }
        });
    }

}
