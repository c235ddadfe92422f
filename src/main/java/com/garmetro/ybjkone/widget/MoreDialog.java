/*
 * Shows a bottom sheet with share targets, optional caller-supplied buttons, a title and an
 * optional intro line. The constructor reads the share map, starts a background image load, then
 * inflates the views and attaches listeners, in that order. When a share target is tapped, onClick
 * writes the task flag, bumps a per-target click counter in the app's key-value table, starts the
 * matching share activity through the host Activity, and dismisses. The share methods read the
 * fields set in the constructor plus the bitmap that the loader thread assigns.
 */
package com.garmetro.ybjkone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.image.ImageUtils;
import com.garmetro.ybjkone.local.UserInfoDefault;
import com.garmetro.ybjkone.share.QQShareActivity;
import com.garmetro.ybjkone.share.WBShareActivity;
import com.garmetro.ybjkone.share.WXEntryActivity;
import com.garmetro.ybjkone.utils.DBUtils;
import com.garmetro.ybjkone.utils.DensityUtil;
import com.garmetro.ybjkone.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多弹出框控件
 *
 */
public class MoreDialog extends Dialog implements View.OnClickListener {
    public static final String SHARE_TEXT = "share_text";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_IMAGE_URL = "share_image_url";
    public static final String SHARE_IS_TASK = "share_is_task";
    public static final String IS_TASK = "1";
    public static final String IS_NOT_TASK = "0";
    public static final String DIALOG_STITLE = "dialog_stitle";
    public static final String DIALOG_SINTRO = "dialog_sintro";
    private Context mContext;
    private TextView tvPenyouquan;
    private TextView tvWeixin;
    private TextView tvQQ;
    private TextView tvKongjian;
    private TextView tvShoucang;
    private TextView tvWeibo;
    private TextView txtCancel;
    private TextView tvStitle;
    private TextView tvSintro;
    /**
     * Null hides the whole share row; a non-null map shows it even if every value in it is empty.
     */
    private Map<String, String> mShareInfo;
    /**
     * Each entry describes one extra button. It must hold "buttonName" (a String),
     * "buttonDrawable" (an int resource id) and "onClickListener" (a View.OnClickListener).
     * Otherwise the casts in bindWidget throw.
     */
    private List<Map<String, Object>> mAddButtons;
    private HorizontalScrollView hsvShare;
    private String mShareUrl = "http://www.share.example";
    private String mImagePath = "";
    /**
     * Assigned from the loader thread. It stays null when no image key was given or the decode has
     * not yet finished, and the WeChat and Weibo intents then carry null.
     */
    private Bitmap mImageBitmap;
    private String mShareTxt;
    private String mShareTitle = "元贝驾考—元贝在手，驾考无忧！";
    private String mDialogStitle = "分享给好友";
    private String mDialogSintro;
    /**
     * Raw SHARE_IS_TASK value; setIsTask treats only IS_TASK as true.
     */
    private String isTaskShare;
    private LinearLayout lyFunction;
    private LinearLayout lyBottom;

    /**
     * Each recognised key overrides its default only when non-empty, so a missing key and ""
     * behave the same. The one exception is SHARE_IS_TASK, which is copied as is, null included.
     */
    public MoreDialog(Context context, Map<String, String> shareInfo, List<Map<String, Object>> addButtons) {
        super(context);
        this.mContext = context;
        this.mShareInfo = shareInfo;
        this.mAddButtons = addButtons;
        if (null != shareInfo) {
            if (!StringUtils.isEmpty(shareInfo.get(SHARE_TEXT))) {
                mShareTxt = shareInfo.get(SHARE_TEXT);
            }
            if (!StringUtils.isEmpty(shareInfo.get(SHARE_TITLE))) {
                mShareTitle = shareInfo.get(SHARE_TITLE);
            }
            if (!StringUtils.isEmpty(shareInfo.get(SHARE_URL))) {
                mShareUrl = shareInfo.get(SHARE_URL);
            }
            if (!StringUtils.isEmpty(shareInfo.get(SHARE_IMAGE_URL))) {
                mImagePath = shareInfo.get(SHARE_IMAGE_URL);
                // Starts the load only after mImagePath has been set, because the thread reads
                // that field.
                getImageBitmap();
            }

            if (!StringUtils.isEmpty(shareInfo.get(DIALOG_STITLE))) {
                mDialogStitle = shareInfo.get(DIALOG_STITLE);
            }
            if (!StringUtils.isEmpty(shareInfo.get(DIALOG_SINTRO))) {
                mDialogSintro = shareInfo.get(DIALOG_SINTRO);
            }
            isTaskShare = shareInfo.get(SHARE_IS_TASK);
        }
        // bindWidget must run first: it fills the view fields that bindWidgetEvent dereferences.
        this.bindWidget();
        this.bindWidgetEvent();
    }

