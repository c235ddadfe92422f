/*
 * Drives a ViewPager of exam questions, one page per base ID in mAppBaseListData; each page is a
 * ListView whose header views hold the question, its options, picture or video, the answer and the
 * analysis, with hot comments as list rows. getAppExam loads a question from SQLite, merges any
 * earlier answer from the review map, the exercise table or the in-memory wrong-mode map, and
 * caches it in mDataMap under position modulo 3. setView binds a freshly created ExamHolder and
 * attaches option listeners that lead into dati. dati grades the answer, updates the counters,
 * stores the result and posts RxBus events for the host activity. The refresh methods set
 * mUpdateAll so that getItemPosition makes the pager rebuild its pages.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.greendao.MainExam;
import com.garmetro.ybjkone.image.ImageUtils;
import com.garmetro.ybjkone.image.Mp4Resource;
import com.garmetro.ybjkone.module.license.activity.AnalysisActivity;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.module.license.bean.SmallHotCommemtBean;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.ADType;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.type.ExerciseType;
import com.garmetro.ybjkone.utils.AppUtils;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.utils.StringUtils;
import com.garmetro.ybjkone.widget.CustomToast;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The Context given to the constructor is cast to BaseExerciseActivity in setView and setDrawable,
 * and to BaseActivity when the analysis icon is tapped, so any other Context fails with a
 * ClassCastException once a question is bound.
 */
public class ExercisePagerAdapter extends PagerAdapter {
    private static final String TAG = "ExercisePagerAdapter";
    private Context mContext;
    /**
     * Holds at most three entries, because getAppExam keys them by position % 3; positions 1, 4
     * and 7 share key 1. An entry is reused only while its base ID matches the ID at the requested
     * position, and a null entry is cached when the database lacks the question.
     */
    private Map<Integer, AppExam> mDataMap;
    /**
     * The ordered base IDs, one per page; getCount reads its size. The caller's list is stored as
     * given, and removeWrongCollection removes from this same list.
     */
    private List<String> mAppBaseListData;

    /**
     * When true, dati records each answer in mWrongModeUserDaMap and posts the wrong-mode events
     * instead of the normal ones.
     */
    private boolean mWrongMode = false;
    /**
     * Maps a base ID to the answer string given in wrong mode during this adapter's life;
     * getAppExam reads it back only for the WRONG exercise type when no review map is set.
     */
    private Map<String, String> mWrongModeUserDaMap;
    /**
     * Page objects that have already been answered with POSITION_NONE during the current full
     * refresh; each one is answered that way once.
     */
    private List<Object> mUpdateItems;
    /**
     * Set by setTestMode, updateView and wrongCollectionUpdateView; cleared by getItemPosition
     * once every page has been seen, or by notifyDataSetChanged.
     */
    private boolean mUpdateAll = false;


    /**
     * Read only in createHolder, so a change affects pages created after it; pages already built
     * keep or lack their ad header until they are recreated.
     */
    private boolean isShowAd;
    /**
     * A value of 1 shows the correct answer and analysis on unanswered questions without any input
     * and hides the multi-choice confirm button; any other value lets the user answer.
     */
    private int mTestMode = 0;
    /**
     * Incremented by dati for each answer graded right; it is reset only by updateView.
     */
    private int mRightCount = 0;
    /**
     * Incremented by dati for each answer graded wrong; it is reset only by updateView, the same
     * as mRightCount.
     */
    private int mErrorCount = 0;
    /**
     * For multi-answer questions, the number of options now checked on each position; it is set to
     * 0 whenever an unanswered page is bound, changed by the option listener and deleted after a
     * valid submission.
     */
    private SparseIntArray mCheckedCounts = new SparseIntArray();


    /**
     * When non-null, getAppExam takes the user answer and status from this map, by base ID,
     * instead of querying the exercise table.
     */
    private Map<String, AppExam> mPracticeReviewMap;

    /**
     * WRONG changes how getItemPosition and getAppExam behave, and it is the only type for which
     * removeWrongCollection does anything.
     */
    private ExerciseType mExerciseType;
    /**
     * 广告类型
     */
    private ADType mADType = ADType.NONE;

    /**
     * Resolves the ad type once through initAd, so createHolder keeps using the type found here
     * for this adapter's whole life.
     */
    public ExercisePagerAdapter(Context context, List<String> appBaseListData, ExerciseType exerciseType) {
        mContext = context;
        mAppBaseListData = appBaseListData;
        mExerciseType = exerciseType;
        mDataMap = new HashMap<>();
        mWrongModeUserDaMap = new HashMap<>();
        mUpdateItems = new ArrayList<>();
        //初始化广告
        initAd();
    }

    /**
     * 初始化广告
     */
    private void initAd() {
        // The value stored here is read only in createHolder, together with isShowAd, to decide
        // whether a page gets the ad header.
        mADType = GarmeTroUtils.getADTypeNew(mContext, 2);
    }

    /**
     * Affects only pages inflated later, since createHolder reads the flag when a holder is built.
     */
    public void showAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setExamsData(Map<String, AppExam> practiceReviewMap) {
        mPracticeReviewMap = practiceReviewMap;
    }

    public void setWrongMode(boolean wrongMode) {
        mWrongMode = wrongMode;
    }

    /**
     * Converts size from the given TypedValue unit to pixels with the current display metrics; for
     * example 16 in COMPLEX_UNIT_DIP on a density of 2.0 gives 32.0.
     */
    public float getRawSize(int unit, float size) {
        Resources res = mContext.getResources();
        return TypedValue.applyDimension(unit, size, res.getDisplayMetrics());
    }

    /**
     * 设置模式
     */
    public void setTestMode(int modeIndex) {
        // Keeps the question cache and the counters; nothing here calls notifyDataSetChanged, so
        // the pages are rebuilt in the new mode only when the caller notifies the pager.
        mUpdateAll = true;
        mUpdateItems.clear();
        mTestMode = modeIndex;
    }

    /**
     * Unlike setTestMode, also drops the cached questions and zeroes both counters, so questions
     * reload from the database on rebuild and getTotalCountDone starts again from 0.
     */
    public void updateView(){
        mUpdateAll = true;
        mUpdateItems.clear();
        mDataMap.clear();
        mRightCount = 0;
        mErrorCount = 0;
    }

