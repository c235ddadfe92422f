/*
 * A lazily built singleton that owns one OkHttpClient, the Retrofit instance and the HttpService
 * proxy. The constructor fills a default header map and builds the client with initOkHttp. It then
 * builds Retrofit over that client, with lenient Gson and the RxJava adapter. Every service call
 * therefore passes through the client's interceptors, its 20 MB disk cache and its 30-second
 * timeouts. initPicasso reuses the same client for image downloads. release drops the instance, so
 * the next getInstance builds a new client and service.
 */
package com.garmetro.ybjkone.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.Utils;
import com.garmetro.ybjkone.MyApplication;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpLoader {


    private static final String TAG = "HttpLoader";

    /**
     * volatile so that a thread which sees a non-null reference also sees a fully built loader.
     */
    private static volatile HttpLoader mLoader = null;
    private OkHttpClient mOkHttpClient;
    private String baseUrl = null;
    private Retrofit mRetrofit;
    private HttpService mHttpService;
    /**
     * getHeader returns this map itself, so any change a caller makes to it stays in the loader's
     * map.
     */
    private Map<String,String> mHeader = new HashMap<>();

    private HttpLoader() {
        // Default header map, exposed through getHeader. HeaderInterceptor also sets these same
        // values on every request.
        mHeader.put("Garmetro-Appinfo", GarmeTroUtils.getAppInfo());
        mHeader.put("Garmetro-Appinfo-SQH", StringUtils.toStr("0"));
        mHeader.put("Garmetro-Appinfo-SQHKEY",StringUtils.toStr("sqh_key"));
        mHeader.put("referer","http://" + Variable.PACKAGE_NAME +"/");
        //初始化okhttp
        initOkHttp();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit needs a base URL that ends in a slash; the feedback endpoint in HttpService
        // uses an absolute URL, and Retrofit lets that replace this base.
        baseUrl = "http://ac.app.example/";
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))//添加gson处理
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//添加rxjava处理
                .build();
        // create returns a dynamic proxy; each HttpService method call becomes a request on
        // mOkHttpClient.
        mHttpService = mRetrofit.create(HttpService.class);
    }

    /**
     * 初始化Okhttp
     */
    public void initOkHttp() {
        // The null guard means repeated calls keep the first client; initPicasso depends on this
        // so that images and API calls share one client and cache.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            if (Variable.HTTP_LOG_SWITCH) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BODY level logs full request and response bodies for every call while
                // Variable.HTTP_LOG_SWITCH is on.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            //添加请求头
            builder.addNetworkInterceptor(new HeaderInterceptor());
            //缓存处理，设置了缓存路径，大小，使用的拦截器
            File cacheDirectory = new File(Variable.CACHE_PATH);
            // 20 * 1024 * 1024 = 20,971,520 bytes of disk cache under Variable.CACHE_PATH.
            Cache cache = new Cache(cacheDirectory, 20 * 1024 * 1024);
            builder.cache(cache);
            // interceptors().add has the same effect as addInterceptor, so application
            // interceptors run in the order added: logging first when enabled, then caching.
            builder.interceptors().add(new CacheInterceptor());
            //超时时间
            builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            mOkHttpClient = builder.build();
        }

    }

    /**
     * 初始化图片加载框架Picasso
     */
    public void initPicasso() {
        if (mOkHttpClient == null) {
            initOkHttp();
        }
        Picasso picasso = new Picasso.Builder(MyApplication.getApplication())
                .downloader(new OkHttpDownLoader(mOkHttpClient))
                .build();
        // Picasso accepts setSingletonInstance only once, and only before its default instance has
        // been created, so this must run once, early.
        Picasso.setSingletonInstance(picasso);
    }

    /**
     * 单例创建对象
     * @return
     */
    public static synchronized HttpLoader getInstance() {
        // The first call builds the loader on the calling thread, including the client and
        // Retrofit; later calls return that same instance.
        if (mLoader == null) {
            synchronized (HttpLoader.class) {
                if (mLoader == null) {
                    mLoader = new HttpLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * 获取Service
     * @return
     */
    public HttpService getService() {
        return mHttpService;
    }

    /**
     * 获取Header
     * @return
     */
    public Map<String,String> getHeader() {
        return mHeader;
    }

    /**
     * 释放资源
     */
    public static void release() {
        // Only the static reference is cleared; objects that already hold the old service or
        // client go on using it.
        mLoader = null;
    }

    /**
     * 缓存机制
     */
    private class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            //如果没有网络，则启用 FORCE_CACHE
            if (!Utils.isNetworkAvailable()) {
                // With no network, FORCE_CACHE lets only a cached response answer; if nothing is
                // cached, OkHttp returns a 504 response instead of trying the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                RLog.i("network unavailable");
            }
            Response response = chain.proceed(request);

            if (Utils.isNetworkAvailable()) {
                int maxAge = 0;
                // 有网络时, 不缓存, 最大保存时长为0
                response = response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge).build();
            } else {
                RLog.i("network error");
                // 60 * 60 * 24 * 7 = 604,800 seconds, so offline a cached response up to a week
                // past expiry is still accepted.
                int maxStale = 60 * 60 * 24 * 7; // 无网络时，设置超时为1周
                RLog.i("has maxStale=" + maxStale);
                response = response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();

                RLog.i("response build maxStale=" + maxStale);
            }
            return response;
        }
    }

    /**
     * 添加请求头的网络拦截器
     */
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The agent string is built again on every request from the package name and the app
            // version fields.
            String ua = "MozillaMobile/10.17 Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43 BIDUBrowser/6.x Safari/537.31 com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1 "+ Variable.PACKAGE_NAME + "/" + Variable.APP_VERSION_NAME + "/" + Variable.APP_VERSION_CODE;
            Request originalRequest = chain.request();
            // header replaces a header of the same name, but addHeader appends one, so if the
            // request already carries a Garmetro header, it is sent twice.
            Request requestWithHeaders = originalRequest.newBuilder()
                    .header("User-Agent", ua)
                    .header("Accept-Encoding", "gzip")
                    .addHeader("Garmetro-Appinfo", GarmeTroUtils.getAppInfo())
                    .addHeader("Garmetro-Appinfo-SQH", "0")
                    .addHeader("referer","http://" + Variable.PACKAGE_NAME +"/")
                    .addHeader("Garmetro-Appinfo-SQHKEY",StringUtils.toStr("sqh_key"))
                    .build();
            return chain.proceed(requestWithHeaders);
        }
    }

}
