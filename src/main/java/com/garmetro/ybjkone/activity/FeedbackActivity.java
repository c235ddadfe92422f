/*
 * Collects a feedback message and contact details, checks them on submit, and posts them as a form
 * with OkHttp. onCreate looks up the views, then attaches listeners, then fills in the initial
 * text, and the later two steps use the fields set by the first. The network callback runs on an
 * OkHttp background thread and reports back only by sending messages to mHandler, which shows a
 * toast and closes the screen on success. A text watcher keeps the contact field to 100 characters
 * and updates its counter, and touching the blank area hides the keyboard.
 */
package com.garmetro.ybjkone.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomToast;
import com.garmetro.ybjkone.widget.MoreDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity itself is the click listener for the exit and submit views, so onClick tells them
 * apart by view id.
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";

    public static final String appName = "appName";
    public static final String appVersion = "appVersion";
    public static final String appCode = "appCode";

    public static final String os = "os";
    public static final String osVersion = "osVersion";
    public static final String imei = "imei";
    public static final String brand = "brand";
    public static final String model = "model";
    public static final String content = "content";
    public static final String contact = "contact";

    private LinearLayout clickBlank;
    private TextView sendTextView;
    private EditText contentEditText;
    private EditText contactEditText;
    private ImageView btnExit;
    private TextView tvTitle;
    private TextView contentCountTextView;
    private TextView contactCountTextView;
    private Uri photoUri;
    private MoreDialog dialog;

    private String titleString = "意见反馈";

    private static final int CAMERA_TYPE = 0;
    private static final int PHOTO_TYPE = 1;

    /**
     * Values for Message.what, sent by the callbacks in feedbackSubmit and handled by
     * handleMessage.
     */
    private static final int SUCCEED = 0;
    private static final int FAILED_REASON = -1;
    private static final int FAILED = -2;
    InputMethodManager inputManager = null;
    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates it.
     * Activity fields are set up on the main thread, so the toasts and animFinish here run on the
     * UI thread even when the messages come from OkHttp's worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FeedbackActivity.SUCCEED:
                    CustomToast.getInstance(mContext)
                            .showToast("反馈意见提交成功");
                    animFinish();
                    break;
                case FeedbackActivity.FAILED:
                    CustomToast.getInstance(mContext)
                            .showToast("反馈意见提交失败，请稍后再试！");
                    break;
                case FeedbackActivity.FAILED_REASON:
                    // For this case msg.obj holds the complete text built in onResponse, which
                    // includes the server's reason phrase.
                    CustomToast.getInstance(mContext).showToast(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        setListeners();
        initData();
    }

    /**
     * Reads both fields again when sending. onClick only calls this after checking that neither is
     * blank. The request is queued with enqueue, so this method returns before any reply arrives.
     */
    private void feedbackSubmit() {
        String content = contentEditText.getText().toString();
        String contact = contactEditText.getText().toString();
        String url = "http://feedback.example/feedback.php";
        final String USER_AGENT = "User-Agent";
        final String ACCEPT_ENCODING = "Accept-Encoding";
        // The app version name and code are appended at the end. For example, 2.1 and 21 give a
        // User-Agent ending in "com.garmetro.ybjk/2.1/21".
        String userAgent = "MozillaMobile/10.17 Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43 BIDUBrowser/6.x Safari/537.31 com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1 com.garmetro.ybjk/" + Variable.APP_VERSION_NAME + "/" + Variable.APP_VERSION_CODE;
        // The form carries the two field values as typed, without trimming, plus a fixed type
        // value of "1".
        FormBody formBody = new FormBody.Builder()
                .add("content", content)
                .add("contact", contact)
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .addHeader(USER_AGENT, userAgent)
                .addHeader(ACCEPT_ENCODING, "gzip")
                .addHeader("Garmetro-Appinfo", GarmeTroUtils.getAppInfo())
                .addHeader("Garmetro-Appinfo-SQH", "")
                .addHeader("Garmetro-Appinfo-SQHKEY", "")
                .url(url)
                .post(formBody)
                .build();
        // A new client is built for each submission.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful is true only for 2xx codes. For example, a 404 leads to the
                // FAILED_REASON branch with the phrase "Not Found" appended. Connection errors and
                // timeouts never reach this method; they arrive in onFailure.
                if (response.isSuccessful()) {
                    RLog.d(response.body().toString());
                    mHandler.sendEmptyMessage(SUCCEED);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FAILED_REASON;
                    msg.obj = "反馈意见提交失败,原因:" + response.message();
                    msg.sendToTarget();
                }
                // Runs after either branch and releases the response and its connection.
                response.close();
            }
        });
    }

    /**
     * @param context
     * @function 隐藏输入法
     */
    public void hideInput(Context context, View v) {
        // The token is taken from the given view, so any view in the window will do. onClick
        // passes the submit button.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * @function 显示输入法
     */
    public void showInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    @Override
    protected void initViews() {
        clickBlank = (LinearLayout) findViewById(R.id.clickBlank);
        sendTextView = (TextView) findViewById(R.id.rightSign);
        contentEditText = (EditText) findViewById(R.id.contentEditText);
        contactEditText = (EditText) findViewById(R.id.contactEditText);
        btnExit = (ImageView) findViewById(R.id.btnExit);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        contentCountTextView = (TextView) findViewById(R.id.contentCountTextView);
        contactCountTextView = (TextView) findViewById(R.id.contactCountTextView);
    }

    @Override
    protected void setListeners() {
        btnExit.setOnClickListener(this);
        sendTextView.setOnClickListener(this);

        // beforeTextChanged saves the text as it was before each edit. If an edit pushes the text
        // past 100 characters, the saved text is put back and a toast is shown. For example,
        // pasting 10 characters into 95 gives 105, so the field reverts to 95. The setText call
        // runs this watcher again with the 95-character text, which sets the counter to "95/100".
        contactEditText.addTextChangedListener(new TextWatcher() {
            String beforeTextString = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 100) {
                    contactEditText.setText(beforeTextString);
                    CustomToast.getInstance(FeedbackActivity.this)
                            .showToast("超过长度!");
                } else {
                    contactCountTextView.setText(s.toString().length() + "/" + 100);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clickBlank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // Nothing to hide when no view holds focus, so the touch is left unconsumed.
                if (getCurrentFocus() != null) {
                    // 隐藏输入法
                    InputMethodManager imm = (InputMethodManager) FeedbackActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    result = imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Returns true, and so consumes the touch, only when the keyboard was actually
                // hidden. Otherwise the touch carries on as normal.
                return result;
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after initViews, so every field used here is already set.
        tvTitle.setText(titleString);
        btnExit.setImageResource(R.drawable.cha);
        sendTextView.setText("提交");
        sendTextView.setVisibility(View.VISIBLE);
        contentEditText.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit:
                animFinish();
                break;
            case R.id.rightSign:
                String contentString = contentEditText.getText().toString();
                String contactString = contactEditText.getText().toString();

                // Trimming makes whitespace-only input count as empty. The content field is
                // checked first, so at most one toast appears per tap, and the request is sent
                // only when both fields have text.
                if (contentString.trim().length() == 0) {
                    CustomToast.getInstance(this).showToast("反馈意见不能为空");
                } else if (contactString.trim().length() == 0) {
                    CustomToast.getInstance(this).showToast("联系方式不能为空");
                } else {
                    // The keyboard is closed before the request is queued, so it is already gone
                    // when the result toast appears.
                    hideInput(this, sendTextView);
                    feedbackSubmit();
                }
                break;
            default:
                break;
        }
    }
}
