/*
 * Static helpers shared across the app resolve and cache an image server URL and local copies of
 * bundled badge images. They also route deep-link Intents to screens, render HTML with inline
 * images into TextViews, load a key/value tip-message table from an XML asset, send error reports
 * and build an encoded device and app info string. Several methods share global state in Variable:
 * the theme mode, the file directory and COPYWRITER_DATA, which initCopywriterData must fill
 * before getCopywriter can return anything but empty strings. Methods that start activities cast
 * the Context to Activity to set transitions, so they need an Activity context.
 */
package com.garmetro.ybjkone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.Utils;
import com.garmetro.ybjkone.MainActivity;
import com.garmetro.ybjkone.MyApplication;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.activity.FeedbackActivity;
import com.garmetro.ybjkone.activity.ImageDetailActivity;
import com.garmetro.ybjkone.activity.LinkWebviewActivity;
import com.garmetro.ybjkone.callback.IHttpResponse;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.http.AppHttpMgr;
import com.garmetro.ybjkone.http.BaseHttpMgr;
import com.garmetro.ybjkone.module.license.activity.ChapterSelectActivity;
import com.garmetro.ybjkone.module.license.activity.NewExerciseActivity;
import com.garmetro.ybjkone.module.license.activity.PracticeTestIndexActivity;
import com.garmetro.ybjkone.module.license.activity.SpecialTestActivity;
import com.garmetro.ybjkone.module.license.activity.StatisticsActivity;
import com.garmetro.ybjkone.module.license.activity.StrengthenIndexActivity;
import com.garmetro.ybjkone.type.ADType;
import com.garmetro.ybjkone.type.ThemeType;
import com.garmetro.ybjkone.widget.ShareDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;

public class GarmeTroUtils {

    /**
     * Returns the stored image server path. On first use, when none is stored, it picks one of
     * four hosts by rewriting "ww1" in Variable.IMAGE_URL and saves the result, so later calls
     * keep the same host.
     */
    public static String getImageUrl() {
        String url = SharedUtil.getString(MyApplication.getApplication(), "image_server_path");
        if (TextUtils.isEmpty(url)) {
            url = Variable.IMAGE_URL;
            Random random = new Random();
            // nextInt(4) yields 0..3, so randomInt is 1..4; for example, 3 turns a ww1 host into
            // ww3.
            int randomInt = random.nextInt(4) + 1;
            url = url.replace("ww1", "ww" + randomInt);
            SharedUtil.putString(MyApplication.getApplication(), "image_server_path", url);
        }
        return url;
    }

    /**
     * 当前分区显示的广告类型
     *
     * @param adArea 分区
     * @return 广告类型
     */
    public static ADType getADTypeNew(Context context, int adArea) {
        return ADType.NONE;
    }

