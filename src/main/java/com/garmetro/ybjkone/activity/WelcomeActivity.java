/*
 * Splash screen: a worker thread calls SQLiteManager.instance() and times it, then posts to
 * mHandler delayed by whatever is left of mSkipMinTime. The handler starts MainActivity and
 * finishes the splash. onDestroy drops any pending message.
 */
package com.garmetro.ybjkone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.MainActivity;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.db.SQLiteManager;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";

    /**
     * Minimum splash time in milliseconds. Example: if instance() takes 500, the message is
     * delayed by 1500; if it takes 2500, it is sent at once.
     */
    private long mSkipMinTime = 2000;

    /**
     * Created with the main thread's looper, so handleMessage runs on the main thread even though
     * the message is sent from the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RLog.d("handleMessage");
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        initDB();
    }

    private void initDB() {
        RLog.d("initDB");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                SQLiteManager.instance();
                long usedTime = System.currentTimeMillis() - startTime;
                if (usedTime < mSkipMinTime) {
                    mHandler.sendEmptyMessageDelayed(0, mSkipMinTime - usedTime);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay is over opens nothing.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
