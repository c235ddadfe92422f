/*
 * Shows the posted analyses for the item whose id arrives in the BASE_ID_KEY extra, fetched over
 * HTTP. initData builds an AnalysisAdapter over the empty analysisList, puts the id into the
 * request path and sends an asynchronous GET. The response body is parsed as
 * AnalysisResult.AnalysisData on the network thread. Every change to analysisList and the adapter
 * notification are posted to the UI thread.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.module.license.adapter.AnalysisAdapter;
import com.garmetro.ybjkone.module.license.bean.AnalysisResult;
import com.garmetro.ybjkone.utils.NewUtils;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AnalysisActivity extends BaseActivity {
    private static final String TAG = "AnalysisActivity";
    public static final String MODE_KEY = "mode_key";
    public static final String BASE_ID_KEY = "baseId_key";
    public static final int NORMAL_MODE = 0;
    public static final int EDIT_MODE = 1;


    private int mode = NORMAL_MODE;
    private AnalysisAdapter mAnalysisAdapter;
    /**
     * Created empty in initData and handed to the adapter; the network callback refills it, and
     * only on the UI thread.
     */
    private List<AnalysisResult.Analysis> analysisList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mTitleTv = (TextView) findViewById(R.id.header_title_tv);
        mTitleTv.setText(R.string.exam_module_analysis);
        mLeftIv = (ImageView) findViewById(R.id.header_left_iv);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        analysisList = new ArrayList<>();
        Intent intent = getIntent();
        String baseId = intent.getStringExtra(BASE_ID_KEY);
        mAnalysisAdapter = new AnalysisAdapter(mContext, analysisList, baseId);
        ((ListView) findViewById(R.id.listView)).setAdapter(mAnalysisAdapter);
        OkHttpClient client = new OkHttpClient();
        String urlString = "http://api.quiz.example/Post_#pars.htm";
        // The id replaces the #pars placeholder, e.g. 42 gives Post_42.htm. The extra must be
        // present, since String.replace throws NullPointerException on a null replacement.
        urlString = urlString.replace("#pars", baseId);
        final String USER_AGENT = "User-Agent";
        final String ACCEPT_ENCODING = "Accept-Encoding";
        // The user agent ends with the app's version name and code from Variable, so each request
        // carries the running build's version.
        String userAgent = "MozillaMobile/10.17 Mozilla/5.0 (Windows NT 6.1) " +
                "AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43" +
                " BIDUBrowser/6.x Safari/537.31 com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1 com.garmetro.ybjk/" + Variable.APP_VERSION_NAME + "/" + Variable.APP_VERSION_CODE;
        // Asks for gzip and sends app details from GarmeTroUtils.getAppInfo in a custom header
        // alongside the user agent.
        Request request = new Request.Builder()
                .addHeader(USER_AGENT, userAgent)
                .addHeader(ACCEPT_ENCODING, "gzip")
                .addHeader("Garmetro-Appinfo", GarmeTroUtils.getAppInfo())
                .addHeader("Garmetro-Appinfo-SQH", "")
                .addHeader("Garmetro-Appinfo-SQHKEY", "")
                .url(urlString)
                .build();

        // enqueue runs the callback on an OkHttp worker thread, not the UI thread. After a
        // failure, analysisList stays as created, which is empty, and a message says why.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.getInstance(mContext).showToast("网络连接失败，请稍后再试！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status changes nothing on screen and shows no message; only
                // network failures reach onFailure.
                if (response.isSuccessful()) {

                    // Parsed here on the worker thread before anything is posted, so the UI thread
                    // gets a finished object; an OkHttp body can be read only once.
                    final AnalysisResult.AnalysisData data = NewUtils.fromJson(response.body().string(), AnalysisResult.AnalysisData.class);
                    // The list the adapter shows changes on the UI thread, then the list redraws.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first means a null parse result leaves the list empty
                            // rather than showing stale rows.
                            analysisList.clear();
                            if (data != null) {
                                // 最新的解析排在前面
                                List<AnalysisResult.Analysis> postList = data.getPostList();
                                // Reverses the parsed list itself in place, so the rows appear in
                                // the reverse of the response's order.
                                Collections.reverse(postList);
                                analysisList.addAll(postList);
                            }
                            mAnalysisAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Closing here covers both outcomes and releases the connection even when the
                // status check fails and the body was never read.
                response.close();
            }
        });

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;

        }
    }


}