    /**
     * 图片大图浏览
     *
     * @param context  上下文
     * @param imageUrl 原图地址
     */
    public static void ImageBrower(Context context, String imageUrl) {
        // Opens the full-screen image viewer with a fade transition. The context must be an
        // Activity, or the cast after startActivity throws ClassCastException.
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(ImageDetailActivity.PHOTO_URL, imageUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 得到图片地址，如果没有就保存一份到本地
     *
     */
    public static String getExamGodPicPath() {
        // Decodes the bundled drawable and writes it to Variable.FILE_PATH only when the file is
        // absent, so later calls just return the path. The path is returned whether or not a copy
        // was written in this call.
        String picPath = Variable.FILE_PATH + "ic_jkcs.png";
        if (!FileHelper.fileExist(Variable.FILE_PATH, "ic_jkcs.png")) {
            Bitmap pic = BitmapFactory.decodeResource(MyApplication.getApplication().getResources(),
                    R.drawable.ic_jkcs);
            FileHelper.writeBitmapToSD(picPath, pic, true);
        }
        return picPath;
    }

    /**
     * 得到图片地址，如果没有就保存一份到本地
     *
     */
    public static String getExamExpertPicPath() {
        // Same copy-once pattern as getExamGodPicPath, for the ic_ksdr image.
        String picPath = Variable.FILE_PATH + "ic_ksdr.png";
        if (!FileHelper.fileExist(Variable.FILE_PATH, "ic_ksdr.png")) {
            Bitmap pic = BitmapFactory.decodeResource(MyApplication.getApplication().getResources(),
                    R.drawable.ic_ksdr);
            FileHelper.writeBitmapToSD(picPath, pic, true);
        }
        return picPath;
    }

    /**
     * 得到图片地址，如果没有就保存一份到本地
     *
     */
    public static String getExamKillerPicPath() {
        // Same copy-once pattern as getExamGodPicPath, for the ic_mlss image.
        String picPath = Variable.FILE_PATH + "ic_mlss.png";
        if (!FileHelper.fileExist(Variable.FILE_PATH, "ic_mlss.png")) {
            Bitmap pic = BitmapFactory.decodeResource(MyApplication.getApplication().getResources(),
                    R.drawable.ic_mlss);
            FileHelper.writeBitmapToSD(picPath, pic, true);
        }
        return picPath;
    }

    public static String getURL(String urlString, String prefix, Intent intent) {
        String url = intent.getData().getQueryParameter("v");
        //没有参数v时从字符串截取
        if (TextUtils.isEmpty(url)) {
            if (urlString != null && !urlString.equals(prefix)) {
                url = urlString.replace(prefix, "");
            }
        }
        return url;
    }

    /**
     * Dispatches a deep-link Intent by its lowercased host: feedback, url, share and exam open a
     * screen or a share dialog, and other hosts open nothing. Returns with no effect when the
     * Intent has no data or an empty scheme or host.
     */
    public static void schemeStartActivity(Context context, Intent intent) {
        if (intent.getData() == null) return;
        String scheme = intent.getScheme();
        String host = intent.getData().getHost();
        String url = intent.getDataString();
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
            scheme = scheme.toLowerCase();
            host = host.toLowerCase();
            if ("feedback".equals(host)) {
                Intent openIntent = new Intent(context, FeedbackActivity.class);
                context.startActivity(openIntent);
            } else if ("url".equals(host)) {
                String defaultUrl = getURL(url, "ybjk://url/", intent);
                Intent openIntent = new Intent(context, LinkWebviewActivity.class);
                openIntent.putExtra("default_url", defaultUrl);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(openIntent);
            } else if ("share".equals(host)) {
                // Reads the img, intro and url query parameters; any that is absent is passed to
                // ShareDialog as null.
                String imgUrl = intent.getData().getQueryParameter("img");
                String detail = intent.getData().getQueryParameter("intro");
                String shareUrl = intent.getData().getQueryParameter("url");
                ShareDialog shareDialog = new ShareDialog(context, detail, shareUrl, imgUrl, "");
                shareDialog.show();
            } else if ("exam".equals(host)) {
                // km picks the subject and mk the module. The kjzItem extra selects a MainActivity
                // page: bm 0, km1/kmy 1, km2 2, km3 3, km4/kms 4, nz 5, and any other km value,
                // including a missing one, falls back to 1.
                String mk = intent.getData().getQueryParameter("mk");
                String km = intent.getData().getQueryParameter("km");
                String cx = intent.getData().getQueryParameter("cx");
                if ("bm".equals(km)) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("currentItemIndex", 1);
                    intent1.putExtra("kjzItem", 0);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if ("km2".equals(km)) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("currentItemIndex", 1);
                    intent1.putExtra("kjzItem", 2);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if ("km3".equals(km)) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("currentItemIndex", 1);
                    intent1.putExtra("kjzItem", 3);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if ("nz".equals(km)) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("currentItemIndex", 1);
                    intent1.putExtra("kjzItem", 5);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if ("km1".equals(km) || "kmy".equals(km) || "km4".equals(km) || "kms".equals(km)) {
                    int kjz = 1;
                    if ("mnks".equals(mk)) {
                        Intent intent1 = new Intent(context, PracticeTestIndexActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("sxlx".equals(mk)) {
                        Intent intent1 = new Intent(context, NewExerciseActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_ORDER_TEST);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("sjlx".equals(mk)) {
                        Intent intent1 = new Intent(context, NewExerciseActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_RANDOM_TEST);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("zxlx".equals(mk)) {
                        Intent intent1 = new Intent(context, SpecialTestActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_SPECIAL_TEST);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("zjlx".equals(mk)) {
                        Intent intent1 = new Intent(context, ChapterSelectActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_CHAPTER_TEST);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("ksjl".equals(mk)) {
                        Intent intent1 = new Intent(context, StatisticsActivity.class);
                        // STATISTICS_TYPE 1 separates this entry from lxtj, which opens the same
                        // activity without the extra.
                        intent1.putExtra(Constant.STATISTICS_TYPE, 1);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("lxtj".equals(mk)) {
                        Intent intent1 = new Intent(context, StatisticsActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("qhlx".equals(mk)) {
                        Intent intent1 = new Intent(context, StrengthenIndexActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_STRENGTHEN_TEST);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else if ("ctj".equals(mk)) {
                        Intent intent1 = new Intent(context, ChapterSelectActivity.class);
                        intent1.putExtra(Constant.EXAM_TYPE, Constant.EXAM_WRONG_COLLECTION);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else {
                        // For example, km=kms with no mk gives kjz 4, while km1 or kmy keep the
                        // initial 1.
                        if ("km1".equals(km) || "kmy".equals(km)) {
                            kjz = 1;
                        } else if ("km4".equals(km) || "kms".equals(km)) {
                            kjz = 4;
                        }
                        Intent intent1 = new Intent(context, MainActivity.class);
                        intent1.putExtra("currentItemIndex", 1);
                        intent1.putExtra("kjzItem", kjz);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }
                } else {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("currentItemIndex", 1);
                    intent1.putExtra("kjzItem", 1);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
            }
            // Runs for every non-empty scheme and host, including hosts that opened nothing. A
            // login host slides in from the bottom and all others use the right-push pair; the
            // cast requires an Activity context.
            if ("login".equals(host)) {
                ((Activity) context).overridePendingTransition(R.anim.bottom_in, 0);
            } else {
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * 切换模式更新View透明度
     *
     * @param view
     */
    public static void updateViewWithThemeMode(View view) {
        // Null views are ignored. Alpha is 0.4 in night mode, 0.9 in eye-care mode and fully
        // opaque otherwise; it is set on every call, so switching back to normal mode restores 1.
        if (view != null) {
            if (Variable.THEME_MODE == ThemeType.NIGHT) {
                view.setAlpha(0.4f);
            } else if (Variable.THEME_MODE == ThemeType.EYE) {
                view.setAlpha(0.9f);
            } else {
                view.setAlpha(1f);
            }
        }
    }

    /**
     * Looks up text loaded by initCopywriterData; a missing table or missing key yields an empty
     * string.
     */
    public static String getCopywriter(String key) {
        String copywriter = "";
        if (Variable.COPYWRITER_DATA != null && Variable.COPYWRITER_DATA.containsKey(key)) {
            copywriter = Variable.COPYWRITER_DATA.get(key);
            // Turns the two-character sequence backslash-n stored in the XML into a real line
            // break.
            copywriter = copywriter.replace("\\n", "\n");
        }
        return copywriter;
    }

    /**
     * Sets HTML content on tv. Content containing http anywhere is parsed inside an Observable
     * handed to BaseHttpMgr.subscribeAndObserve, because remote images are fetched while parsing.
     * Other content is rendered directly by the three-argument fromHtml. Empty content or a null
     * view does nothing.
     */
    public static void fromHtml(final Context context, final TextView tv, final String content, final int width) {
        if (StringUtils.isEmpty(content) || tv == null) return;
       //包含超链接
        if (content.contains("http")) {
            Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    Spanned spanned = Html.fromHtml(content, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            if (!TextUtils.isEmpty(source)) {
                                Bitmap bitmap = null;
                                try {
                                    // Image sources under kmy/ or kms/ are read from the images/
                                    // assets folder, http sources are downloaded, and anything
                                    // else is treated as Base64 data.
                                    if (source.startsWith("kmy/") || source.startsWith("kms/")) {
                                        String filename = "images/" + source;
                                        InputStream is = context.getAssets().open(filename);
                                        bitmap = BitmapFactory.decodeStream(is);
                                        is.close();
                                    } else if (source.startsWith("http")) {
                                        URL url = new URL(source);
                                        InputStream in = url.openStream();
                                        drawable = Drawable.createFromStream(in, "");
                                        in.close();
                                    } else {
                                        // Removes the data:image...base64 header before decoding;
                                        // the pattern is greedy, so it matches up to the last
                                        // occurrence of base64 in the string.
                                        String base64Data = source.replaceAll("data:image.*base64", "");
                                        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
                                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                    }
                                    if (bitmap != null)
                                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    if (drawable != null) {
                                        // With a positive width, the image is scaled to that width
                                        // and keeps its aspect ratio: intrinsic 200x100 at width
                                        // 300 gives bounds 300x150. Otherwise the intrinsic size
                                        // is used.
                                        if (width > 0) {
                                            drawable.setBounds(0, 0, width, (int) (drawable.getIntrinsicHeight() * (width * 1.0f / drawable.getIntrinsicWidth())));
                                        } else {
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failed image is reported to the subscriber, which reaches
                                    // the onError callback below.
                                    subscriber.onError(e);
                                }
                            }
                            return drawable;
                        }
                    }, null);
                    subscriber.onNext(spanned);
                }
            });
            BaseHttpMgr.subscribeAndObserve(observable, new IHttpResponse<Object>() {
                @Override
                public void onError(Throwable e) {
                    RLog.e(e);
                    // Fallback text: img tags and <br/> are removed by regex, and what remains is
                    // set as plain text.
                    String newContent = content.replaceAll("<img src=.+?>", "").
                            replaceAll("<img src='.+?>'", "").
                            replaceAll("<br/>", "");
                    tv.setText(newContent);
                }

                @Override
                public void onNext(Object o) {
                    // Only a Spanned result is shown; other values are ignored.
                    if (o != null && o instanceof Spanned) {
                        tv.setText((Spannable) o);
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        } else {
            tv.setText(fromHtml(context, content, width));
        }
    }

    /**
     * Synchronous variant with the same asset and Base64 image handling, but http sources return
     * null, so those images are left out and nothing touches the network. Empty input gives an
     * empty SpannableString. An exception while loading an image is printed, and the drawable
     * built so far, possibly null, is returned.
     */
    public static Spanned fromHtml(final Context context, String html, final int width) {
        Spanned spanned;
        if (!StringUtils.isEmpty(html)) {
            spanned = Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    Bitmap bitmap = null;
                    try {
                        if (!TextUtils.isEmpty(source)) {
                            if (source.startsWith("kmy/") || source.startsWith("kms/")) {
                                String filename = "images/" + source;
                                InputStream is = context.getAssets().open(filename);
                                bitmap = BitmapFactory.decodeStream(is);
                                is.close();
                            } else if (source.startsWith("http")) {
                                return null;
                            } else {
                                String base64Data = source.replaceAll("data:image.*base64", "");
                                byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
                                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            }
                            if (bitmap != null) {
                                drawable = new BitmapDrawable(context.getResources(), bitmap);
                            }
                            if (width > 0) {
                                drawable.setBounds(0, 0, width, (int) (drawable.getIntrinsicHeight() * (width * 1.0f / drawable.getIntrinsicWidth())));
                            } else {
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return drawable;
                }
            }, null);
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    /**
     * Renders images at their intrinsic size, since width 0 selects the unscaled branch.
     */
    public static Spanned fromHtml(Context context, String source) {
        return fromHtml(context, source, 0);
    }

    /**
     * Same as ImageBrower: opens the image viewer with a fade and needs an Activity context.
     */
    public static void imageBrowse(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(ImageDetailActivity.PHOTO_URL, imageUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Sends content as an error report and returns silently when it is empty or no network is
     * available. The body has two labelled lines: the error text, then a channel field fixed to
     * other.
     */
    public static void submitReport(String content) {
        if (StringUtils.isEmpty(content) || !AppUtils.isNetworkAvailable(MyApplication
                .getApplication().getApplicationContext())) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        //发送反馈
        sb.append("错误信息：").append(content).append("\n");
        sb.append("渠道信息：").append("other");
        AppHttpMgr.submitReport(sb.toString());
    }

    /**
     * 获取App信息
     *
     * @return App信息
     */
    public static String getAppInfo() {
        // 设备品牌
        String brand = Build.BRAND;
        // 设备系统版本
        String osVersion = Build.VERSION.RELEASE;
        // 设备IMEI号
        String imei = NewUtils.getDeviceId(MyApplication.getApplication());
        // 设备名称（安卓手机型号）：SM-G9300
        String deviceName = Build.MODEL;
        // 型号：SM-G9300
        String model = Build.MODEL;
        // 操作系统
        String os = "android";
        // 应用名称
        String appName = MyApplication.getApplication().getString(R.string.app_name);
        // 应用版本号
        String appVersion = Variable.APP_VERSION_CODE;
        // 应用编码
        String appCode = Variable.PACKAGE_NAME;
        // 当前所选省市区
        String userSQH = "";
        String userSQHKEY = "";
        // 用户登录名
        String userUserName = "";
        String userUserNameKEY = "";
        // 用户昵称
        String userNickName = "";
        // 用户性别
        String userSex = "";
        // 用户头像地址
        String userPhoto = "";
        // 用户真实姓名
        String userRealName = "";
        // 用户手机号码
        String userMobileTel = "";
        // 当前所选省市区
        String userPCA = "";
        String userPCAURL = "";
        String userPCAName = "";
        String userPCACityName = "";
        // 选择的驾校编号
        String userJiaXiaoCode = "";
        String userJiaXiaoName = "";
        // 3G,WIFI等
        String netWorkModel = NewUtils.getNetworkType(MyApplication.getApplication());
        // Builds a flat string map of device, app and network details. Every user-related field
        // and channelName is sent as an empty string.
        Map<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("brand", brand);
        urlParamsMap.put("osVersion", osVersion);
        urlParamsMap.put("imei", imei);
        urlParamsMap.put("deviceName", deviceName);
        urlParamsMap.put("model", model);
        urlParamsMap.put("os", os);

        urlParamsMap.put("appName", appName);
        urlParamsMap.put("appVersion", appVersion);
        urlParamsMap.put("channelName", "");
        urlParamsMap.put("appCode", appCode);

        urlParamsMap.put("userSQH", userSQH);
        urlParamsMap.put("userSQHKEY", userSQHKEY);
        urlParamsMap.put("userPCA", userPCA);
        urlParamsMap.put("userPCAURL", userPCAURL);
        urlParamsMap.put("userPCAName", userPCAName);
        urlParamsMap.put("userUserName", userUserName);
        urlParamsMap.put("userUserNameKEY", userUserNameKEY);
        urlParamsMap.put("userNickName", userNickName);
        urlParamsMap.put("userSex", userSex);
        urlParamsMap.put("userPhoto", userPhoto);
        urlParamsMap.put("userJiaXiaoCode", userJiaXiaoCode);
        urlParamsMap.put("userJiaXiaoName", userJiaXiaoName);
        urlParamsMap.put("wlan", netWorkModel);
        urlParamsMap.put("userPCACityName", userPCACityName);
        urlParamsMap.put("userRealName", userRealName);
        urlParamsMap.put("userMobileTel", userMobileTel);

        // The map is turned into JSON by NewUtils.toJson, its UTF-8 bytes are passed to
        // AbDES.encodeBase64, and that result is returned. If UTF-8 is unsupported, the result
        // stays empty.
        String params = NewUtils.toJson(urlParamsMap);
        String encode = "";
        try {
            encode = AbDES.encodeBase64(params.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Must run before getCopywriter returns anything useful. It replaces the whole table with the
     * entries of msg/appTipMsg.xml, or with an empty map when the asset cannot be opened.
     */
    public static void initCopywriterData(Context context) {
        Variable.COPYWRITER_DATA = getAssetsXMLData(context, "msg/appTipMsg.xml");
    }


    /**
     * Reads each item element's key attribute and text into a map. A missing path or unreadable
     * asset gives an empty map, and a parse error stops reading but keeps the entries read so far.
     * Duplicate keys keep the last value, and an item without a key is stored under null.
     */
    public static Map<String, String> getAssetsXMLData(Context context, String filePath) {
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isEmpty(filePath)) {
            InputStream is = null;
            try {
                is = context.getAssets().open(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (is != null) {
                XmlPullParser pullParser = Xml.newPullParser();
                try {
                    pullParser.setInput(is, "utf-8");
                    while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (pullParser.getEventType() == XmlPullParser.START_TAG) {
                            if (pullParser.getName().equals("item")) {
                                String key = pullParser.getAttributeValue(null, "key");
                                // nextText consumes the element text and leaves the parser on its
                                // end tag, so the next() below moves past the item.
                                data.put(key, pullParser.nextText());
                            }
                        }
                        pullParser.next();
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after parsing on success and after either caught error, so the stream is
                // closed in all these cases.
                Utils.closeStream(is);
            }
        }
        return data;
    }

}
