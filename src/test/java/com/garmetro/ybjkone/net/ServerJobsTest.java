/*
 * Checks the app's network screens with a local StubServer as the HTTP proxy, set through the
 * http.proxyHost and http.proxyPort system properties. startServer runs one server per test on a
 * free port with a fresh temporary directory, and stopServer undoes the properties and the
 * analysis switch. The forms the app posted are read back from mServer.received(). waitFor pumps
 * the main looper until a condition holds while the requests complete. The web-page tests drive
 * Robolectric's WebView shadow and the page's chrome client by hand.
 */
package com.garmetro.ybjkone.net;

import static com.garmetro.ybjkone.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.stubserver.StubServer;
import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.GarmeTroUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Feedback, error reports, analysis posts and the web page, from the launcher activity, with the
 * stand-in server as the app's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Holds the server for the current test only; a new one is created before each test.
     */
    private StubServer mServer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, which port() reports back.
        mServer = new StubServer(0, Paths.get("stubs/server/posts.tsv"),
                Files.createTempDirectory("stub-server")).start();
        System.setProperty("http.proxyHost", "localhost");
        // From here on, the app's plain HTTP requests go through the server as a proxy.
        System.setProperty("http.proxyPort", String.valueOf(mServer.port()));
    }

    @After
    public void stopServer() {
        // Variable.ANALYSIS_SWITCH is a static global, and the analysis test turns it on, so it is
        // reset here for later tests in the same JVM.
        Variable.ANALYSIS_SWITCH = false;
        mServer.stop();
        System.clearProperty("http.proxyHost");
        // Clearing the properties keeps later tests from sending requests to a stopped server's
        // port.
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void feedbackIsCheckedSentAndReportsAFailure() {
        Activity home = AppFlow.launch();
        home.findViewById(R.id.feedback_iv).performClick();
        Activity feedback = AppFlow.follow(home);
        feedback.findViewById(R.id.rightSign).performClick();
        // An empty content field is rejected with a toast, and nothing is sent yet.
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.contentEditText)).setText("第12题的答案解析看不懂");
        feedback.findViewById(R.id.rightSign).performClick();
        // Then an empty contact field is rejected the same way.
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.contactEditText)).setText("13800138000");
        feedback.findViewById(R.id.rightSign).performClick();
        // The send runs off the tap, so the test pumps the looper until the feedback screen
        // finishes.
        waitFor(feedback::isFinishing);
        assertEquals("反馈意见提交成功", ShadowToast.getTextOfLatestToast());
        // The first form the server received must carry the content, the contact and type "1".
        Map<String, String> got = mServer.received().get(0);
        assertEquals("第12题的答案解析看不懂", got.get("content"));
        assertEquals("13800138000", got.get("contact"));
        assertEquals("1", got.get("type"));

        // Stopping the server makes the next submission fail.
        mServer.stop();
        home.findViewById(R.id.feedback_iv).performClick();
        Activity again = AppFlow.follow(home);
        ((EditText) again.findViewById(R.id.contentEditText)).setText("再提一条");
        ((EditText) again.findViewById(R.id.contactEditText)).setText("qq 10000");
        again.findViewById(R.id.rightSign).performClick();
        waitFor(() -> "反馈意见提交失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast must appear, and the feedback screen must stay open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void errorReportReachesTheServer() {
        AppFlow.launch();
        GarmeTroUtils.submitReport("练习出题：sql:select 1 错误：disk I/O error");
        // report() scans all received forms for type "9" and the error text, since other requests
        // may reach the server first.
        waitFor(() -> report() != null);
        // The sent content must gain a prefix and a channel line, and the contact must be "900".
        assertEquals("错误信息：练习出题：sql:select 1 错误：disk I/O error\n渠道信息：other",
                report().get("content"));
        assertEquals("900", report().get("contact"));
    }

    @Test
    public void analysisListsTheQuestionsPostsNewestFirst() {
        Activity home = AppFlow.launch();
        // Turned on after launch so that practice pages show their analysis row.
        Variable.ANALYSIS_SWITCH = true;
        home.findViewById(R.id.order_exercise_layout).performClick();
        Activity practice = AppFlow.follow(home);
        // Page 8 holds base id 10009, whose list must stay empty. Page 0 holds 10001, whose list
        // must fill with three posts.
        ListView none = analysis(practice, 8, "10009");
        ListView some = analysis(practice, 0, "10001");
        waitFor(() -> some.getAdapter().getCount() == 3);
        // Idling after the count reaches 3 lets the ListView lay out its rows before getChildAt
        // reads them.
        AppFlow.idle(100);
        assertEquals("新手上路", text(some.getChildAt(0), R.id.analysisName));
        // Newest first: the first and last rows must carry these names.
        assertEquals("小路", text(some.getChildAt(2), R.id.analysisName));
        assertEquals("机动车上路必须随身携带驾驶证，被查时要出示。", text(some.getChildAt(2), R.id.analysisContent));
        assertEquals(0, none.getAdapter().getCount());
    }

    @Test
    public void thePagesFileInputGetsTheChosenPhotoOrNothing() {
        Activity home = AppFlow.launch();
        home.findViewById(R.id.vip_iv).performClick();
        Activity page = AppFlow.follow(home);
        WebView web = page.findViewById(R.id.wvLink);
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> input = answers::add;

        // Opening the chooser shows a dialog; "local photo" must start a GET_CONTENT pick for a
        // result.
        web.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.chooseLocalPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // An OK result with a data Uri must reach the page's callback as a one-element array.
        assertArrayEquals(new Uri[]{photo}, answers.get(0));

        web.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        // A cancelled camera result answers the pending callback.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        web.getWebChromeClient().onShowFileChooser(web, input, null);
        // Cancelling the chooser dialog answers it as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.photoCancel).performClick();
        AppFlow.idle(10);
        // That makes three callbacks in all, and the cancelled two must each deliver null.
        assertEquals(3, answers.size());
        assertNull(answers.get(1));
        assertNull(answers.get(2));
    }

    @Test
    public void vipTileOpensTheSignPageThenTheExchangePage() {
        Activity home = AppFlow.launch();
        home.findViewById(R.id.vip_iv).performClick();
        Activity page = AppFlow.follow(home);
        WebView web = page.findViewById(R.id.wvLink);
        TextView right = page.findViewById(R.id.tvRight);
        // The sign page must load with a non-empty app-info header.
        assertEquals("http://hd.example/vipcode/sign", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().get("Garmetro-Appinfo").isEmpty());
        // Robolectric's WebView loads nothing: the test plays the page's start and its history.
        shadowOf(web).pushEntryToHistory("http://hd.example/vipcode/sign");
        // Plays the page's load by pushing the history entry and firing the success callbacks.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        AppFlow.idle(10);
        assertEquals(View.VISIBLE, right.getVisibility());
        // Once the sign page has loaded, the right-hand button must show the exchange label.
        assertEquals("兑换码", right.getText().toString());
        right.performClick();
        // Tapping it must load the exchange page with the same header.
        assertEquals("http://hd.example/vipcode/exchange", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Garmetro-Appinfo"));
        shadowOf(web).pushEntryToHistory("http://hd.example/vipcode/exchange");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        AppFlow.idle(10);
        // On the exchange page, the right-hand button must be hidden.
        assertEquals(View.INVISIBLE, right.getVisibility());
        page.onBackPressed();
        // With two history entries, the first back must go back in the WebView and keep the page
        // open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        // The second back must finish the screen.
        assertTrue(page.isFinishing());
    }

    /**
     * Answers a practice question and opens the analysis row under its explanation (shown while
     * the app's analysis switch is on).
     */
    private static ListView analysis(Activity practice, int index, String baseId) {
        ViewPager pager = practice.findViewById(R.id.exercise_vp);
        // Jumps without animation and idles so that the page exists and can be found by its "tag"
        // + index tag.
        pager.setCurrentItem(index, false);
        AppFlow.idle(100);
        View page = pager.findViewWithTag("tag" + index);
        // The page's shown base id confirms the helper is on the expected question.
        assertEquals(baseId, text(page, R.id.baseId_tv));
        // Taps option B to answer the question, which is what brings in the explanation the row
        // sits under.
        page.findViewById(R.id.bView).performClick();
        ListView list = page.findViewById(R.id.exercise_lv);
        // Selecting the last header row scrolls the list so that the analysis icon is laid out
        // before it is tapped.
        list.setSelection(list.getHeaderViewsCount() - 1);
        AppFlow.idle(100);
        page.findViewById(R.id.analysis_iv).performClick();
        // follow opens the analysis screen that the tap started and returns its list.
        return AppFlow.follow(practice).findViewById(R.id.listView);
    }

    private Map<String, String> report() {
        List<Map<String, String>> received = mServer.received();
        for (Map<String, String> form : received) {
            // A form matches only if it has type "9" and its content mentions the reported error.
            if ("9".equals(form.get("type")) && form.get("content").contains("disk I/O error")) {
                return form;
            }
        }
        return null;
    }

    /** Runs the main looper while the network answers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The wait is capped at 10 seconds of wall-clock time, after which the test fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each round runs 50 ms of looper time and then sleeps 20 ms of real time for the
            // network threads.
            AppFlow.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
