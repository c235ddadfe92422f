/*
 * Shows the image named by the PHOTO_URL extra full screen, loaded into one ImageView by Picasso,
 * and closes with a fade when the image is tapped.
 */
package com.garmetro.ybjkone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * 图片大图浏览：全屏显示 PHOTO_URL 的图片（网络地址或 file:///android_asset/ 下的试题图片），点击或返回关闭
 */
public class ImageDetailActivity extends BaseActivity {
    public static final String PHOTO_URL = "photo_url";
    private ImageView mPhotoIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // initViews must run first, because setListeners and initData both use mPhotoIv, which
        // stays null until findViewById sets it.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mPhotoIv = (ImageView) findViewById(R.id.photo_iv);
    }

    @Override
    protected void setListeners() {
        mPhotoIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Picasso.with(mContext).load(getIntent().getStringExtra(PHOTO_URL)).into(mPhotoIv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_iv) {
            finish();
            // This is called right after finish so that the fade replaces the default exit
            // animation.
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }
}