    private void getImageBitmap(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(mImagePath)){
                    if (mImagePath.startsWith("http://") || mImagePath.startsWith("https://")){
                        mImageBitmap = ImageUtils.getBitmap(mContext, mImagePath, DensityUtil.dip2px(mContext, 150), DensityUtil.dip2px(mContext, 150));
                    }else{
                        mImageBitmap = BitmapFactory.decodeFile(mImagePath);
                    }
                }
            }
        }).start();
    }

    /**
     * 绑定控件
     */
    @SuppressWarnings("deprecation")
    private void bindWidget() {
        // The no-title feature has to be requested before setContentView; Android rejects feature
        // requests once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more);
        lyBottom = (LinearLayout) findViewById(R.id.ly_bottom);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width, bottom gravity and a transparent background make the dialog render as
        // an edge-to-edge bottom sheet.
        lp.width = (int) DensityUtil.getWidthInPx(mContext);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogWindowAnim);

        hsvShare = (HorizontalScrollView) findViewById(R.id.hsv_share);
        if (mShareInfo != null) {
            hsvShare.setVisibility(View.VISIBLE);
        } else {
            hsvShare.setVisibility(View.GONE);
        }

        lyFunction = (LinearLayout) findViewById(R.id.lyFunction);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A null list counts as zero buttons, so the loop is skipped and the bottom row is hidden.
        int count = mAddButtons == null ? 0 : mAddButtons.size();
        if (count > 0) {
            lyBottom.setVisibility(View.VISIBLE);
        } else {
            lyBottom.setVisibility(View.GONE);
        }
        Map<String, Object> buttonInfo = new HashMap<>();
        TextView button;
        Resources resource = mContext.getResources();
        for (int i = 0; i < count; i++) {
            buttonInfo = mAddButtons.get(i);
            button = (TextView) inflater.inflate(R.layout.item_more_dialog, null);
            // Each extra button is a fixed 90dp wide, converted to pixels with the current
            // density, e.g. 270px at density 3.
            button.setLayoutParams(new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    90f,resource.getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText((String) buttonInfo.get("buttonName"));
            // The int cast unboxes the stored Integer, so a missing "buttonDrawable" entry throws
            // a NullPointerException here.
            Drawable drawable = resource.getDrawable((int) buttonInfo.get("buttonDrawable"));
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(null, drawable, null, null);
            // The caller's listener is attached directly. Tapping an extra button therefore
            // neither dismisses the dialog nor updates the counters.
            button.setOnClickListener((View.OnClickListener) mAddButtons.get(i).get("onClickListener"));
            lyFunction.addView(button);
        }
        tvStitle = (TextView) findViewById(R.id.tv_stitle);
        tvSintro = (TextView) findViewById(R.id.tv_sintro);
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        tvPenyouquan = (TextView) findViewById(R.id.tv_circle_of_friends);
        tvWeixin = (TextView) findViewById(R.id.tv_wechat);
        tvQQ = (TextView) findViewById(R.id.tv_qq_friends);
        tvKongjian = (TextView) findViewById(R.id.tv_qq_zone);
        tvShoucang = (TextView) findViewById(R.id.tv_collection);
        tvWeibo = (TextView) findViewById(R.id.tv_sina_blog);
        tvStitle.setText(mDialogStitle);
        // The intro line takes no space unless DIALOG_SINTRO was supplied.
        if (StringUtils.isEmpty(mDialogSintro)) {
            tvSintro.setVisibility(View.GONE);
        } else {
            tvSintro.setVisibility(View.VISIBLE);
            tvSintro.setText(mDialogSintro);
        }
    }

    /**
     * 绑定控件事件
     */
    private void bindWidgetEvent() {
        txtCancel.setOnClickListener(this);
        tvPenyouquan.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvKongjian.setOnClickListener(this);
        tvShoucang.setOnClickListener(this);
        tvWeibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every share branch runs in the same order: write the task flag, count the click, launch,
        // then dismiss. The flag is written before the share activity starts. Cancel only
        // dismisses.
        switch (v.getId()) {
            case R.id.tv_wechat: {
                setIsTask();
                // The counter key is the target name, an underscore and the value returned by
                // UserInfoDefault.getSQH(), so counts are kept per value of that call.
                shareClickCount("share_click_count_wechat" + "_" + UserInfoDefault.getSQH());
                onWeixinShare();
                dismiss();
                break;
            }
            case R.id.tv_circle_of_friends: {
                setIsTask();
                shareClickCount("share_click_count_moments" + "_" + UserInfoDefault.getSQH());
                onPengyouquanShare();
                dismiss();
                break;
            }
            case R.id.tv_qq_friends: {
                setIsTask();
                shareClickCount("share_click_count_qq" + "_" + UserInfoDefault.getSQH());
                onQqShare();
                dismiss();
                break;
            }
            case R.id.tv_qq_zone: {
                setIsTask();
                shareClickCount("share_click_count_qzone" + "_" + UserInfoDefault.getSQH());
                onQqZone();
                dismiss();
                break;
            }
            case R.id.tv_collection: {
                setIsTask();
                shareClickCount("share_click_count_favorites" + "_" + UserInfoDefault.getSQH());
                onShowcang();
                dismiss();
                break;
            }
            case R.id.tv_sina_blog: {
                setIsTask();
                shareClickCount("share_click_count_weibo" + "_" + UserInfoDefault.getSQH());
                onXinlangweiboShare();
                dismiss();
                break;
            }
            case R.id.txtCancel:
                dismiss();
                break;
        }
    }

    /**
     * Unlike the other targets, QQ receives the image path rather than the bitmap. Without an
     * image it falls back to logo_us.jpg under Variable.FILE_PATH. The context must be an
     * Activity, because it is cast for startActivityForResult.
     */
    private void onQqShare() {
        Intent i = new Intent(mContext, QQShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            i.putExtra("imageUrl", mImagePath);
        } else {
            i.putExtra("imageUrl", Variable.FILE_PATH + "logo_us.jpg");
        }
        i.putExtra("targetUrl", mShareUrl);  //内容地址
        i.putExtra("summary", mShareTxt);
        i.putExtra("title", mShareTitle);
        ((Activity) mContext).startActivityForResult(i, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.stand);
    }

    private void onQqZone() {
    }

    /**
     * The three WeChat launchers build identical intents except for wxModel, which selects the
     * session, timeline or favorite scene.
     */
    private void onWeixinShare() {
        Intent i = new Intent(mContext, WXEntryActivity.class);
        i.putExtra("sentType", "web");
        i.putExtra("title", mShareTitle);
        i.putExtra("sentText", mShareTxt);
        i.putExtra("url", mShareUrl);
        i.putExtra("shareImage", mImageBitmap);
        i.putExtra("wxModel", SendMessageToWX.Req.WXSceneSession);
        ((Activity) mContext).startActivityForResult(i, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.stand);
    }

    private void onPengyouquanShare() {
        Intent i = new Intent(mContext, WXEntryActivity.class);
        i.putExtra("sentType", "web");
        i.putExtra("title", mShareTitle);
        i.putExtra("sentText", mShareTxt);
        i.putExtra("url", mShareUrl);
        i.putExtra("shareImage", mImageBitmap);
        i.putExtra("wxModel", SendMessageToWX.Req.WXSceneTimeline);
        ((Activity) mContext).startActivityForResult(i, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.stand);
    }

    private void onShowcang() {
        Intent i = new Intent(mContext, WXEntryActivity.class);
        i.putExtra("sentType", "web");
        i.putExtra("title", mShareTitle);
        i.putExtra("sentText", mShareTxt);
        i.putExtra("url", mShareUrl);
        i.putExtra("shareImage", mImageBitmap);
        i.putExtra("wxModel", SendMessageToWX.Req.WXSceneFavorite);
        ((Activity) mContext).startActivityForResult(i, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.stand);
    }

    /**
     * The Weibo intent carries text, URL and bitmap but no title.
     */
    private void onXinlangweiboShare() {
        Intent i = new Intent(mContext, WBShareActivity.class);
        i.putExtra("shareText", mShareTxt);
        i.putExtra("shareUrl", mShareUrl);
        i.putExtra("shareImage", mImageBitmap);
        ((Activity) mContext).startActivityForResult(i, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.stand);
    }

    /**
     * Reads the stored count as a string, treats missing or empty as 0, adds one and writes it
     * back. For example, a stored "4" becomes "5". A non-numeric stored value makes parseInt
     * throw.
     */
    private void shareClickCount(String shareKey) {
        int count = 0;
        String countStr = SQLiteManager.instance().getAppKvDataValue(shareKey, null);
        if (!StringUtils.isEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        }
        count++;
        DBUtils.insertOrUpdateAppKvData(shareKey,Integer.toString(count));
        Log.v("shareClickCount", shareKey + ":" + Integer.toString(count));
    }

    /**
     * Writes the flag on every share tap: true only when the map supplied exactly "1". Null,
     * empty, "0" or any other value writes false, so an earlier true is overwritten.
     */
    private void setIsTask(){
        if (!StringUtils.isEmpty(isTaskShare)) {
            if (IS_TASK.equals(isTaskShare)) {
                SharedUtil.putBoolean(mContext, SHARE_IS_TASK, true);
            } else {
                SharedUtil.putBoolean(mContext, SHARE_IS_TASK, false);
            }
        } else {
            SharedUtil.putBoolean(mContext, SHARE_IS_TASK, false);
        }
    }
}
