/*
 * Home screen: most of its buttons open a practice, test, statistics or web screen through one
 * shared onClick switch, passing the exam mode as an intent extra, while the menu button opens a
 * side drawer. Whenever the screen resumes or the drawer closes it reloads the title, the number
 * of questions done and the average of stored exam scores from SQLiteManager for the current
 * Variable car and subject types. On creation it also writes the app logo to local storage once
 * and starts a GifDownloader. Leaving with back needs two presses within two seconds.
 */
package com.garmetro.ybjkone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.ybjkone.activity.LinkWebviewActivity;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.bean.AppExamKs;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.http.download.GifDownloader;
import com.garmetro.ybjkone.module.license.activity.ChapterSelectActivity;
import com.garmetro.ybjkone.module.license.activity.NewExerciseActivity;
import com.garmetro.ybjkone.module.license.activity.PracticeTestIndexActivity;
import com.garmetro.ybjkone.module.license.activity.SpecialTestActivity;
import com.garmetro.ybjkone.module.license.activity.StatisticsActivity;
import com.garmetro.ybjkone.module.license.activity.StrengthenIndexActivity;
import com.garmetro.ybjkone.widget.CustomToast;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity {
    public static final String TAG = "MainActivity";
    /**
     * 侧滑框控件
     */
    private DrawerLayout mDrawerLayout;
    private ImageView mMenuBtn;
    private RelativeLayout mMockTestLayout;
    private RelativeLayout mOrderExerciseLayout;
    private ImageView mChapterIv;
    private ImageView mSpecialIv;
    private ImageView mRandomIv;
    private ImageView mStrengthenIv;
    private ImageView mWrongCollectionIv;
    private ImageView mStatisticsIv;
    private ImageView mTestHistoryIv;
    private ImageView mVipIv;
    private TextView mAverageScoresTv;
    private TextView mDoneTv;
    private LinearLayout mDownloadFull;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is true finishes the activity.
     */
    private boolean mDoubleClickExit = false;
    private GifDownloader mGifDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before setListeners attaches this activity as their click
        // handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return, so results from a finished exercise or test show at once.
        updateStatisticsInfo();
    }

    @Override
    protected void initViews() {
        mTitleTv = (TextView) findViewById(R.id.header_title_tv);
        mMenuBtn = (ImageView) findViewById(R.id.drawer_btn);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the main content undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        mMockTestLayout = (RelativeLayout) findViewById(R.id.mock_test_layout);
        mOrderExerciseLayout = (RelativeLayout) findViewById(R.id.order_exercise_layout);

        mChapterIv = (ImageView) findViewById(R.id.chapter_iv);
        mSpecialIv = (ImageView) findViewById(R.id.special_iv);
        mRandomIv = (ImageView) findViewById(R.id.random_iv);
        mStrengthenIv = (ImageView) findViewById(R.id.strengthen_iv);
        mWrongCollectionIv = (ImageView) findViewById(R.id.wrong_collection_iv);

        mStatisticsIv = (ImageView) findViewById(R.id.statistics_iv);
        mTestHistoryIv = (ImageView) findViewById(R.id.test_history_iv);
        mVipIv = (ImageView) findViewById(R.id.vip_iv);

        mAverageScoresTv = (TextView) findViewById(R.id.average_scores_tv);
        mDoneTv = (TextView) findViewById(R.id.done_tv);

        //跳转下载完整版
        mDownloadFull = (LinearLayout) findViewById(R.id.download_full_btn);
    }

    @Override
    protected void setListeners() {
        // Every clickable view routes to this activity's onClick, which picks the action by view
        // id, so a view added here needs a matching case there.
        mMockTestLayout.setOnClickListener(this);
        mOrderExerciseLayout.setOnClickListener(this);
        mChapterIv.setOnClickListener(this);
        mSpecialIv.setOnClickListener(this);
        mRandomIv.setOnClickListener(this);
        mStrengthenIv.setOnClickListener(this);
        mWrongCollectionIv.setOnClickListener(this);
        mStatisticsIv.setOnClickListener(this);
        mTestHistoryIv.setOnClickListener(this);
        mVipIv.setOnClickListener(this);
        mMenuBtn.setOnClickListener(this);
        mDownloadFull.setOnClickListener(this);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Reloads the title and statistics after the drawer closes, so they reflect the
                // current Variable values.
                updateStatisticsInfo();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initData() {
        saveAppIcon();
        // Runs for the activity's life; onBackPressed stops it on the confirmed exit, and
        // onDestroy however else the screen ends.
        mGifDownloader = new GifDownloader(mContext);
        mGifDownloader.start();
    }

    private void updateStatisticsInfo() {
        mTitleTv.setText(getSubjectName(Variable.SUBJECT_TYPE) + " " + getCarName(Variable.CAR_TYPE));
        // Counts the questions done for the current car and subject pair only.
        long count = SQLiteManager.instance().getExerciseStatisticsCount(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        mDoneTv.setText("已做题目：" + count + "道");

        // Variable.EXAM_LIMIT is passed as the limit on exam records read for the average.
        List<AppExamKs> list = SQLiteManager.instance().getExamListData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, Variable.EXAM_LIMIT);
        // With no records the average shows 0 instead of dividing by zero.
        if (list == null || list.size() == 0) {
            mAverageScoresTv.setText("平均成绩：0 分");
        } else {
            int point = 0;
            for (AppExamKs appExamKs : list) {
                point += appExamKs.getExamPoint();
            }
            // Integer division truncates: scores 90, 85 and 88 sum to 263, and 263 / 3 shows 87.
            mAverageScoresTv.setText("平均成绩：" + point / list.size() + " 分");
        }
    }

    /**
     * 隐藏侧滑框
     */
    public void hideSlidingMenu() {
        // The null check lets this run before initViews has found the drawer.
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * 图片logo保存到本地
     */
    private void saveAppIcon() {
        // The bitmap is decoded only when the file is missing, so later launches skip the write,
        // and it is recycled right after the write to free its pixels.
        String iconPath = Variable.FILE_PATH + "/logo_us.jpg";
        File file = new File(iconPath);
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo_us);
            FileHelper.writeBitmapToSD(iconPath, bitmap, true);
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        // All cases share the one Intent variable declared in the download case, and each assigns
        // it before use.
        switch (v.getId()) {
            case R.id.drawer_btn:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.download_full_btn:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // A market: link to the com.garmetro.ybjk listing; it needs an installed app that
                // handles that scheme.
                Uri marketUri = Uri.parse("market://details?id=com.garmetro.ybjk");
                intent.setData(marketUri);
                startAnimActivity(intent);
                break;
            case R.id.mock_test_layout://模拟考试
                startAnimActivity(new Intent(mContext, PracticeTestIndexActivity.class));
                break;
            case R.id.order_exercise_layout://顺序练习
                // Order and random practice both open NewExerciseActivity; only the EXAM_TYPE
                // extra tells them apart.
                intent = new Intent(mContext, NewExerciseActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_ORDER_TEST);
                startAnimActivity(intent);
                break;
            case R.id.chapter_iv://章节练习
                // Chapter practice and the wrong-answer collection both open
                // ChapterSelectActivity, told apart by their EXAM_TYPE values.
                intent = new Intent(mContext, ChapterSelectActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_CHAPTER_TEST);
                startAnimActivity(intent);
                break;
            case R.id.special_iv://专项练习
                intent = new Intent(mContext, SpecialTestActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_SPECIAL_TEST);
                startAnimActivity(intent);
                break;
            case R.id.random_iv://随机练习
                intent = new Intent(mContext, NewExerciseActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_RANDOM_TEST);
                startAnimActivity(intent);
                break;
            case R.id.strengthen_iv://强化练习
                intent = new Intent(mContext, StrengthenIndexActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_STRENGTHEN_TEST);
                startAnimActivity(intent);
                break;
            case R.id.wrong_collection_iv://收藏
                intent = new Intent(mContext, ChapterSelectActivity.class);
                intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_WRONG_COLLECTION);
                startAnimActivity(intent);
                break;
            case R.id.statistics_iv:
                intent = new Intent(mContext, StatisticsActivity.class);
                startAnimActivity(intent);
                break;
            case R.id.test_history_iv://最近模拟考试
                intent = new Intent(mContext, StatisticsActivity.class);
                // The test-history button opens the same StatisticsActivity as the statistics
                // button and differs only by this STATISTICS_TYPE value of 1.
                intent.putExtra(Constant.STATISTICS_TYPE, 1);
                startAnimActivity(intent);
                break;
            case R.id.vip_iv:
                // The three extras give the web screen its starting page plus the label and
                // address of a second, right-side link.
                intent = new Intent(mContext, LinkWebviewActivity.class);
                intent.putExtra("default_url", "http://hd.example/vipcode/sign");
                intent.putExtra("right_name", "兑换码");
                intent.putExtra("right_url", "http://hd.example/vipcode/exchange");
                startAnimActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mGifDownloader.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the exit and shows a hint; a second press within 2000 ms stops
        // the downloader and finishes the activity.
        if (mDoubleClickExit) {
            mGifDownloader.stop();
            finish();
        } else {
            mDoubleClickExit = true;
            CustomToast.getInstance(mContext).showToast("再按一次退出程序");
            // The Handler uses the looper of the thread running onBackPressed, so the reset runs
            // on that same thread; its callback keeps a reference to the activity until it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDoubleClickExit = false;
                }
            }, 2000);
        }
    }
}