    /**
     * Marks every page for rebuilding as setTestMode does, but keeps the mode, the question cache
     * and the counters.
     */
    public void wrongCollectionUpdateView() {
        mUpdateAll = true;
        mUpdateItems.clear();
    }

    public int getTestMode() {
        return mTestMode;
    }

    /**
     * Counts graded answers since construction or the last updateView; for example 7 right and 3
     * wrong give 10.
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

    @Override
    public int getCount() {
        // A null ID list gives zero pages rather than an exception.
        return mAppBaseListData == null ? 0 : mAppBaseListData.size();
    }

    /**
     * Returns the live cache, keyed by position % 3 and not by position, so changes made by the
     * caller affect what getAppExam reuses.
     */
    public Map<Integer, AppExam> getExerciseData() {
        return mDataMap;
    }

    @Override
    public int getItemPosition(Object object) {
        // During a full refresh, each distinct page object returns POSITION_NONE once, so the
        // pager recreates it. The flag clears after getCount distinct objects have been seen, or
        // when the notify that asked the pager for its live pages returns.
        if (mUpdateAll && !mUpdateItems.contains(object)) {
            mUpdateItems.add(object);
            if (mUpdateItems.size() == getCount()) {
                mUpdateAll = false;
            }
            return PagerAdapter.POSITION_NONE;
        } else if (mExerciseType == ExerciseType.WRONG) {
            int index = mAppBaseListData.indexOf(object);
            if (index >= 0) {
                return index;
            }
            return PagerAdapter.POSITION_NONE;
        }
        // Other exercise types keep PagerAdapter's default, POSITION_UNCHANGED, so pages are
        // rebuilt only during a full refresh.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the inflated view itself.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every page view came from instantiateItem, so it holds a gifView, even when no GIF was
        // loaded into it.
        container.removeView((View) object);
        // A page's GIF frees its decoder with the page.
        Drawable gif = ((GifImageView) ((View) object).findViewById(R.id.gifView)).getDrawable();
        // Pages whose question had no GIF hold some other drawable or none, and are skipped.
        if (gif instanceof GifDrawable) {
            ((GifDrawable) gif).recycle();
        }
    }

