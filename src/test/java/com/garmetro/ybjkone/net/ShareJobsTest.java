package com.garmetro.ybjkone.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.module.license.activity.ExamResultActivity;
import com.garmetro.ybjkone.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a mock exam's result through the share sheet to WeChat, QQ and Weibo, and a web page's
 * share link. The host has no client app until a test installs its package.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private static final String TITLE = "惊现马路杀手一枚，请速速围观~";
    private static final String TEXT = "看来光有天份还是不行滴，还要努力练习才能拿到驾照~";
    private static final String URL = "http://m.drivingtest.example/";

    @Test
    public void weChatGetsTheResultPageInTheChosenScene() {
        Activity result = examResult();
        Activity wx = share(result, R.id.tv_wechat);
        assertEquals("分享失败，没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());

        install("com.tencent.mm");
        int[] channels = {R.id.tv_wechat, R.id.tv_circle_of_friends, R.id.tv_collection};
        for (int scene = 0; scene < channels.length; scene++) {
            wx = share(result, channels[scene]);
            Intent request = shadowOf(wx).getNextStartedActivity();
            assertEquals("com.tencent.mm", request.getComponent().getPackageName());
            assertEquals(scene, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(TITLE, request.getStringExtra("_wxobject_title"));
            assertEquals(TEXT, request.getStringExtra("_wxobject_description"));
            assertEquals(URL, request.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertTrue(wx.isFinishing());
        }
    }

    @Test
    public void qqGetsTitleSummaryLinkAndImage() {
        Activity result = examResult();
        Activity qq = share(result, R.id.tv_qq_friends);
        assertEquals("分享失败，没有安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(qq.isFinishing());

        install("com.tencent.mobileqq");
        qq = share(result, R.id.tv_qq_friends);
        ServerJobsTest.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent sent = shadowOf(qq).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals(TITLE, sent.getStringExtra("title"));
        assertEquals(TEXT, sent.getStringExtra("summary"));
        assertEquals(URL, sent.getStringExtra("targetUrl"));
        assertTrue(sent.getStringExtra("imageUrl").endsWith("ic_mlss.png"));
    }

    @Test
    public void weiboGetsTextImageAndPage() {
        Activity result = examResult();
        share(result, R.id.tv_sina_blog);
        assertEquals("分享失败，没有安装微博客户端", ShadowToast.getTextOfLatestToast());

        install("com.sina.weibo");
        Activity wb = share(result, R.id.tv_sina_blog);
        AppFlow.idle(10);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(wb).getNextStartedActivity();
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals(TEXT, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(sent.getParcelableExtra("image"));
        assertEquals(URL, sent.getStringExtra("actionUrl"));
    }

    @Test
    public void eachShareIsCountedUnderItsChannel() {
        Activity result = examResult();
        share(result, R.id.tv_wechat);
        share(result, R.id.tv_wechat);
        share(result, R.id.tv_qq_friends);
        share(result, R.id.tv_sina_blog);
        assertEquals("2", count("wechat"));
        assertEquals("1", count("qq"));
        assertEquals("1", count("weibo"));
        assertEquals(null, count("moments"));
    }

    @Test
    public void shareLinkInTheWebPageOpensTheShareSheet() {
        Activity home = AppFlow.launch();
        home.findViewById(R.id.vip_iv).performClick();
        Activity page = AppFlow.follow(home);
        WebView web = page.findViewById(R.id.wvLink);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ybjk://share?intro=%E9%82%80%E8%AF%B7%E5%A5%BD%E5%8F%8B%E4%B8%80%E8%B5%B7%E7%BB%83%E9%A2%98"
                        + "&url=http%3A%2F%2Fhd.example%2Fvipcode%2Fsign");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        sheet.findViewById(R.id.tv_wechat).performClick();
        Intent wx = shadowOf(page).getNextStartedActivity();
        assertEquals("邀请好友一起练题", wx.getStringExtra("sentText"));
        assertEquals("http://hd.example/vipcode/sign", wx.getStringExtra("url"));
    }

    /**
     * Opens a mock exam's result from the launcher activity, with the intent that handing in an
     * unanswered exam builds.
     */
    private static Activity examResult() {
        Activity home = AppFlow.launch();
        Intent intent = new Intent(home, ExamResultActivity.class);
        intent.putExtra(ExamResultActivity.SCORE_KEY, 0);
        intent.putExtra(ExamResultActivity.ELAPSED_KEY, 0);
        intent.putExtra(ExamResultActivity.START_TIME_KEY, System.currentTimeMillis());
        return AppFlow.start(ExamResultActivity.class, intent);
    }

    /** Opens the result's share sheet, picks a channel and starts the share activity it opens. */
    private static Activity share(Activity result, int channel) {
        result.findViewById(R.id.shareIbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        return AppFlow.follow(result);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String count(String channel) {
        return SQLiteManager.instance().getAppKvDataValue("share_click_count_" + channel + "_0", null);
    }
}
