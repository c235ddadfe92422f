/*
 * Shows a page whose address comes in the launching intent inside a WebView, with pull-to-refresh,
 * fullscreen video and photo upload for the page's file inputs. initViews reads the intent extras
 * and sets up the WebView. initData then installs the page clients and loads the address, but only
 * when one was given. Every later load (link clicks, refresh, the right-hand button) sends the
 * same header map mHeader. Links are routed by scheme: web links load in place, the app's own
 * schemes go to GarmeTroUtils.schemeStartActivity, and other intents go to a matching app or to a
 * market search. A file input opens a bottom dialog, and the camera or gallery result comes back
 * through onActivityResult to answerFileChooser.
 */
package com.garmetro.ybjkone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomDialog;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class LinkWebviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "LinkWebviewActivity_LOG";
    /**
     * Intent extra keys read in initViews; without a non-empty STRING_DEFAULT_URL value initData
     * sets nothing up and no page loads.
     */
    public static final String STRING_DEFAULT_URL = "default_url";
    public static final String RIGHT_NAME = "right_name";
    public static final String RIGHT_URL = "right_url";
    public static final String COACHINFO = "coachinfo";
    public static final String ISFOLLOW = "isFollow";
    public static final String KM = "km";
    private TextView titleView, tvRight, btnRight;
    private ImageView backView, closeView, imgMore;
    private SwipeRefreshLayout mSwipeLayout;
    private LayoutInflater inflater = null;
    private TextView btnCamera, btnChooseLocalPhoto, btnPhotoCancel;
    private LinearLayout lyChoosePhoto;
    private FrameLayout flVideoView;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebView webView;
    private final int[] buttonImgs = {R.drawable.ic_lianjie, R.drawable.ic_shuaxin, R.drawable.ic_liu,};
    private final String[] buttonNames = {"复制链接", "刷新", "在浏览器中打开"};
    private Dialog mMoreDialog;
    private Dialog mDialog;
    private LinearLayout lyHeader;
    private TextView btnLeft;
    private String mUrl;
    private String mTitle;
    private final static int CAMERA_REQUEST_CODE = 3;
    private final static int LOCAL_PHOTO_REQUEST_CODE = 4;
    private Boolean islandport = true;
    private String rightUrl;
    private boolean isImagePreview;
    private CustomDialog mCustomDialog;
    /**
     * Pending file-input answers: the Uri[] one comes from onShowFileChooser, the single-Uri one
     * from the openFileChooser overloads. answerFileChooser answers each once and then nulls it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * When true, the next load that reaches 100% progress clears the WebView cache and history and
     * resets this flag; onBackPressed sets it false before going back.
     */
    private boolean isClearHistory = false;
    private boolean isFollow;
    private int mKm;
    private LinearLayout lyBottom;
    private Map<String, String> mHeader;

    /**
     * MediaStore entry made before the camera opens; the camera writes into it, and
     * onActivityResult deletes it again when the capture is not OK.
     */
    private Uri photoUri;

    final class JavaScriptInterfaceObject {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_webview);
        // Order matters: setListeners and initData use the views and intent fields that initViews
        // fills in.
        initViews();
        setListeners();
        initData();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        backView = (ImageView) findViewById(R.id.backView);
        closeView = (ImageView) findViewById(R.id.closeView);
        titleView = (TextView) findViewById(R.id.titleView);
        tvRight = (TextView) findViewById(R.id.tvRight);
        imgMore = (ImageView) findViewById(R.id.imgMore);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Pulling down calls onRefresh, which reloads the current address with the headers.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it can be set as the content of mDialog each time a file
        // chooser opens.
        lyChoosePhoto = (LinearLayout) inflater.inflate(R.layout.layout_choose_photo_dialog, null);
        btnCamera = (TextView) lyChoosePhoto.findViewById(R.id.camera);
        btnChooseLocalPhoto = (TextView) lyChoosePhoto.findViewById(R.id.chooseLocalPhoto);
        btnPhotoCancel = (TextView) lyChoosePhoto.findViewById(R.id.photoCancel);
        flVideoView = (FrameLayout) findViewById(R.id.flVideoView);

        lyHeader = (LinearLayout) findViewById(R.id.lyHeader);
        btnLeft = (TextView) findViewById(R.id.btnLeft);
        btnRight = (TextView) findViewById(R.id.btnRight);
        lyBottom = (LinearLayout) findViewById(R.id.lyBottom);
        mDialog = new Dialog(this);
        // Cancelling the dialog (the cancel button, back, or a touch outside) answers the waiting
        // file input with null so the page is not left waiting; a plain dismiss does not come
        // here.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                answerFileChooser(null);
            }
        });

        webView = (WebView) findViewById(R.id.wvLink);
        //启用本地js调用
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposed to page scripts under the name "success".
        webView.addJavascriptInterface(new JavaScriptInterfaceObject(), "success");
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSaveFormData(true);//设置webview保存表单数据
        webSettings.setSavePassword(true);//设置webview保存密码
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置插件
        webSettings.setDomStorageEnabled(true); //开启DOM storage API 功能
        webSettings.setAppCacheEnabled(true);//开启application Cache功能
        webSettings.setDatabaseEnabled(true);//开启database storage API功能
        webSettings.setGeolocationEnabled(true);//开启地理定位
        webSettings.setNeedInitialFocus(false); //防止页面加载时,本地viewp webview自动获取焦点.如果page 中加入了onfocusedListener 该属性就会使页面直接响应onfocus 事件.
        webView.setLongClickable(true); //设置长按事件
        webView.setScrollbarFadingEnabled(true);//隐藏滚动条
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//隐藏滚动条
        webView.setDrawingCacheEnabled(true);//设置启用或禁用缓存图
        // Downloads are not saved here; the address is handed to whatever app handles ACTION_VIEW
        // for it.
        webView.setDownloadListener(new WebViewDownLoadListener());
        Intent intent = getIntent();
        // ISFOLLOW and KM are read only when a COACHINFO extra is present; otherwise isFollow
        // stays false and mKm stays 0, while the fallbacks here are false and 1.
        if (getIntent().hasExtra(COACHINFO)) {
            isFollow = getIntent().getBooleanExtra(ISFOLLOW, false);
            mKm = getIntent().getIntExtra(KM, 1);

        }
        if (getIntent().hasExtra(STRING_DEFAULT_URL)) {
            mUrl = getIntent().getStringExtra(STRING_DEFAULT_URL);
            // The title is read only together with the address; an empty or missing title leaves
            // titleView for onReceivedTitle to fill.
            mTitle = intent.getStringExtra("title");
        }
        // This sets the right-hand text and its first visibility, but onPageStarted resets its
        // visibility for every page.
        if (getIntent().hasExtra(RIGHT_NAME)) {
            String rightName = getIntent().getStringExtra(RIGHT_NAME);
            this.rightUrl = getIntent().getStringExtra(RIGHT_URL);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightName);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        String appUserAgentSuffix = " com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1 " + Variable.PACKAGE_NAME + "/" + Variable.APP_VERSION_NAME + "/" + Variable.APP_VERSION_CODE;
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // The check keeps the prefix from being added twice. Example: an agent "A" becomes
        // "MozillaMobile/10.17 A" followed by the app suffix with package name, version name and
        // version code.
        if (!userAgent.startsWith("MozillaMobile/10.17")) {
            userAgent = "MozillaMobile/10.17" + " " + userAgent + " " + appUserAgentSuffix;

        }
        settings.setUserAgentString(userAgent);
        getIntent().getExtras().clear();
    }

    @Override
    protected void setListeners() {
        backView.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnChooseLocalPhoto.setOnClickListener(this);
        btnPhotoCancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no address nothing below runs: no clients, no headers, no load.
        if (!TextUtils.isEmpty(mUrl)) {
            if (isFollow) {
                // The left button text follows the ISFOLLOW extra; the right one is fixed.
                btnLeft.setText("取消关注");
            } else {
                btnLeft.setText("关注教练");
            }
            btnRight.setText("分享教练名片");
            // These headers go with every load made from this activity, including navigations
            // taken over in shouldOverrideUrlLoading.
            mHeader = new HashMap<>();
            mHeader.put("Garmetro-Appinfo", GarmeTroUtils.getAppInfo());
            mHeader.put("Garmetro-Appinfo-SQH", "");
            mHeader.put("Garmetro-Appinfo-SQHKEY", "");
            if (mTitle != null && !"".equals(mTitle)) {
                titleView.setText(mTitle);
            }
            webView.setWebChromeClient(mWebChromeClient);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // In-app links: GarmeTroUtils.getURL builds a new address from the link and
                    // the parsed intent, and it loads here with the headers. The method then
                    // returns true at the end, and on a parse error returns false so the WebView
                    // handles the link itself.
                    if (url.startsWith("ybjk://url/")) {
                        try {
                            //如果存在自定义scheme
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent.getData() != null) {
                                String newUrl = GarmeTroUtils.getURL(url, "ybjk://url/", intent);
                                view.loadUrl(newUrl, mHeader);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        //默认都用ｈｔｔｐ 请求
                        view.loadUrl(url, mHeader);
                    } else {
                        Intent intent;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException ex) {
                            return false;
                        }
                        // With component and selector cleared, the intent is resolved only by its
                        // action, data and categories, not by a target named inside the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // The app's own schemes are handed to GarmeTroUtils.schemeStartActivity
                        // and the WebView does not load them.
                        if (url.startsWith("ybjk://") || url.startsWith("ybjkone://") || url.startsWith("ybjkfour://")) {
                            GarmeTroUtils.schemeStartActivity(LinkWebviewActivity.this, intent);
                            return true;
                        }
                        PackageManager packageManager = getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, 0);
                        // No app can take the intent: if it names a package, a market search for
                        // that package opens; otherwise false lets the WebView try the link.
                        if (info == null) {
                            String packageName = intent.getPackage();
                            if (packageName != null) {
                                Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                startActivity(intent);
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            // A matching app exists. startActivityIfNeeded with -1 asks for no
                            // result, and a failed start is ignored; either way the WebView does
                            // not load the link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            try {
                                startActivityIfNeeded(intent, -1);
                            } catch (ActivityNotFoundException e) {
                            }
                            return true;
                        }
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Runs for each page, so the right-hand text shows only on pages ending in
                    // "vipcode/sign". INVISIBLE keeps its space in the header, unlike the GONE
                    // used in initViews.
                    if (url.endsWith("vipcode/sign")) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.INVISIBLE);
                    }
                    // The bottom bar with the follow and share buttons shows only for pages under
                    // one fixed address prefix and is removed from layout for all others.
                    if (url.startsWith("http://hd.coachsite.example/coachmp/sqh_")) {
                        lyBottom.setVisibility(View.VISIBLE);
                    } else {
                        lyBottom.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Ends the spinner started by pull-to-refresh or by onProgressChanged.
                    mSwipeLayout.setRefreshing(false);

                }
            });
            webView.loadUrl(mUrl, mHeader);
        }
    }

    /**
     * Sends each download address to another app via ACTION_VIEW instead of saving it.
     */
    private class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    //WebChromeClient主要辅助WebView处理Javascript的对话框,网站图标,网站标题等等
    WebChromeClient mWebChromeClient = new WebChromeClient() {

        private Bitmap mDefaultVideo;  //自定义视频播放时的默认视频截图

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//全屏设置
            //***************************实现视频横屏************************
            //如果一个视图已经存在，那么立刻终止新的视图
            webView.setVisibility(View.GONE);
            // Only one fullscreen view at a time: a second one is refused at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view and its callback are kept so onHideCustomView can remove the view and tell
            // the page it is gone.
            flVideoView.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            flVideoView.setVisibility(View.VISIBLE);
        }

        //退出网页全屏时调用，可以通过这个方法的回调退出视频全屏状态
        @Override
        public void onHideCustomView() {
            // Nothing to undo when no fullscreen view is showing.
            if (mCustomView == null) //不是全屏播放状态
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//显示自动设置旋转默认为竖屏
            mCustomView.setVisibility(View.GONE);
            flVideoView.removeView(mCustomView);
            mCustomView = null;
            flVideoView.setVisibility(View.GONE);
            // The page is told only after the view has been removed and the holder hidden.
            mCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);//恢复竖屏后webview可见
        }

        //当加载网页时的网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("ANDROID_LAB", "TITLE=" + title);
            // Only an empty title is filled, so a title from the intent wins. Once a page sets it,
            // titles of later pages do not replace it.
            if (titleView.getText().equals("")) {
                titleView.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner follows progress: at 50 it is turned on if off, at 90 it is turned off
            // if on. onPageFinished also turns it off.
            if (newProgress > 85) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
            } else {
                if (!mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
            //newProgress为100，网页加载完毕,清空历史记录
            if (newProgress == 100 && isClearHistory) {
                // Runs once per request: the flag is reset right after.
                webView.clearCache(true);
                webView.clearHistory();
                isClearHistory = false;

            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Keeps the callback until answerFileChooser answers it. Returning true tells the
            // WebView an answer will come, even if the user cancels.
            mUploadCallbackAboveL = filePathCallback;
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);
            mDialog.show();
            /* 设置dialog的view */
            mDialog.setContentView(lyChoosePhoto);
            return true;
        }


        // The two wider overloads drop acceptType and capture and pass to the one-argument form,
        // so every photo choice goes through the same dialog.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        // Same dialog as onShowFileChooser, but the answer goes back as a single Uri through
        // mUploadMessage.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);

            mDialog.show();
            /* 设置dialog的view */
            mDialog.setContentView(lyChoosePhoto);
        }
    };

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            isClearHistory = false;
            webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {

        // Reloads the current address with the headers, not webView.reload(), so the custom
        // headers are sent again.
        webView.loadUrl(webView.getUrl(), mHeader);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                this.finish();
                break;
            case R.id.tvRight:
                // Loads the address from the RIGHT_URL extra in place, with the headers.
                webView.loadUrl(this.rightUrl, mHeader);
                break;
            case R.id.camera:
                // dismiss, not cancel, so the cancel listener does not answer null; the file input
                // waits for onActivityResult.
                mDialog.dismiss();
                // An empty image entry is inserted first and the camera writes into it through
                // EXTRA_OUTPUT.
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), CAMERA_REQUEST_CODE);
                break;
            case R.id.chooseLocalPhoto:
                mDialog.dismiss();
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), LOCAL_PHOTO_REQUEST_CODE);
                break;
            case R.id.photoCancel:
                // cancel fires the listener set in initViews, which answers the file input with
                // null.
                mDialog.cancel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCAL_PHOTO_REQUEST_CODE) {
            // Gallery: the picked content address, or null when cancelled or when no data came
            // back.
            answerFileChooser(resultCode == RESULT_OK && data != null ? data.getData() : null);
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode != RESULT_OK && photoUri != null) {
                // No photo was taken: the empty entry made for it goes again.
                getContentResolver().delete(photoUri, null, null);
            }
            // The camera wrote into photoUri, so that is the answer on success, not the returned
            // data.
            answerFileChooser(resultCode == RESULT_OK ? photoUri : null);
        }
    }

    /**
     * Hands the chosen photo, or null when none was chosen, to the page's file input, which waits
     * for an answer before it takes another file.
     */
    private void answerFileChooser(Uri uri) {
        // Both callbacks are checked and each is nulled after one answer, so a later result or
        // cancel cannot answer twice. The array form gets null, not an empty array, when nothing
        // was chosen.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }
}