    /**
     * removeWrongCollection also calls this, so deleting a question ends any full refresh still in
     * progress.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The pager has asked getItemPosition for each of its live pages by now: a full refresh
        // is done, and the pages it saw are let go.
        mUpdateAll = false;
        mUpdateItems.clear();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Returns null when the position is outside the ID list or the database lacks the
        // question; the page is then added with only the holder's theming and no question.
        AppExam appExamBase = getAppExam(position);
        // Inflated without a parent; the view is added to the container only after it is fully
        // bound.
        View view = LayoutInflater.from(mContext).inflate(R.layout.exercise_item_list_layout, null);
        // The tag is "tag" followed by the position, for example "tag5" for the page at position
        // 5.
        view.setTag("tag" + position);
        final ExamHolder examHolder = createHolder(view);
        if (appExamBase != null) {
            setView(examHolder, appExamBase, position);
        }
        container.addView(view);
        return view;
    }

    /**
     * 获取试题内容
     *
     * @param position 试题编号
     */
    public AppExam getAppExam(int position) {
        // The cache slot is the position modulo 3; for example position 7 uses slot 1, the same
        // slot as positions 1 and 4.
        int index = position % 3;
        // Negative positions and positions at or past the end return null without touching the
        // cache.
        if (position >= 0 && position < mAppBaseListData.size()) {
            AppExam appExamBase = mDataMap.get(index);
            String baseId = mAppBaseListData.get(position);
            // A slot filled by another position holds a different base ID, so it is discarded and
            // the question is loaded again.
            if (appExamBase == null || !TextUtils.equals(baseId, appExamBase.getBaseID())) {
                appExamBase = null;
            }
            if (appExamBase == null) {
                // Both the main row, filtered by the current car and subject type, and the base
                // row must exist; if either is missing, appExamBase stays null and that null is
                // cached.
                MainExam mainExam = SQLiteManager.instance().queryQuestionByBaseId(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, baseId);
                BaseExam baseExam = SQLiteManager.instance().queryQuestionByBaseId(baseId);
                if (mainExam != null && baseExam != null) {
                    appExamBase = new AppExam(mainExam, baseExam);
                    // A review map takes priority over stored data: the answer and status are
                    // copied from the entry with the same base ID.
                    if (mPracticeReviewMap != null) {
                        AppExam exam = mPracticeReviewMap.get(appExamBase.getBaseID());
                        appExamBase.setAnswer2User(exam.getAnswer2User());
                        appExamBase.setStatus(exam.getStatus());
                    } else {
                        // Other types restore the last stored answer: the status is RIGHT only
                        // when the stored correct answer equals the user answer exactly, and ERROR
                        // otherwise, including a partial multi-choice answer.
                        if (mExerciseType != ExerciseType.WRONG) {
                            Exercise exercise = SQLiteManager.instance().getExerciseData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, appExamBase.getBaseID());
                            if (exercise != null) {
                                appExamBase.setAnswer2User(exercise.getUserDa());
                                if (TextUtils.equals(exercise.getBaseDa(), exercise.getUserDa())) {
                                    appExamBase.setStatus(AnswerStatus.RIGHT);
                                } else {
                                    appExamBase.setStatus(AnswerStatus.ERROR);
                                }
                            }
                        } else {
                            // The WRONG type restores only answers given in wrong mode on this
                            // adapter instance; an empty or absent entry leaves the question
                            // unanswered, and no status is set here.
                            String userDa = mWrongModeUserDaMap.get(appExamBase.getBaseID());
                            if (!StringUtils.isEmpty(userDa)) {
                                appExamBase.setAnswer2User(userDa);
                            }
                        }
                    }
                }
                // Stores the result, or null, in the shared slot, replacing whatever another
                // position left there.
                mDataMap.put(index, appExamBase);
            }
            return appExamBase;
        }
        return null;
    }

    /**
     * Does nothing for other exercise types. For WRONG it deletes the question from the wrong
     * collection, renumbers the cache, removes the ID and notifies the pager, in that order.
     */
    public void removeWrongCollection(int position) {
        if (mExerciseType == ExerciseType.WRONG) {
            AppExam appExamBase = getAppExam(position);
            SQLiteManager.instance().deleteFromWrongCollection(appExamBase);
            Map<Integer, AppExam> newDataMap = new HashMap<>();
            Set<Integer> set = mDataMap.keySet();
            // Keys below the removed position are kept, keys above it shift down by one, and the
            // entry equal to it is dropped; for example removing position 1 from keys {0,1,2}
            // leaves {0: old 0, 1: old 2}.
            for (Integer i : set) {
                if (i < position) {
                    newDataMap.put(i, mDataMap.get(i));
                } else if (i > position) {
                    newDataMap.put(i - 1, mDataMap.get(i));
                }
            }
            mDataMap.clear();
            mDataMap.putAll(newDataMap);

            // Removing the ID shrinks getCount by one before the pager is notified.
            mAppBaseListData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void updateExerciseAnalysis(ListView analysisListView, int position) {

    }

    /**
     * Hides the analysis header and reports the load-more container finished with (true, false),
     * the opposite flags of showFx.
     */
    private void hideFx(ExamHolder examHolder) {
        examHolder.lyAnalysis.setVisibility(View.GONE);
        examHolder.loadMore.loadMoreFinish(true, false);
    }

    /**
     * Shows the analysis header and reports the load-more container finished with (false, true).
     */
    private void showFx(ExamHolder examHolder) {
        examHolder.lyAnalysis.setVisibility(View.VISIBLE);
        examHolder.loadMore.loadMoreFinish(false, true);
    }

    private void setView(final ExamHolder examHolder, final AppExam appExamBase, final int position) {
        // setView needs a BaseExerciseActivity for every theme lookup below; other contexts throw
        // here.
        final BaseExerciseActivity activity = (BaseExerciseActivity) mContext;

        final HotCommentAdapter hotCommentAdapter;
        // A freshly created holder has no adapter yet, so a new HotCommentAdapter is bound with
        // this question's base ID. The ListView wraps it together with the header views added in
        // createHolder, which is why setAnalysis unwraps a HeaderViewListAdapter.
        if (examHolder.fxListView.getAdapter() == null) {
            hotCommentAdapter = new HotCommentAdapter(mContext, null, null);
            hotCommentAdapter.setBaseId(appExamBase.getBaseID());
            hotCommentAdapter.setIsLine(true);

            examHolder.fxListView.setAdapter(hotCommentAdapter);
        } else {
            hotCommentAdapter = (HotCommentAdapter) examHolder.fxListView.getAdapter();
        }


        // Theme colours and backgrounds are applied on each bind, from the activity's theme
        // resource names.
        GarmeTroUtils.updateViewWithThemeMode(examHolder.tpView);
        GarmeTroUtils.updateViewWithThemeMode(examHolder.gifView);
        GarmeTroUtils.updateViewWithThemeMode(examHolder.nanduRating);
        examHolder.loadMore.setBackgroundResource(activity.getThemeResourceId("exercise_bg"));
        examHolder.answerLayout.setBackgroundResource(activity.getThemeResourceId("sheet_bg"));
        examHolder.lyAnalysis.setBackgroundResource(activity.getThemeResourceId("sheet_bg"));
        examHolder.leftLine.setBackgroundResource(activity.getThemeResourceId("analysis_hint"));
        examHolder.rightLine.setBackgroundResource(activity.getThemeResourceId("analysis_hint"));

        examHolder.analysisHintTv.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("analysis_hint")));
        examHolder.daNameView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("answer_title")));
        examHolder.daView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("answer_title")));
        examHolder.fxView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("answer_content")));
        examHolder.difficulty.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("answer_title")));
        examHolder.analysisIv.setImageResource(activity.getThemeResourceId("ic_analysis_msg"));

        examHolder.dtBotton.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("multiple_choice_text")));
        examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_disable_bg"));


        // An unset size reads as 0 and keeps the layout's own text and icon sizes; otherwise the
        // question and options use it, and the analysis uses it minus 2.
        int font_size = SharedUtil.getInt(mContext, "font_size");
        if (font_size != 0) {
            examHolder.tmView.setTextSize(font_size);
            examHolder.aView.setTextSize(font_size);
            examHolder.bView.setTextSize(font_size);
            examHolder.cView.setTextSize(font_size);
            examHolder.dView.setTextSize(font_size);
            examHolder.eView.setTextSize(font_size);
            examHolder.fView.setTextSize(font_size);
            examHolder.fxView.setTextSize(font_size - 2);

            // Icons scale linearly from a base size meant for 14: for example a 28px dimension
            // with font size 18 gives 28 / 14 * 18 = 36px.
            float imageSize = mContext.getResources().getDimension(R.dimen.answer_image_size) / 14 * font_size;

            RelativeLayout.LayoutParams aImageParams = (RelativeLayout.LayoutParams) examHolder.aImageView.getLayoutParams();
            aImageParams.width = (int) imageSize;
            aImageParams.height = (int) imageSize;
            aImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.aImageView.setLayoutParams(aImageParams);
            RelativeLayout.LayoutParams bImageParams = (RelativeLayout.LayoutParams) examHolder.bImageView.getLayoutParams();
            bImageParams.width = (int) imageSize;
            bImageParams.height = (int) imageSize;
            bImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.bImageView.setLayoutParams(bImageParams);
            RelativeLayout.LayoutParams cImageParams = (RelativeLayout.LayoutParams) examHolder.cImageView.getLayoutParams();
            cImageParams.width = (int) imageSize;
            cImageParams.height = (int) imageSize;
            cImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.cImageView.setLayoutParams(cImageParams);
            RelativeLayout.LayoutParams dImageParams = (RelativeLayout.LayoutParams) examHolder.dImageView.getLayoutParams();
            dImageParams.width = (int) imageSize;
            dImageParams.height = (int) imageSize;
            dImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.dImageView.setLayoutParams(dImageParams);
            RelativeLayout.LayoutParams eImageParams = (RelativeLayout.LayoutParams) examHolder.eImageView.getLayoutParams();
            eImageParams.width = (int) imageSize;
            eImageParams.height = (int) imageSize;
            eImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.eImageView.setLayoutParams(eImageParams);
            RelativeLayout.LayoutParams fImageParams = (RelativeLayout.LayoutParams) examHolder.fImageView.getLayoutParams();
            fImageParams.width = (int) imageSize;
            fImageParams.height = (int) imageSize;
            fImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            examHolder.fImageView.setLayoutParams(fImageParams);


            // Left padding grows by the icon's growth over its 14 base size, dimension / 14 *
            // (size - 14); for example 28px at size 18 adds 8px, and size 12 subtracts 4px. The
            // same padding, taken from aView, is applied to every option.
            int paddingLeft = (int) (examHolder.aView.getPaddingLeft() + (imageSize / font_size * (font_size - 14)));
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

        String baseId = appExamBase.getBaseID();
        examHolder.baseIdTv.setText(baseId.toUpperCase());
        // Numbering is one-based: position 0 shows "1." followed by the question text.
        examHolder.tmView.setText(position + 1 + "." + appExamBase.getQuestion());
        examHolder.daView.setText("  " + appExamBase.getAnswer());

        // Ranks 5 and 1 are swapped before display, and 2 to 4 are shown unchanged; for example a
        // stored 5 shows one star and a stored 1 shows five.
        int onlineNanDu = appExamBase.getEasyRank();
        if (onlineNanDu == 5) {
            onlineNanDu = 1;
        } else if (onlineNanDu == 1) {
            onlineNanDu = 5;
        }

        examHolder.nanduRating.setRating(onlineNanDu);
        // When HTML is on and the analysis is empty, fxView is left untouched; when HTML is off,
        // the plain text is set even if it is empty.
        if (Variable.HTML_SWITCH) {
            if (!StringUtils.isEmpty(appExamBase.getAnalysis())) {
                GarmeTroUtils.fromHtml(mContext, examHolder.fxView, appExamBase.getAnalysis(), Variable.WIDTH / 2);
            }
        } else {
            examHolder.fxView.setText(appExamBase.getAnalysis());
        }

        // Unlike mADType, this ad type is looked up on every bind, with a different argument. SELF
        // replaces the text analysis with an image.
        ADType adType = GarmeTroUtils.getADTypeNew(mContext, 3);
        if (adType == ADType.SELF) {
            examHolder.analysisLayout.setVisibility(View.GONE);
            examHolder.analysisAdIv.setVisibility(View.VISIBLE);
            GarmeTroUtils.updateViewWithThemeMode(examHolder.analysisAdIv);
        } else {
            examHolder.analysisAdIv.setVisibility(View.GONE);
            examHolder.analysisLayout.setVisibility(View.VISIBLE);
        }

        // tx 1 shows just A and B, labelled 正确 and 错误, and hides C to F and the confirm button. tx
        // 2 shows each non-empty option with no button. Any other tx shows non-empty options plus
        // the confirm button unless mTestMode is 1.
        int tx = appExamBase.getType();
        if (tx == 1) {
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
        } else if (tx == 2) {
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
        } else {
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
            // In mode 1 the answer is shown at once, so multi-choice pages get no confirm button.
            if (mTestMode == 1) {
                examHolder.dtBotton.setVisibility(View.GONE);
            } else {
                examHolder.dtBotton.setVisibility(View.VISIBLE);
            }
        }

        // The picture comes from the app assets under ASSETS_IMAGE_PATH; a null bitmap shows a
        // placeholder and is logged to file.
        if (!TextUtils.isEmpty(appExamBase.getImageFile())) {
            String path = Variable.ASSETS_IMAGE_PATH + appExamBase.getImageFile();
            examHolder.tpView.setVisibility(View.VISIBLE);
            Bitmap bitmap = ImageUtils.getAssetsImage(mContext, path);
            if (bitmap != null) {
                examHolder.tpView.setImageBitmap(bitmap);
                // A bitmap with a zero width or height is still shown, but the problem is logged
                // to file.
                if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                    //试题图片问题
                    FileHelper.saveInfo2File("试题图片展示错误 position:" + position + " baseId:" + appExamBase.getBaseID() + " image path:" + path + " image width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                }
            } else {
                //试题图片问题
                examHolder.tpView.setImageResource(R.drawable.ic_no_picture);
                FileHelper.saveInfo2File("试题图片展示错误 position:" + position + " baseId:" + appExamBase.getBaseID() + " image path:" + path + " image is null");
            }
        } else {
            examHolder.tpView.setVisibility(View.GONE);
        }

        // A tap within CLICK_INTERVAL of the previous tap is ignored but still restarts the
        // window, so steady rapid tapping stays ignored. lastTime starts at 0, so the first tap
        // always opens the viewer.
        examHolder.tpView.setOnClickListener(new View.OnClickListener() {
            long lastTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastTime < Variable.CLICK_INTERVAL) {
                    lastTime = System.currentTimeMillis();
                } else {
                    lastTime = System.currentTimeMillis();
                    String netFileName = GarmeTroUtils.getImageUrl() + appExamBase.getClearPicture();
                    String imageFile = Variable.ASSETS_IMAGE_PATH + appExamBase.getImageFile();
                    // With no clear-picture name the bundled asset is opened; with one, the
                    // network image is opened only on Wi-Fi, and the asset otherwise.
                    if (TextUtils.isEmpty(appExamBase.getClearPicture())) {
                        GarmeTroUtils.imageBrowse(mContext, "file:///android_asset/" + imageFile);
                    } else {
                        if (AppUtils.isWifi(mContext)) {
                            GarmeTroUtils.imageBrowse(mContext, netFileName);
                        } else {
                            GarmeTroUtils.imageBrowse(mContext, "file:///android_asset/" + imageFile);
                        }
                    }
                }
            }
        });

        // Video questions prefer a GIF named after the video file under FILE_PATH + "gif/"; when
        // external storage is not mounted, the file is missing or decoding throws, the video is
        // played from Mp4Resource instead.
        if (!TextUtils.isEmpty(appExamBase.getVideoFile())) {
            boolean isSuccessful = false;
            // The GIF path is tried only when external storage reports MEDIA_MOUNTED; otherwise
            // isSuccessful stays false and the video fallback runs.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File gifFile = new File(Variable.FILE_PATH + "gif/" + appExamBase.getVideoFile() + ".gif");
                if (gifFile.exists()) {
                    try {
                        GifDrawable drawable = new GifDrawable(gifFile);
                        examHolder.gifView.setVisibility(View.VISIBLE);
                        examHolder.gifView.setImageDrawable(drawable);
                        // The GifDrawable serves as the controller's player, so the standard play,
                        // pause and seek controls act on the animation.
                        MediaController mediaController = new MediaController(mContext);
                        mediaController.setMediaPlayer(drawable);
                        mediaController.show();
                        isSuccessful = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        isSuccessful = false;
                    }
                }
            }
            // The GIF view is hidden before the fallback, so a failed decode never leaves an empty
            // GIF area.
            if (!isSuccessful) {
                examHolder.gifView.setVisibility(View.GONE);
                Mp4Resource mp4Resource = new Mp4Resource();
                mp4Resource.setContext(mContext);
                Uri uri = mp4Resource.getUri(appExamBase.getVideoFile());
                if (uri != null) {
                    // Returning true marks each playback error as handled, so VideoView shows no
                    // error dialog of its own.
                    examHolder.spView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            return true;
                        }
                    });
                    // Playback starts and loops once the media is prepared, so the clip repeats
                    // while the page is shown.
                    examHolder.spView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                                mediaPlayer.setLooping(true);
                            }
                        }
                    });
                    examHolder.spView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                        }
                    });
                    // When the URI is null, spView is left as it is and no playback starts.
                    examHolder.spView.setVideoURI(uri);
                    examHolder.spView.start();

                    examHolder.spView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            examHolder.spView.setVisibility(View.GONE);
            examHolder.gifView.setVisibility(View.GONE);
        }

        // An answer already exists, from the cache, the review map or the database: the page shows
        // the analysis, locks every option and marks right and wrong choices; no listener is
        // attached.
        if (!TextUtils.isEmpty(appExamBase.getAnswer2User())) {
            examHolder.explainLayout.setVisibility(View.VISIBLE);
            setAnalysis(examHolder, appExamBase);

            //禁用选择题
            examHolder.aView.setEnabled(false);
            examHolder.bView.setEnabled(false);
            examHolder.cView.setEnabled(false);
            examHolder.dView.setEnabled(false);
            examHolder.eView.setEnabled(false);
            examHolder.fView.setEnabled(false);

            examHolder.dtBotton.setVisibility(View.GONE);
            setAnswerDrawable(examHolder, appExamBase.getAnswer(), appExamBase.getAnswer2User(), tx);
        } else {
            // An unanswered page always starts with zero checked options, even if an earlier bind
            // of this position left a count.
            mCheckedCounts.put(position, 0);
            // Mode 1 shows the correct options at once and attaches no answer listeners, so
            // nothing is graded on this page.
            if (mTestMode == 1) {
                examHolder.explainLayout.setVisibility(View.VISIBLE);
                setAnalysis(examHolder, appExamBase);
                //取消选择样式
                examHolder.aView.setBackgroundDrawable(null);
                examHolder.bView.setBackgroundDrawable(null);
                examHolder.cView.setBackgroundDrawable(null);
                examHolder.dView.setBackgroundDrawable(null);
                examHolder.eView.setBackgroundDrawable(null);
                examHolder.fView.setBackgroundDrawable(null);

                // tx 1 matches the whole label and tx 2 a single letter; other types mark each
                // letter contained in the answer, so "ACD" marks A, C and D.
                if (tx == 1 || tx == 2) {
                    if (tx == 1) {
                        if ("正确".equals(appExamBase.getAnswer())) {
                            examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        }
                        if ("错误".equals(appExamBase.getAnswer())) {
                            examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        }
                    } else if (tx == 2) {
                        if ("A".equals(appExamBase.getAnswer())) {
                            examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        } else if ("B".equals(appExamBase.getAnswer())) {
                            examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        } else if ("C".equals(appExamBase.getAnswer())) {
                            examHolder.cView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        } else if ("D".equals(appExamBase.getAnswer())) {
                            examHolder.dView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        } else if ("E".equals(appExamBase.getAnswer())) {
                            examHolder.eView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        } else if ("F".equals(appExamBase.getAnswer())) {
                            examHolder.fView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                            examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                        }
                    }
                } else {
                    if (appExamBase.getAnswer().indexOf("A") > -1) {
                        examHolder.aView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.aImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                    if (appExamBase.getAnswer().indexOf("B") > -1) {
                        examHolder.bView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.bImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                    if (appExamBase.getAnswer().indexOf("C") > -1) {
                        examHolder.cView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.cImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                    if (appExamBase.getAnswer().indexOf("D") > -1) {
                        examHolder.dView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.dImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                    if (appExamBase.getAnswer().indexOf("E") > -1) {
                        examHolder.eView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.eImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                    if (appExamBase.getAnswer().indexOf("F") > -1) {
                        examHolder.fView.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("option_right_text")));
                        examHolder.fImageView.setBackgroundResource(activity.getThemeResourceId("ic_right"));
                    }
                }
            } else {
                // Normal answering: the analysis stays hidden, and comments left in the list are
                // cleared until the question is answered.
                examHolder.explainLayout.setVisibility(View.GONE);
                hideFx(examHolder);

                if (hotCommentAdapter.getCount() > 0) {
                    hotCommentAdapter.updataList(null);
                }

                // Options are unchecked before any listener is attached, so this reset never
                // triggers grading.
                examHolder.aView.setChecked(false);
                examHolder.bView.setChecked(false);
                examHolder.cView.setChecked(false);
                examHolder.dView.setChecked(false);
                examHolder.eView.setChecked(false);
                examHolder.fView.setChecked(false);
                // For true/false and single choice, the first check grades at once through dati,
                // which then disables every option so no further taps reach it.
                if (tx == 1 || tx == 2) {
                    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            dati(examHolder, appExamBase, position);
                        }
                    };
                    examHolder.aView.setOnCheckedChangeListener(listener);
                    examHolder.bView.setOnCheckedChangeListener(listener);
                    if (tx == 2) {
                        examHolder.cView.setOnCheckedChangeListener(listener);
                        examHolder.dView.setOnCheckedChangeListener(listener);
                        examHolder.eView.setOnCheckedChangeListener(listener);
                        examHolder.fView.setOnCheckedChangeListener(listener);
                    }
                } else {
                    // Multi-choice keeps a running count of checked options per position; each
                    // change also swaps that option's icon and text colour between focused and
                    // normal.
                    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            int checked_num = mCheckedCounts.get(position);
                            if (isChecked) {
                                checked_num++;
                            } else {
                                checked_num--;
                            }
                            mCheckedCounts.put(position, checked_num);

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
                            // The button looks active only from two checks up; for example
                            // checking A and C gives 2 and the active style, and unchecking C
                            // drops to 1 and the disabled style.
                            if (checked_num < 2) {
                                examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_disable_bg"));
                            } else {
                                examHolder.dtBotton.setBackgroundResource(activity.getThemeResourceId("btn_confirm_bg"));
                            }
                        }
                    };
                    examHolder.aView.setOnCheckedChangeListener(listener);
                    examHolder.bView.setOnCheckedChangeListener(listener);
                    examHolder.cView.setOnCheckedChangeListener(listener);
                    examHolder.dView.setOnCheckedChangeListener(listener);
                    examHolder.eView.setOnCheckedChangeListener(listener);
                    examHolder.fView.setOnCheckedChangeListener(listener);

                    // The background alone does not disable the button, so this click handler
                    // repeats the check: 0 checked and 1 checked each show a toast, and 2 or more
                    // grade the answer and then drop the count.
                    examHolder.dtBotton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int checked_num = mCheckedCounts.get(position);
                            if (checked_num == 0) {
                                CustomToast.getInstance(mContext).showToast("请选择答案");
                            } else if (checked_num == 1) {
                                CustomToast.getInstance(mContext).showToast("至少选择两个答案");
                            } else {
                                dati(examHolder, appExamBase, position);
                                mCheckedCounts.delete(position);
                            }

                        }
                    });
                }
            }
        }


        // Opens AnalysisActivity for this base ID in edit mode through the BaseActivity animated
        // start, so the context must also be a BaseActivity.
        examHolder.analysisIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AnalysisActivity.class);
                intent.putExtra(AnalysisActivity.BASE_ID_KEY, appExamBase.getBaseID());
                intent.putExtra(AnalysisActivity.MODE_KEY, AnalysisActivity.EDIT_MODE);
                ((BaseActivity) mContext).startAnimActivity(intent);
            }
        });
    }

    /**
     * When the switch is off the analysis is hidden. When the list has no adapter, an error is
     * logged and nothing changes. An empty comment adapter is filled first, and the header is
     * shown only if comments load; in every other case the header is shown at once.
     */
    private void setAnalysis(final ExamHolder examHolder, final AppExam appExamBase) {
        if (Variable.ANALYSIS_SWITCH) {
            final ListAdapter listAdapter = examHolder.fxListView.getAdapter();
            if (listAdapter == null) {
                Logger.e(TAG, "setAnalysis error");
                return;
            }
            // addHeaderView makes the ListView return a HeaderViewListAdapter, so the comment
            // adapter is reached through getWrappedAdapter.
            if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
                if (headerViewListAdapter.getWrappedAdapter() != null && headerViewListAdapter.getWrappedAdapter() instanceof HotCommentAdapter) {
                    HotCommentAdapter hotCommentAdapter = (HotCommentAdapter) headerViewListAdapter.getWrappedAdapter();
                    // Comments load only while the list is empty, so answering again on the same
                    // page does not reload them.
                    if (hotCommentAdapter.getCount() == 0) {
                        //获取评论
                        getAnalysisData(examHolder, appExamBase.getBaseID(), hotCommentAdapter);
                        Logger.d(TAG, "getAnalysisData");
                        return;
                    }
                }
            }
            // Reached with comments already loaded, or when the list adapter is not the expected
            // wrapper.
            showFx(examHolder);
        } else {
            hideFx(examHolder);
        }
    }

    /**
     * Reads a JSON list of hot comments from the assets at ASSETS_HOT_PATH + baseId + ".txt"; for
     * base ID "abc" the file is "abc.txt" under that path.
     */
    private void getAnalysisData(final ExamHolder examHolder, final String baseId, final HotCommentAdapter hotCommentAdapter) {

        // The text read here is parsed with a Gson TypeToken into a list of SmallHotCommemtBean.
        String hotCommentsJson = FileHelper.getTextFromAsset(mContext, Constant.ASSETS_HOT_PATH + baseId + ".txt");
        ArrayList<SmallHotCommemtBean> arr = (ArrayList<SmallHotCommemtBean>) AppUtils.fromJson(hotCommentsJson, new TypeToken<ArrayList<SmallHotCommemtBean>>() {
        });
        // A null or empty result leaves the analysis header hidden, since showFx is called only
        // after comments are loaded.
        if (arr != null && arr.size() > 0) {
            hotCommentAdapter.updataList(arr);
            showFx(examHolder);
        }
    }

    /**
     * The single grading path for every answer listener and the confirm button. It shows the
     * analysis, locks the options, builds the answer, marks it, stores it, updates the counters
     * and posts events, in that order.
     */
    private void dati(final ExamHolder examHolder, final AppExam appExamBase, final int position) {

        setAnalysis(examHolder, appExamBase);

        examHolder.aView.setEnabled(false);
        examHolder.bView.setEnabled(false);
        examHolder.cView.setEnabled(false);
        examHolder.dView.setEnabled(false);
        examHolder.eView.setEnabled(false);
        examHolder.fView.setEnabled(false);

        examHolder.dtBotton.setVisibility(View.GONE);

        // The answer is built in fixed A to F order whatever order the boxes were checked in; for
        // example checking C and then A gives "AC".
        String userAnswer = "";
        int tx = appExamBase.getType();
        // For true/false, A wins if it is checked; with neither checked, the answer stays empty.
        if (tx == 1) {
            if (examHolder.aView.isChecked()) {
                userAnswer += "正确";
            } else if (examHolder.bView.isChecked()) {
                userAnswer += "错误";
            }
        } else {
            if (examHolder.aView.isChecked()) {
                userAnswer += "A";
            }
            if (examHolder.bView.isChecked()) {
                userAnswer += "B";
            }
            if (examHolder.cView.isChecked()) {
                userAnswer += "C";
            }
            if (examHolder.dView.isChecked()) {
                userAnswer += "D";
            }
            if (examHolder.eView.isChecked()) {
                userAnswer += "E";
            }
            if (examHolder.fView.isChecked()) {
                userAnswer += "F";
            }
        }
        examHolder.explainLayout.setVisibility(View.VISIBLE);
        setAnswerDrawable(examHolder, appExamBase.getAnswer(), userAnswer, tx);
        // Setting the answer on the cached AppExam makes a later bind of this page show it as
        // answered.
        appExamBase.setAnswer2User(userAnswer);
        // The question, with its new user answer, is written to the exercise statistics table.
        SQLiteManager.instance().insert2ExerciseStatistics(appExamBase);
        // Only in wrong mode is the answer kept in memory, where getAppExam can find it for the
        // WRONG type.
        if (mWrongMode) {
            mWrongModeUserDaMap.put(appExamBase.getBaseID(), userAnswer);
        }
        // Grading is exact string equality, so a partial multi-choice answer such as "AB" against
        // "ABD" counts as an error.
        if (TextUtils.equals(appExamBase.getAnswer(), userAnswer)) {
            appExamBase.setStatus(AnswerStatus.RIGHT);
            mRightCount++;
            boolean auto_next = SharedUtil.getBoolean(mContext, "auto_next", true);
            if (mWrongMode) {
                boolean right_remove = SharedUtil.getBoolean(mContext, "right_remove", false);
                // With right_remove on, only ERROR_MODE_REMOVE_FROM_ERRORS is posted and auto_next is not applied.
                if (right_remove) {
                    RxBus.getDefault().post(RxBean.instance(RxConstant.ERROR_MODE_REMOVE_FROM_ERRORS, ""));
                } else {
                    RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_UPDATE_ERRORS, ""));
                    if (auto_next) {
                        RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_NEXT_PAGE, ""));
                    }
                }
            } else {
                RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_UPDATE_ERRORS, ""));
                if (auto_next) {
                    RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_NEXT_PAGE, ""));
                }
            }
        } else {
            mErrorCount++;
            appExamBase.setStatus(AnswerStatus.ERROR);
            //错题本模式不加入错题
            if (!mWrongMode) {
                // Outside wrong mode, an error also posts SYN_WRONG_COLLECTIONS with the current
                // subject type; EXERCISE_PUT_INTO_ERRORS is posted on every error.
                RxBus.getDefault().post(RxBean.instance(RxConstant.SYN_WRONG_COLLECTIONS, Variable.SUBJECT_TYPE));
            }
            RxBus.getDefault().post(RxBean.instance(RxConstant.EXERCISE_PUT_INTO_ERRORS, ""));
        }
        // A progress event is posted after every graded answer, right or wrong.
        RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_EXERCISE_PROGRESS, ""));
    }

    /**
     * Runs setDrawable for all six letters and both true/false labels. Matching is by substring,
     * and the letters never occur in the labels, so only the signs of the question's own kind take
     * effect.
     */
    public void setAnswerDrawable(ExamHolder examHolder, String correctAnswer, String userAnswer, int tx) {
        setDrawable(examHolder, correctAnswer, userAnswer, "A", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "B", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "C", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "D", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "E", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "F", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "正确", tx);
        setDrawable(examHolder, correctAnswer, userAnswer, "错误", tx);
    }

    /**
     * Chosen and correct shows the right style; correct but not chosen shows right-coloured text,
     * with the letter's _mul icon when tx is 3 and the right icon otherwise; chosen but not
     * correct shows the wrong style. A sign in neither answer is left unchanged.
     */
    private void setDrawable(ExamHolder examHolder, String correctAnswer, String userAnswer, String sign, int tx) {
        CheckBox cb = getCheckBoxByText(examHolder, sign);
        ImageView imageView = getImageViewByText(examHolder, sign);


        // Takes the correct answer "ABD" and the user answer "AC": A is chosen and correct, B and
        // D are missed, and C is wrong.
        if (userAnswer.contains(sign) && correctAnswer.contains(sign)) {
            //正确
            cb.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_right_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_right"));
        } else if (!userAnswer.contains(sign) && correctAnswer.contains(sign)) {
            //漏选
            cb.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_right_text")));
            // Only tx 3 uses the _mul icons, and only for letters; the missed true/false labels
            // get the right icon.
            if (tx == 3) {
                String drawableId = null;
                if ("A".equals(sign)) {
                    drawableId = "ic_a_mul";
                } else if ("B".equals(sign)) {
                    drawableId = "ic_b_mul";
                } else if ("C".equals(sign)) {
                    drawableId = "ic_c_mul";
                } else if ("D".equals(sign)) {
                    drawableId = "ic_d_mul";
                } else if ("E".equals(sign)) {
                    drawableId = "ic_e_mul";
                } else if ("F".equals(sign)) {
                    drawableId = "ic_f_mul";
                }
                imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId(drawableId));
            } else {
                imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_right"));
            }
        } else if (userAnswer.contains(sign) && !correctAnswer.contains(sign)) {
            //错误
            cb.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("option_wrong_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_wrong"));
        }
    }

    /**
     * Both true/false labels map onto the A and B views; a text that is none of the eight signs
     * returns null.
     */
    private CheckBox getCheckBoxByText(ExamHolder examHolder, String text) {
        CheckBox cb = null;
        if ("A".equals(text)) {
            cb = examHolder.aView;
        } else if ("B".equals(text)) {
            cb = examHolder.bView;
        } else if ("C".equals(text)) {
            cb = examHolder.cView;
        } else if ("D".equals(text)) {
            cb = examHolder.dView;
        } else if ("E".equals(text)) {
            cb = examHolder.eView;
        } else if ("F".equals(text)) {
            cb = examHolder.fView;
        } else if ("正确".equals(text)) {
            cb = examHolder.aView;
        } else if ("错误".equals(text)) {
            cb = examHolder.bView;
        }
        return cb;
    }

    /**
     * Mirrors getCheckBoxByText for the icon views, mapping 正确 and 错误 onto the A and B icons.
     */
    private ImageView getImageViewByText(ExamHolder examHolder, String text) {
        ImageView iv = null;
        if ("A".equals(text)) {
            iv = examHolder.aImageView;
        } else if ("B".equals(text)) {
            iv = examHolder.bImageView;
        } else if ("C".equals(text)) {
            iv = examHolder.cImageView;
        } else if ("D".equals(text)) {
            iv = examHolder.dImageView;
        } else if ("E".equals(text)) {
            iv = examHolder.eImageView;
        } else if ("F".equals(text)) {
            iv = examHolder.fImageView;
        } else if ("正确".equals(text)) {
            iv = examHolder.aImageView;
        } else if ("错误".equals(text)) {
            iv = examHolder.bImageView;
        }
        return iv;
    }

    /**
     * Builds a holder from three header views added to the page's ListView in order: the optional
     * ad view, the question view and the analysis view. Every later field is found inside those
     * two fixed headers, not in the page view.
     */
    public ExamHolder createHolder(View convertView) {
        ExamHolder examHolder = new ExamHolder();
        examHolder.loadMore = (LoadMoreListViewContainer) convertView.findViewById(R.id.load_more_container);
        examHolder.fxListView = (ListView) convertView.findViewById(R.id.exercise_lv);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The ad view is always inflated but becomes a header only when ads are on and the ad type
        // is not NONE; baiduLayout stays null otherwise.
        View baiduAdView = layoutInflater.inflate(R.layout.copy_baidu_ad_layout, null);

        View hView = layoutInflater.inflate(R.layout.exercise_top_layout, null);
        View hfxView = layoutInflater.inflate(R.layout.exercise_analyze_top_layout, null);


        // Header order fixes their display order, so the ad, when present, sits above the
        // question.
        if (isShowAd && mADType != ADType.NONE) {
            GarmeTroUtils.updateViewWithThemeMode(baiduAdView);
            baiduAdView.setTag("adView");
            examHolder.baiduLayout = (RelativeLayout) baiduAdView.findViewById(R.id.copy_baidu_layout);
            examHolder.fxListView.addHeaderView(baiduAdView);
        }

        // The question header must be added before the analysis header so that the analysis
        // appears below the question.
        examHolder.fxListView.addHeaderView(hView);
        examHolder.fxListView.addHeaderView(hfxView);

        examHolder.lyAnalysis = hfxView.findViewById(R.id.lyAnalysis);
        examHolder.baseIdTv = (TextView) hView.findViewById(R.id.baseId_tv);
        examHolder.tmView = (TextView) hView.findViewById(R.id.tmView);
        examHolder.tpView = (ImageView) hView.findViewById(R.id.tpView);
        examHolder.gifView = (GifImageView) hView.findViewById(R.id.gifView);
        examHolder.spView = (VideoView) hView.findViewById(R.id.spView);
        examHolder.aView = (CheckBox) hView.findViewById(R.id.aView);
        examHolder.aImageView = (ImageView) hView.findViewById(R.id.aImageView);
        examHolder.bView = (CheckBox) hView.findViewById(R.id.bView);
        examHolder.bImageView = (ImageView) hView.findViewById(R.id.bImageView);
        examHolder.cView = (CheckBox) hView.findViewById(R.id.cView);
        examHolder.cImageView = (ImageView) hView.findViewById(R.id.cImageView);
        examHolder.dView = (CheckBox) hView.findViewById(R.id.dView);
        examHolder.dImageView = (ImageView) hView.findViewById(R.id.dImageView);
        examHolder.eView = (CheckBox) hView.findViewById(R.id.eView);
        examHolder.eImageView = (ImageView) hView.findViewById(R.id.eImageView);
        examHolder.fView = (CheckBox) hView.findViewById(R.id.fView);
        examHolder.fImageView = (ImageView) hView.findViewById(R.id.fImageView);
        examHolder.dtBotton = (Button) hView.findViewById(R.id.dtBotton);
        examHolder.explainLayout = (LinearLayout) hView.findViewById(R.id.explainLayout);
        examHolder.daView = (TextView) hView.findViewById(R.id.daView);
        examHolder.fxView = (TextView) hView.findViewById(R.id.fxView);
        examHolder.answerLayout = (LinearLayout) hView.findViewById(R.id.answer_layout);

        examHolder.nanduRating = (RatingBar) hView.findViewById(R.id.nanduRating);
        examHolder.analysisLayout = (LinearLayout) hView.findViewById(R.id.analysis_layout);
        examHolder.analysisHintTv = (TextView) hView.findViewById(R.id.analysis_hint_tv);
        examHolder.analysisAdIv = (ImageView) hView.findViewById(R.id.analysis_ad_iv);
        examHolder.leftLine = hView.findViewById(R.id.analysis_left_line);
        examHolder.rightLine = hView.findViewById(R.id.analysis_right_line);

        examHolder.daNameView = (TextView) hView.findViewById(R.id.daNameView);
        examHolder.difficulty = (TextView) hView.findViewById(R.id.difficulty);
        examHolder.analysisIv = (ImageView) hfxView.findViewById(R.id.analysis_iv);
        examHolder.commentTitle = (TextView) hfxView.findViewById(R.id.commentTitle);

        // Starting text colours are set only for a BaseExerciseActivity context; setView later
        // casts without this check.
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
     * Field bag for one page's views; instantiateItem creates a new holder for each page, and that
     * page's listeners keep it alive.
     */
    public static class ExamHolder {
        ListView fxListView;//评论列表

        LoadMoreListViewContainer loadMore;
        RelativeLayout baiduLayout;

        View rightLine;//右线
        View leftLine;//左线
        View lyAnalysis;//广告、文字解析、评论提示

        TextView analysisHintTv;//解析提示
        ImageView analysisAdIv;//广告
        LinearLayout analysisLayout;//文字解析

        TextView baseIdTv;//题号
        TextView tmView;//题目
        ImageView tpView;//图片
        GifImageView gifView;//gif
        VideoView spView;//视频
        CheckBox aView;//A选项
        ImageView aImageView;//A选项标记
        CheckBox bView;//B选项
        ImageView bImageView;//B选项标记
        CheckBox cView;//C选项
        ImageView cImageView;//C选项标记
        CheckBox dView;//D选项
        ImageView dImageView;//D试题标记
        CheckBox eView;//e选项
        ImageView eImageView;//E选项标记
        CheckBox fView;//F选项
        ImageView fImageView;//F选项标记
        /**
         * Confirm button for multi-choice answers; it is hidden for the other types, once
         * answered, and in mode 1.
         */
        Button dtBotton;
        /**
         * Shown once the question is answered, or at once in mode 1; hidden while answering.
         */
        LinearLayout explainLayout;
        LinearLayout answerLayout;//答案整体布局
        RatingBar nanduRating;//难度系数
        TextView daView;//答案
        TextView daNameView;//答案
        TextView difficulty;//难度
        TextView fxView;//解析
        ImageView analysisIv;//点击跳转解析
        TextView commentTitle;//最热评论
    }
}
