/*
 * Lets Picasso fetch images through a given OkHttpClient. load turns Picasso's network-policy
 * flags into an OkHttp CacheControl, runs the request synchronously on the calling thread, and
 * returns the body stream, whether it came from cache and its length. shutdown closes the client's
 * disk cache.
 */
package com.garmetro.ybjkone.http;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso 的图片下载器，使用 okhttp3 的客户端和缓存
 */
public class OkHttpDownLoader implements Downloader {

    private final OkHttpClient mClient;

    public OkHttpDownLoader(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Policy 0 adds no cache directives, so OkHttp applies its normal HTTP caching.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // Forces a cache read. OkHttp answers 504 when nothing is cached, and the status
                // check below turns that into an exception.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // A missing read flag adds no-cache, which makes OkHttp revalidate with the
                // server. A missing write flag adds no-store, which keeps the response out of the
                // cache.
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        okhttp3.Response response = mClient.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or more fails the load. The body is closed before throwing so the
        // connection is released.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }
        boolean fromCache = response.cacheResponse() != null;
        ResponseBody body = response.body();
        // The open stream is handed to Picasso to read and close. contentLength is -1 when the
        // server sends no length.
        return new Downloader.Response(body.byteStream(), fromCache, body.contentLength());
    }

    @Override
    public void shutdown() {
        // Only a client configured with a cache has one to close. Any IOException from closing is
        // swallowed.
        Cache cache = mClient.cache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
