/*
 * A Retrofit interface. submitFeedBackInfo posts four form-encoded fields to the absolute feedback
 * URL and returns an Observable that makes the request when subscribed; Gson parses the response
 * into a JsonObject.
 */
package com.garmetro.ybjkone.http;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpService {

    /**
     * 意见反馈
     */
    @POST(HttpConstant.SUBMIT_FEEDBACK_URL)
    @FormUrlEncoded
    Observable<JsonObject> submitFeedBackInfo(
            @Field("contact") String contact,
            @Field("content") String content,
            @Field("type") String type,
            @Field("imgs") String imgs);

}
