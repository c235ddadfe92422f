/*
 * Supplies the pages of a question ViewPager, one per AppBase entry, and builds each page's
 * question, options, picture, animation and explanation from an AppExam that getAppExam loads from
 * SQLiteManager and caches by position. instantiateItem inflates a page, createHolder collects its
 * views into an ExamHolder, and setView fills them and wires option listeners that pass the chosen
 * options to dati. dati grades the choice against the stored answer, records it on the AppExam,
 * updates the right and error counters and posts RxBus events, while setAnswerDrawable recolors
 * options as right, wrong or missed. The cache and counters are shared state that setPracticeCache
 * can replace and recount. showAd must be called before pages are built for its setting to reach
 * them.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppBase;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.image.ImageUtils;
import com.garmetro.ybjkone.image.Mp4Resource;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.module.license.activity.NewPracticeTestActivity;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.ADType;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.utils.AppUtils;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.utils.StringUtils;
import com.garmetro.ybjkone.widget.CustomToast;
import com.garmetro.ybjkone.widget.MyScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PracticeTestPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Set by updateView. While true, getItemPosition reports each page object as changed once and
     * records it in mUpdateItems. It clears itself once that list holds getCount() objects.
     */
    private boolean mUpdateAll = false;
    private List<Object> mUpdateItems;
    private List<AppBase> mAppBaseListData;
    /**
     * Question cache keyed by page position rather than by question id. getAppExam rechecks the
     * base id on each hit, so a reordered list reloads the entry instead of showing the wrong
     * question. The cache also carries each question's recorded answer and status across page
     * rebuilds.
     */
    private Map<Integer, AppExam> mCache;
    private boolean isShowAd;
    /**
     * Any other value is the answering mode, where options are live and multi-choice pages show
     * the submit button; 1 shows the explanation and locks the options.
     */
    private int mTestMode = 0;   // 1 背题模式
    /**
     * Raised only by dati here and rebuilt from the cache by setPracticeCache.
     */
    private int mRightCount = 0;
    private int mErrorCount = 0;
    /**
     * Per-position tally of ticked options on an unanswered multi-choice page. A missing key reads
     * as 0, and the entry is deleted once the answer is submitted.
     */
    private SparseIntArray mCheckedCounts = new SparseIntArray();
    /**
     * Fixed at construction by initAd. Together with isShowAd it decides whether createHolder
     * shows the ad layout.
     */
    private ADType mADType = ADType.NONE;

    /**
     * Keeps the list by reference, so getCount follows later changes to it once the ViewPager is
     * notified. The cache starts empty.
     */
    public PracticeTestPagerAdapter(Context context, List<AppBase> appBases) {
        mContext = context;
        mAppBaseListData = appBases;
        mUpdateItems = new ArrayList<>();
        mCache = new HashMap<>();
        initAd();
    }

    /**
     * Called only from the constructor, so the ad type is read once per adapter.
     */
    private void initAd() {
        mADType = GarmeTroUtils.getADTypeNew(mContext, 2);
    }

    /**
     * Only read in createHolder, so it affects pages instantiated after the call. Pages that
     * already exist keep their ad layout visibility until they are rebuilt.
     */
    public void showAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * Takes effect through getItemPosition, which PagerAdapter consults after
     * notifyDataSetChanged. Each live page object then answers POSITION_NONE once and is
     * re-instantiated with current data.
     */
    public void updateView() {
        mUpdateAll = true;
        mUpdateItems.clear();
    }


    /**
     * Counts answers graded so far, right plus wrong. Cached questions that are still unanswered
     * are not included.
     */
    public int getTotalCountDone() {
        return mErrorCount + mRightCount;
    }

    public int getErrorCount() {
        return mErrorCount;
    }

    public int getRightCount() {
        return mRightCount;
    }

    /**
     * Adopts the given map as the cache itself, not a copy, and derives every entry's status and
     * both counters from the stored user answer. Example: with answer AB, user answer AB counts
     * right, user answer A counts wrong, and an empty user answer is NONE and counted nowhere.
     * Passing null keeps the old counters and leaves the cache null until getAppExam recreates it.
     */
    public void setPracticeCache(HashMap<Integer, AppExam> cache) {
        mCache = cache;
        if (mCache != null) {
            mErrorCount = 0;
            mRightCount = 0;
            for (Map.Entry<Integer, AppExam> entry : mCache.entrySet()) {
                AppExam appExam = entry.getValue();
                if (StringUtils.isEmpty(appExam.getAnswer2User())) {
                    appExam.setStatus(AnswerStatus.NONE);
                } else {
                    // This is an exact string match, so a multi-choice answer must be stored with
                    // its letters in the same A-to-F order that dati builds them.
                    if (TextUtils.equals(appExam.getAnswer(), appExam.getAnswer2User())) {
                        appExam.setStatus(AnswerStatus.RIGHT);
                        mRightCount++;
                    } else {
                        appExam.setStatus(AnswerStatus.ERROR);
                        mErrorCount++;
                    }
                }
            }
        }
    }

    /**
     * The cast holds because mCache is only ever assigned a HashMap in this class. This returns
     * the live map, so changes made by the caller show up in later pages.
     */
    public HashMap<Integer, AppExam> getPracticeCache() {
        return (HashMap<Integer, AppExam>) mCache;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return mAppBaseListData == null ? 0 : mAppBaseListData.size();
    }

    /**
     * Returns the question for a page. It returns null when the position is past the end of the
     * list or the database has no row for that base id.
     */
    public AppExam getAppExam(int position) {
        // Recreates the cache if setPracticeCache was given null.
        if (mCache == null) {
            mCache = new HashMap<>();
        }

        AppExam appExam = null;
        AppBase base = null;
        // An out-of-range position leaves base null, so the method returns null without touching
        // the cache.
        if (position < mAppBaseListData.size()) {
            base = mAppBaseListData.get(position);
        }
        if (base != null) {
            if (mCache.containsKey(position)) {
                AppExam cachedExam = mCache.get(position);
                if (cachedExam != null) {
                    // A cached entry is reused only when its base id matches the list entry now at
                    // this position. Otherwise it is rebuilt below and replaces the stale entry.
                    if (TextUtils.equals(cachedExam.getBaseID(), base.getBaseID())) {
                        appExam = cachedExam;
                    }
                }
            }
            if (appExam == null) {
                // Builds a fresh AppExam from the database row with status NONE, the list entry's
                // sort id, and the current Variable subject and car type names.
                BaseExam baseExam = SQLiteManager.instance().queryQuestionByBaseId(base.getBaseID());
                if (baseExam != null) {
                    appExam = new AppExam(baseExam.getBaseID(), baseExam.getTm(),
                            baseExam.getTp(), baseExam.getDa(), baseExam.getTx(),
                            baseExam.getEasyRank(), baseExam.getSpecialID(), baseExam.getFx(), baseExam.getTpb(), Variable.SUBJECT_TYPE.name, base.getSortID(), AnswerStatus.NONE, Variable.CAR_TYPE.name);
                }
                // The result is stored even when null. Because containsKey then succeeds but the
                // null value is skipped, a missing row is queried again on the next call.
                mCache.put(position, appExam);

            }
        }
        return appExam;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each distinct page object is reported as POSITION_NONE once per refresh, which makes the
        // ViewPager destroy and re-instantiate it. Repeat queries fall through to the default
        // POSITION_UNCHANGED. Example with three pages: recording the third distinct object ends
        // the refresh.
        if (mUpdateAll && !mUpdateItems.contains(object)) {
            mUpdateItems.add(object);
            if (mUpdateItems.size() == getCount()) {
                mUpdateAll = false;
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This works because the key object is the page view added in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fetched here only to decide whether to fill the page; setView fetches it again from the
        // cache.
        AppExam exam = getAppExam(position);
        // Inflated without a parent and then added to the container below, which is what
        // PagerAdapter expects instantiateItem to do.
        View view = LayoutInflater.from(mContext).inflate(R.layout.practice_item_layout, null);
        // Each page gets a tag built from its index; for example, position 3 becomes tag3.
        view.setTag("tag" + position);
        final ExamHolder examHolder = createHolder(view);
        // A position with no question still produces an empty page, so the number of pages stays
        // equal to getCount.
        if (exam != null) {
            setView(examHolder, position);
        }
        container.addView(view);
        return view;
    }

    /**
     * Fills a freshly inflated page in this order: text and theme, font scaling, option visibility
     * by type, picture, animation, explanation, and finally either live listeners for an
     * unanswered question or the graded display for an answered one. It casts mContext to
     * BaseExerciseActivity, so the adapter must be built with that kind of activity.
     */
    private void setView(final ExamHolder examHolder, final int position) {
        final AppExam appExamBase = getAppExam(position);
        if (appExamBase != null) {
            String baseId = appExamBase.getBaseID();
            examHolder.baseIdTv.setText(baseId.toUpperCase());

            final BaseExerciseActivity activity = ((BaseExerciseActivity) mContext);
            // Numeric addition runs before the string concatenation, so position 0 shows 1.
            // followed by the question text.
            examHolder.tmView.setText(position + 1 + "." + appExamBase.getQuestion());
            // The answer and analysis are filled on every page, but they sit in explainLayout,
            // which is shown only in mode 1 further down.
            examHolder.daView.setText("  " + appExamBase.getAnswer());
            examHolder.fxView.setText(appExamBase.getAnalysis());
            // The stored rank is mirrored at the two ends before it reaches the rating bar: 5
            // shows as 1, 1 shows as 5, and other values such as 3 are shown as stored.
            int easyRank = appExamBase.getEasyRank();
            if (easyRank == 5) {
                easyRank = 1;
            } else if (easyRank == 1) {
                easyRank = 5;
            }

            GarmeTroUtils.updateViewWithThemeMode(examHolder.tpView);
            GarmeTroUtils.updateViewWithThemeMode(examHolder.gifView);

            // Background, submit-button text color and button look all come from the activity's
            // theme lookup. The button starts with the disabled background until two options are
            // ticked.
            examHolder.itemLayout.setBackgroundResource(activity.getThemeResourceId("exercise_bg"));
            examHolder.dtBotton.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("multiple_choice_text")));
            examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_disable_bg"));
            examHolder.nanduRating.setRating(easyRank);
            // A stored size of 0 keeps the layout's default sizes. Otherwise the question text
            // gets one point more than the options.
            int size = SharedUtil.getInt(mContext, "font_size");
            if (size != 0) {
                examHolder.tmView.setTextSize(size + 1);
                examHolder.aView.setTextSize(size);
                examHolder.bView.setTextSize(size);
                examHolder.cView.setTextSize(size);
                examHolder.dView.setTextSize(size);
                examHolder.eView.setTextSize(size);
                examHolder.fView.setTextSize(size);
                // Option icons scale linearly from the dimension's size at 14. Example: a 28 px
                // dimension with size 16 gives 28 / 14 * 16 = 32 px.
                float imageSize = mContext.getResources().getDimension(R.dimen.answer_image_size) / 14 * size;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) examHolder.aImageView.getLayoutParams();
                params.width = (int) imageSize;
                params.height = (int) imageSize;
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.aImageView.setLayoutParams(params);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) examHolder.bImageView.getLayoutParams();
                params2.width = (int) imageSize;
                params2.height = (int) imageSize;
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.bImageView.setLayoutParams(params2);

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) examHolder.cImageView.getLayoutParams();
                params3.width = (int) imageSize;
                params3.height = (int) imageSize;
                params3.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.cImageView.setLayoutParams(params3);

                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) examHolder.dImageView.getLayoutParams();
                params4.width = (int) imageSize;
                params4.height = (int) imageSize;
                params4.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.dImageView.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) examHolder.eImageView.getLayoutParams();
                params5.width = (int) imageSize;
                params5.height = (int) imageSize;
                params5.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.eImageView.setLayoutParams(params5);

                RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) examHolder.fImageView.getLayoutParams();
                params6.width = (int) imageSize;
                params6.height = (int) imageSize;
                params6.addRule(RelativeLayout.CENTER_VERTICAL);
                examHolder.fImageView.setLayoutParams(params6);

                // Extra left padding of imageSize / size * (size - 14) keeps option text clear of
                // the larger icon. With the 32 px, size 16 example the padding grows by 32 / 16 *
                // 2 = 4 px, and a size below 14 shrinks it.
                int paddingLeft = (int) (examHolder.aView.getPaddingLeft() + imageSize / size * (size - 14));
                int paddingTop = examHolder.aView.getPaddingTop();
                int paddingRight = examHolder.aView.getPaddingRight();
                int paddingBottom = examHolder.aView.getPaddingBottom();

                examHolder.aView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                examHolder.bView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                examHolder.cView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                examHolder.dView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                examHolder.eView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                examHolder.fView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            }

            // 处理tx
            int tx = appExamBase.getType();
            // Type 1 puts fixed true and false labels on the first two boxes and hides the rest.
            // Type 2 and any other type show only the options that have text. The submit button is
            // shown only for the other types outside mode 1, because types 1 and 2 grade on the
            // first tick.
            if (tx == 1) {  // 判断
                examHolder.aView.setText("正确");
                examHolder.aView.setChecked(false);
                examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_a"));
                examHolder.bView.setText("错误");
                examHolder.bView.setChecked(false);
                examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_b"));
                examHolder.cView.setVisibility(View.GONE);
                examHolder.cImageView.setVisibility(View.GONE);
                examHolder.dView.setVisibility(View.GONE);
                examHolder.dImageView.setVisibility(View.GONE);
                examHolder.eView.setVisibility(View.GONE);
                examHolder.eImageView.setVisibility(View.GONE);
                examHolder.fView.setVisibility(View.GONE);
                examHolder.fImageView.setVisibility(View.GONE);
                examHolder.dtBotton.setVisibility(View.GONE);
            } else if (tx == 2) {    // 单选
                // Empty or missing option text hides both the box and its icon, so a four-option
                // question shows only A to D.
                if (!TextUtils.isEmpty(appExamBase.getOptionA())) {
                    examHolder.aView.setText(appExamBase.getOptionA());
                    examHolder.aView.setChecked(false);
                    examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_a"));
                } else {
                    examHolder.aView.setVisibility(View.GONE);
                    examHolder.aImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionB())) {
                    examHolder.bView.setText(appExamBase.getOptionB());
                    examHolder.bView.setChecked(false);
                    examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_b"));
                } else {
                    examHolder.bView.setVisibility(View.GONE);
                    examHolder.bImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionC())) {
                    examHolder.cView.setText(appExamBase.getOptionC());
                    examHolder.cView.setChecked(false);
                    examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_c"));
                } else {
                    examHolder.cView.setVisibility(View.GONE);
                    examHolder.cImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionD())) {
                    examHolder.dView.setText(appExamBase.getOptionD());
                    examHolder.dView.setChecked(false);
                    examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_d"));
                } else {
                    examHolder.dView.setVisibility(View.GONE);
                    examHolder.dImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionE())) {
                    examHolder.eView.setText(appExamBase.getOptionE());
                    examHolder.eView.setChecked(false);
                    examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_e"));
                } else {
                    examHolder.eView.setVisibility(View.GONE);
                    examHolder.eImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionF())) {
                    examHolder.fView.setText(appExamBase.getOptionF());
                    examHolder.fView.setChecked(false);
                    examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_f"));
                } else {
                    examHolder.fView.setVisibility(View.GONE);
                    examHolder.fImageView.setVisibility(View.GONE);
                }
                examHolder.dtBotton.setVisibility(View.GONE);
            } else { // 多选

                if (!TextUtils.isEmpty(appExamBase.getOptionA())) {
                    examHolder.aView.setText(appExamBase.getOptionA());
                    examHolder.aView.setChecked(false);
                    examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_a"));
                } else {
                    examHolder.aView.setVisibility(View.GONE);
                    examHolder.aImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionB())) {
                    examHolder.bView.setText(appExamBase.getOptionB());
                    examHolder.bView.setChecked(false);
                    examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_b"));
                } else {
                    examHolder.bView.setVisibility(View.GONE);
                    examHolder.bImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionC())) {
                    examHolder.cView.setText(appExamBase.getOptionC());
                    examHolder.cView.setChecked(false);
                    examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_c"));
                } else {
                    examHolder.cView.setVisibility(View.GONE);
                    examHolder.cImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionD())) {
                    examHolder.dView.setText(appExamBase.getOptionD());
                    examHolder.dView.setChecked(false);
                    examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_d"));
                } else {
                    examHolder.dView.setVisibility(View.GONE);
                    examHolder.dImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionE())) {
                    examHolder.eView.setText(appExamBase.getOptionE());
                    examHolder.eView.setChecked(false);
                    examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_e"));
                } else {
                    examHolder.eView.setVisibility(View.GONE);
                    examHolder.eImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExamBase.getOptionF())) {
                    examHolder.fView.setText(appExamBase.getOptionF());
                    examHolder.fView.setChecked(false);
                    examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_f"));
                } else {
                    examHolder.fView.setVisibility(View.GONE);
                    examHolder.fImageView.setVisibility(View.GONE);
                }
                // In mode 1 the options are locked and the graded display is shown, so there is
                // nothing to submit.
                if (mTestMode == 1) {
                    examHolder.dtBotton.setVisibility(View.GONE);
                } else {
                    examHolder.dtBotton.setVisibility(View.VISIBLE);
                }

            }

            //处理图片
            if (!TextUtils.isEmpty(appExamBase.getImageFile())) {
                // Pictures load from the app assets under Variable.ASSETS_IMAGE_PATH. A failed
                // decode shows a placeholder image. Both a null bitmap and a zero-sized one are
                // written to the log file with the position, base id and path.
                String assetsFile = Variable.ASSETS_IMAGE_PATH + appExamBase.getImageFile();
                examHolder.tpView.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtils.getAssetsImage(mContext, assetsFile);
                if (bitmap != null) {
                    examHolder.tpView.setImageBitmap(bitmap);
                    if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                        FileHelper.saveInfo2File("试题图片展示错误 position:" + position + " baseId:" + appExamBase.getBaseID() + " image path:" + assetsFile + " image width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                    }
                } else {
                    examHolder.tpView.setImageResource(R.drawable.ic_no_picture);
                    FileHelper.saveInfo2File("试题图片展示错误 position:" + position + " baseId:" + appExamBase.getBaseID() + " image path:" + assetsFile + " image is null");
                }
            } else {
                examHolder.tpView.setVisibility(View.GONE);
            }

            // Attached even when the picture is hidden. Each bind creates a new listener with its
            // own lastTime.
            examHolder.tpView.setOnClickListener(new View.OnClickListener() {
                private long lastTime;

                @Override
                public void onClick(View v) {
                    // Ignores a tap that comes within Variable.CLICK_INTERVAL of the previous tap.
                    // lastTime is refreshed even on ignored taps, so a steady run of quick taps
                    // keeps being dropped.
                    if (System.currentTimeMillis() - lastTime < Variable.CLICK_INTERVAL) {
                        lastTime = System.currentTimeMillis();
                        return;
                    }
                    lastTime = System.currentTimeMillis();

                    AppExam examBase = getAppExam(position);
                    // Built before the emptiness check, so when there is no clear picture this
                    // string goes unused.
                    String imagePath = GarmeTroUtils.getImageUrl() + examBase.getClearPicture();
                    String defaultImagePath = Variable.ASSETS_IMAGE_PATH + examBase.getImageFile();

                    if (TextUtils.isEmpty(examBase.getClearPicture())) {
                        GarmeTroUtils.imageBrowse(mContext, "file:///android_asset/" + defaultImagePath);
                    } else {
                        if (AppUtils.isWifi(mContext)) {
                            GarmeTroUtils.imageBrowse(mContext, imagePath);
                        } else {
                            GarmeTroUtils.imageBrowse(mContext, "file:///android_asset/" + defaultImagePath);
                        }
                    }
                    // Tells NewPracticeTestActivity that the image viewer was opened; other
                    // activities are not told.
                    if (mContext instanceof NewPracticeTestActivity) {
                        ((NewPracticeTestActivity) mContext).imageBrowse(true);
                    }
                }
            });

            // Records whether the GIF path succeeded, so the MP4 path runs only as a fallback.
            boolean playGifStatus = false;
            //处理视频
            if (!TextUtils.isEmpty(appExamBase.getVideoFile())) {
                //如果有SD卡则优先播放SD卡中的GIF
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The GIF is looked up as FILE_PATH/gif/<video name>.gif, and only when
                    // external storage is mounted. A missing file falls through to MP4.
                    File gifFile = new File(Variable.FILE_PATH + "gif/" + appExamBase.getVideoFile() + ".gif");
                    if (gifFile.exists()) {
                        try {
                            //初始化要播放的动画
                            GifDrawable drawable = new GifDrawable(gifFile);
                            examHolder.gifView.setVisibility(View.VISIBLE);
                            examHolder.gifView.setImageDrawable(drawable);
                            // A MediaController is bound to the GifDrawable, which serves as its
                            // media player here, and is shown straight away.
                            MediaController mediaController = new MediaController(mContext);
                            mediaController.setMediaPlayer(drawable);
                            mediaController.show();

                            playGifStatus = true;

                        } catch (IOException e) {
                            // An unreadable GIF is logged and the MP4 is tried instead.
                            RLog.e(e);
                            playGifStatus = false;
                        }
                    }
                }

                //没有播放GIF时播放MP4
                if (!playGifStatus) {
                    examHolder.gifView.setVisibility(View.GONE);
                    Mp4Resource mp4Resource = new Mp4Resource();
                    mp4Resource.setContext(mContext);
                    // Mp4Resource turns the video name into a playback URI. A null URI leaves the
                    // video view's visibility as the layout set it.
                    Uri uri = mp4Resource.getUri(appExamBase.getVideoFile());
                    final String videoFile = appExamBase.getVideoFile();
                    if (uri != null) {
                        // Reports the failure with both error codes and returns true, which tells
                        // VideoView the error is handled, so it shows no error dialog of its own.
                        examHolder.spView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                GarmeTroUtils.submitReport("mp4 播放失败 (" + videoFile + ") i = " + i + " i1 = " + i1);
                                return true;
                            }
                        });
                        examHolder.spView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // Playback starts once the video is prepared and loops, so the
                                // clip repeats while the page is open.
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                    mediaPlayer.setLooping(true);
                                }
                            }
                        });
                        examHolder.spView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                            }
                        });
                        // Calling start() right after setVideoURI only requests playback; the
                        // prepared listener above also starts and loops the clip once the source
                        // is ready.
                        examHolder.spView.setVideoURI(uri);
                        examHolder.spView.start();

                        examHolder.spView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The GIF is showing, so the video view is hidden and only one animation
                    // appears.
                    examHolder.spView.setVisibility(View.GONE);

                }

            } else {
                // With no video name, both animation views are hidden.
                examHolder.gifView.setVisibility(View.GONE);
                examHolder.spView.setVisibility(View.GONE);
            }

            //背题模式 答案、解析都显示
            if (mTestMode == 1) {
                examHolder.explainLayout.setVisibility(View.VISIBLE);
            } else {
                examHolder.explainLayout.setVisibility(View.GONE);
            }

            //设置监听
            if (getAppExam(position).getStatus() == AnswerStatus.NONE && mTestMode != 1) {
                // Resets this page's tick tally to 0 on every bind, which discards any partial
                // selection from an earlier instance of the page.
                mCheckedCounts.put(position, 0);
                //未答题
                examHolder.aView.setChecked(false);
                // The boxes are cleared before any listener below is attached, so the reset
                // neither moves the tally nor triggers grading.
                examHolder.bView.setChecked(false);
                examHolder.cView.setChecked(false);
                examHolder.dView.setChecked(false);
                examHolder.eView.setChecked(false);
                examHolder.fView.setChecked(false);
                // For multi-choice, ticks only update the tally and the highlighting; grading
                // waits for the submit button.
                if (tx != 1 && tx != 2) {//多选
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // mCheckedCounts holds how many options are ticked on this page, e.g. tick A,
                            // tick C, untick A leaves 1.
                            int number = mCheckedCounts.get(position);
                            if (isChecked) {
                                number++;
                            } else {
                                number--;
                            }
                            mCheckedCounts.put(position, number);
                            // The shared listener tells the six boxes apart by view id. It swaps
                            // that option's icon and text color between the selected and plain
                            // looks.
                            if (buttonView.getId() == R.id.aView) {
                                if (isChecked) {
                                    examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_a_selected"));
                                    examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));
                                } else {
                                    examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_a"));
                                    examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));

                                }
                            } else if (buttonView.getId() == R.id.bView) {
                                if (isChecked) {
                                    examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_b_selected"));
                                    examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));

                                } else {
                                    examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_b"));
                                    examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));

                                }
                            } else if (buttonView.getId() == R.id.cView) {
                                if (isChecked) {
                                    examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_c_selected"));
                                    examHolder.cView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));

                                } else {
                                    examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_c"));
                                    examHolder.cView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));

                                }
                            } else if (buttonView.getId() == R.id.dView) {
                                if (isChecked) {
                                    examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_d_selected"));
                                    examHolder.dView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));
                                } else {
                                    examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_d"));
                                    examHolder.dView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));

                                }
                            } else if (buttonView.getId() == R.id.eView) {
                                if (isChecked) {
                                    examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_e_selected"));
                                    examHolder.eView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));
                                } else {
                                    examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_e"));
                                    examHolder.eView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
                                }
                            } else if (buttonView.getId() == R.id.fView) {
                                if (isChecked) {
                                    examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_f_selected"));
                                    examHolder.fView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_focus_text")));
                                } else {
                                    examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_f"));
                                    examHolder.fView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
                                }
                            }

                            // The submit button looks enabled only from two ticks up, matching the
                            // click handler's minimum. It stays clickable either way.
                            if (number < 2) {
                                examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_disable_bg"));
                            } else {
                                examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_bg"));
                            }
                        }
                    };
                    examHolder.aView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.bView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.cView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.dView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.eView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.fView.setOnCheckedChangeListener(onCheckedChangeListener);

                    examHolder.dtBotton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Zero ticks and one tick each show a prompt (select an answer, or
                            // select at least two answers) and keep the page open. Two or more
                            // ticks are graded and the tally entry is removed.
                            int number = mCheckedCounts.get(position);
                            if (number == 0) {
                                CustomToast.getInstance(mContext).showToast("请选择答案");
                            } else if (number == 1) {
                                CustomToast.getInstance(mContext).showToast("至少选择两个答案");
                            } else {
                                AppExam appExamBase = getAppExam(position);
                                dati(examHolder, appExamBase);
                                mCheckedCounts.delete(position);
                            }
                        }
                    });

                } else { //单选 and 判断
                    // Single choice and true/false grade on the first check change. dati disables
                    // every box, so later taps on this page cannot regrade it.
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Refetched at tap time rather than captured, so grading writes to
                            // whichever entry the cache holds for this position at that moment.
                            AppExam appExamBase = getAppExam(position);
                            dati(examHolder, appExamBase);
                        }
                    };
                    examHolder.aView.setOnCheckedChangeListener(onCheckedChangeListener);
                    examHolder.bView.setOnCheckedChangeListener(onCheckedChangeListener);
                    // True/false questions listen only on the first two boxes, since the others
                    // are hidden.
                    if (tx == 2) {
                        examHolder.cView.setOnCheckedChangeListener(onCheckedChangeListener);
                        examHolder.dView.setOnCheckedChangeListener(onCheckedChangeListener);
                        examHolder.eView.setOnCheckedChangeListener(onCheckedChangeListener);
                        examHolder.fView.setOnCheckedChangeListener(onCheckedChangeListener);
                    }
                }
            } else {
                //已答题或者背题
                examHolder.aView.setEnabled(false);
                examHolder.bView.setEnabled(false);
                examHolder.cView.setEnabled(false);
                examHolder.dView.setEnabled(false);
                examHolder.eView.setEnabled(false);
                examHolder.fView.setEnabled(false);
                examHolder.dtBotton.setVisibility(View.GONE);

                // Repaints the saved user answer against the correct one, the same drawing dati
                // does right after grading.
                setAnswerDrawable(examHolder, appExamBase.getAnswer(), getAppExam(position).getAnswer2User(), tx);
            }
        }
    }

    /**
     * Grades the current page from the boxes' checked states. Example: with answer AC, ticking C
     * then A builds AC and counts as right, while A alone counts as wrong. It always posts
     * EXERCISE_NEXT_PAGE, and for a wrong answer it first posts EXERCISE_PUT_INTO_ERRORS and
     * SYN_WRONG_COLLECTIONS with the current subject type.
     */
    private void dati(ExamHolder examHolder, AppExam appExamBase) {
        // Locks the page first so the user cannot change the choice after it is graded.
        examHolder.aView.setEnabled(false);
        examHolder.bView.setEnabled(false);
        examHolder.cView.setEnabled(false);
        examHolder.dView.setEnabled(false);
        examHolder.eView.setEnabled(false);
        examHolder.fView.setEnabled(false);
        examHolder.dtBotton.setVisibility(View.GONE);

        String answerChecked = "";
        int tx = appExamBase.getType();
        // True/false reads one label, preferring the first box if both are checked. Other types
        // append every checked letter in A-to-F order, regardless of the order they were ticked
        // in.
        if (tx == 1) {
            if (examHolder.aView.isChecked()) {
                answerChecked += "正确";
            } else if (examHolder.bView.isChecked()) {
                answerChecked += "错误";
            }
        } else {
            if (examHolder.aView.isChecked()) {
                answerChecked += "A";
            }
            if (examHolder.bView.isChecked()) {
                answerChecked += "B";
            }
            if (examHolder.cView.isChecked()) {
                answerChecked += "C";
            }
            if (examHolder.dView.isChecked()) {
                answerChecked += "D";
            }
            if (examHolder.eView.isChecked()) {
                answerChecked += "E";
            }
            if (examHolder.fView.isChecked()) {
                answerChecked += "F";
            }
        }

        // The options are drawn before the answer and status are stored. The RIGHT/ERROR test is
        // an exact match, so AC and CA differ.
        setAnswerDrawable(examHolder, appExamBase.getAnswer(), answerChecked, tx);
        appExamBase.setAnswer2User(answerChecked);

        if (TextUtils.equals(appExamBase.getAnswer(), answerChecked)) {
            appExamBase.setStatus(AnswerStatus.RIGHT);
            mRightCount++;
        } else {
            mErrorCount++;
            appExamBase.setStatus(AnswerStatus.ERROR);
            RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_PUT_INTO_ERRORS, ""));
            RxBus.getDefault().post(RxBean.instance(RxConstant.SYN_WRONG_COLLECTIONS, Variable.SUBJECT_TYPE));
        }
        // Posted for right and wrong answers alike.
        RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_NEXT_PAGE, ""));

    }

    //显示 A B C D E F正确
    public void setAnswerDrawable(ExamHolder examHolder, String da, String answerChecked, int type) {
        // Each of the six letters and both true/false labels is checked in turn. An option found
        // in neither the answer nor the user's choice is left as it was drawn.
        setDrawable(examHolder, da, answerChecked, "A", type);
        setDrawable(examHolder, da, answerChecked, "B", type);
        setDrawable(examHolder, da, answerChecked, "C", type);
        setDrawable(examHolder, da, answerChecked, "D", type);
        setDrawable(examHolder, da, answerChecked, "E", type);
        setDrawable(examHolder, da, answerChecked, "F", type);
        setDrawable(examHolder, da, answerChecked, "正确", type);
        setDrawable(examHolder, da, answerChecked, "错误", type);
    }


    /**
     * Paints one option in one of three ways. Chosen and correct gets the right color and icon.
     * Correct but not chosen gets the right color, plus the right icon, or a letter-specific icon
     * for type 3. Chosen but wrong gets the wrong color and icon. Example with answer ABD and
     * choice ABC: A and B are right, C is wrong and D is missed. Matching uses contains, so both
     * strings must be non-null.
     */
    @SuppressWarnings("deprecation")
    private void setDrawable(ExamHolder examHolder, String da, String answerChecked, String option, int type) {
        CheckBox checkBox = getCheckBoxByText(examHolder, option);
        ImageView imageView = getImageViewByText(examHolder, option);
        if (answerChecked.contains(option) && da.contains(option)) { //用户选择的选项和正确答案一致
            //答案是正确选项
            checkBox.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_right_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_right"));
        }
        if (!answerChecked.contains(option) && da.contains(option)) { //用户未选中此选项，但答案是此选项
            //答案是正确选项
            checkBox.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_right_text")));
            // Type 3 marks a missed option with its own ic_x_mul icon; other types use the plain
            // right icon.
            if (type == 3) {
                String assetName = null;
                if ("A".equals(option)) {
                    assetName = "ic_a_mul";
                } else if ("B".equals(option)) {
                    assetName = "ic_b_mul";
                } else if ("C".equals(option)) {
                    assetName = "ic_c_mul";
                } else if ("D".equals(option)) {
                    assetName = "ic_d_mul";
                } else if ("E".equals(option)) {
                    assetName = "ic_e_mul";
                } else if ("F".equals(option)) {
                    assetName = "ic_f_mul";
                }
                imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId(assetName));

            } else {
                imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_right"));
            }

        }
        if (answerChecked.contains(option) && !da.contains(option)) {  //用户选中此选项，但答案中不包含该选项
            //答案是不正确选项
            checkBox.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_wrong_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_wrong"));
        }

    }

    /**
     * Maps an option string to its box. The true/false labels reuse the first two boxes, and any
     * other text returns null.
     */
    private CheckBox getCheckBoxByText(ExamHolder examHolder, final String text) {
        CheckBox checkBox = null;
        if ("A".equals(text)) {
            checkBox = examHolder.aView;
        } else if ("B".equals(text)) {
            checkBox = examHolder.bView;
        } else if ("C".equals(text)) {
            checkBox = examHolder.cView;
        } else if ("D".equals(text)) {
            checkBox = examHolder.dView;
        } else if ("E".equals(text)) {
            checkBox = examHolder.eView;
        } else if ("F".equals(text)) {
            checkBox = examHolder.fView;
        } else if ("正确".equals(text)) {
            checkBox = examHolder.aView;
        } else if ("错误".equals(text)) {
            checkBox = examHolder.bView;
        }
        return checkBox;
    }

    /**
     * Applies the same mapping to the icons beside the boxes.
     */
    private ImageView getImageViewByText(ExamHolder examHolder, final String text) {
        ImageView imageView = null;
        if ("A".equals(text)) {
            imageView = examHolder.aImageView;
        } else if ("B".equals(text)) {
            imageView = examHolder.bImageView;
        } else if ("C".equals(text)) {
            imageView = examHolder.cImageView;
        } else if ("D".equals(text)) {
            imageView = examHolder.dImageView;
        } else if ("E".equals(text)) {
            imageView = examHolder.eImageView;
        } else if ("F".equals(text)) {
            imageView = examHolder.fImageView;
        } else if ("正确".equals(text)) {
            imageView = examHolder.aImageView;
        } else if ("错误".equals(text)) {
            imageView = examHolder.bImageView;
        }

        return imageView;
    }


    /**
     * Collects the page's views and applies the theme's text colors. The ad layout is shown only
     * when showAd(true) was called beforehand and the ad type is not NONE.
     */
    private ExamHolder createHolder(View view) {
        ExamHolder examHolder = new ExamHolder();
        examHolder.scrollView = (MyScrollView) view.findViewById(R.id.practice_sv);
        examHolder.baiduLayout = (RelativeLayout) view.findViewById(R.id.copy_baidu_layout);
        if (isShowAd && mADType != ADType.NONE) {
            GarmeTroUtils.updateViewWithThemeMode(examHolder.baiduLayout);
            examHolder.baiduLayout.setVisibility(View.VISIBLE);
        } else {
            examHolder.baiduLayout.setVisibility(View.GONE);
        }
        examHolder.itemLayout = (LinearLayout) view.findViewById(R.id.practice_item_layout);
        examHolder.baseIdTv = (TextView) view.findViewById(R.id.baseId_tv);
        examHolder.tmView = (TextView) view.findViewById(R.id.tmView);
        examHolder.tpView = (ImageView) view.findViewById(R.id.tpView);
        examHolder.gifView = (GifImageView) view.findViewById(R.id.gifView);
        examHolder.spView = (VideoView) view.findViewById(R.id.spView);
        examHolder.aView = (CheckBox) view.findViewById(R.id.aView);
        examHolder.aImageView = (ImageView) view.findViewById(R.id.aImageView);
        examHolder.bView = (CheckBox) view.findViewById(R.id.bView);
        examHolder.bImageView = (ImageView) view.findViewById(R.id.bImageView);
        examHolder.cView = (CheckBox) view.findViewById(R.id.cView);
        examHolder.cImageView = (ImageView) view.findViewById(R.id.cImageView);
        examHolder.dView = (CheckBox) view.findViewById(R.id.dView);
        examHolder.dImageView = (ImageView) view.findViewById(R.id.dImageView);
        examHolder.eView = (CheckBox) view.findViewById(R.id.eView);
        examHolder.eImageView = (ImageView) view.findViewById(R.id.eImageView);
        examHolder.fView = (CheckBox) view.findViewById(R.id.fView);
        examHolder.fImageView = (ImageView) view.findViewById(R.id.fImageView);
        examHolder.dtBotton = (Button) view.findViewById(R.id.dtBotton);
        examHolder.explainLayout = (LinearLayout) view.findViewById(R.id.explainLayout);

        examHolder.daView = (TextView) view.findViewById(R.id.daView);
        examHolder.fxView = (TextView) view.findViewById(R.id.fxView);
        examHolder.nanduRating = (RatingBar) view.findViewById(R.id.nanduRating);

        // Theme colors come from the activity's resource lookup; this step is skipped when the
        // context is another kind.
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
            examHolder.baseIdTv.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("baseid_answer")));
            examHolder.tmView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("question_content")));
            examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
            examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
            examHolder.cView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
            examHolder.dView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
            examHolder.eView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
            examHolder.fView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_text")));
        }

        return examHolder;
    }

    /**
     * Holds one page's view references. One holder is made per instantiated page and is captured
     * by that page's listeners rather than recycled.
     */
    private static class ExamHolder {
        MyScrollView scrollView;
        LinearLayout itemLayout;
        TextView baseIdTv, tmView;
        ImageView tpView;
        GifImageView gifView;
        VideoView spView;
        CheckBox aView, bView, cView, dView, eView, fView;
        ImageView aImageView, bImageView, cImageView, dImageView, eImageView, fImageView;
        Button dtBotton;
        LinearLayout explainLayout;
        TextView daView;
        TextView fxView;
        RatingBar nanduRating;
        RelativeLayout baiduLayout;
    }
}
