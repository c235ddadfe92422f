/*
 * Runs a paged mock exam in which each page shows one AppExam question: its text, options,
 * optional asset image and looping video, difficulty and explanation. The user answers each
 * question once, either by ticking an option check box or, for multiple choice, through a confirm
 * button. Both paths end in dati, which builds the answer string, marks each option right or wrong
 * and writes the status and answer back into the shared AppExam list. dati also updates the right
 * and error counters, stores wrong questions and sends integer codes through the Action1 set with
 * setAcition1. Pages are rebuilt from the stored status, so a page instantiated again shows its
 * earlier result.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.image.ImageUtils;
import com.garmetro.ybjkone.image.Mp4Resource;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.AppUtils;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomDialog;
import com.garmetro.ybjkone.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MockTestPagerAdapter extends PagerAdapter {

    private List<AppExam> mListData;
    /**
     * Per-position number of boxes currently ticked on an unanswered multiple-choice page. It is
     * reset to 0 whenever the page is built and removed after a successful submit. SparseIntArray
     * returns 0 for a missing key.
     */
    private SparseIntArray mCheckedCounts = new SparseIntArray();
    private Context mContext;
    /**
     * Receives the codes emitted in dati: 1 after every submitted answer, 2 for each wrong one, 3
     * from the confirm button of the finish dialog and 4 from the hand-in button of the
     * error-limit dialog.
     */
    private Action1<Integer> mAction1;
    /**
     * Together with mUpdateItems, makes getItemPosition answer POSITION_NONE once per distinct
     * page object after updateView.
     */
    private boolean mUpdateAll = false;
    private List<Object> mUpdateItems;
    /**
     * When 1, every page shows the explanation block, hides the confirm button and locks the
     * options with the answer colours already applied.
     */
    private int mTestMode = 0;//1 为查看答案模式
    private int mRightCount = 0;//答对个数
    private int mErrorCount = 0;//答错个数
    /**
     * Wrong answers allowed before the fail dialog appears; the dialog shows when mErrorCount goes
     * above it, e.g. on the 11th wrong answer when the limit is 10.
     */
    private int mMaxErrorCount = 0;//最大错题个数
    private String mTijiaoTip;//交卷提示
    /**
     * Holds whichever dialog was built last: the error-limit dialog is created lazily once, while
     * the finish dialog is created anew each time its condition holds.
     */
    private CustomDialog ybDialog;
    /**
     * Set after the error-limit dialog has been shown, so later wrong answers don't show it again.
     */
    private boolean isShowmMax_tiShi = false;
    private String mMax_tiShi;//达到最大错误数的提示语

    /**
     * Leaves no way to build the adapter without a context and a question list.
     */
    private MockTestPagerAdapter(){}

    public MockTestPagerAdapter(Context context, List<AppExam> listData){
        this.mContext = context;
        this.mListData = listData;

        // Subject ONE allows 10 wrong answers and uses the 100-question prompts; every other
        // subject allows 5 and uses the 50-question prompts.
        if (Variable.SUBJECT_TYPE == SubjectType.ONE){
            mMaxErrorCount = 10;
            mMax_tiShi = "您已经做错了11题，本次考试不及格。";
            mTijiaoTip = "您已完成100题（共100题），确定要交卷吗？";
        } else {
            mMaxErrorCount = 5;
            mMax_tiShi = "您已经做错了6题，本次考试不及格。";
            mTijiaoTip = "您已完成50题（共50题），确定要交卷吗？";
        }

        mUpdateItems = new ArrayList<>();
    }

    /**
     * Set this before any answer can be submitted, since dati passes it to Observable.subscribe on
     * each answer; the codes arrive synchronously on the calling thread.
     */
    public void setAcition1(Action1<Integer> acition1){
        this.mAction1 = acition1;
    }

    /**
     * Only arms the flag; the rebuilding happens when ViewPager next calls getItemPosition, as it
     * does during notifyDataSetChanged.
     */
    public void updateView(){
        mUpdateAll = true;
        mUpdateItems.clear();
    }

    /**
     * 做过的题目总数
     */
    public int getTotalCountDone(){
        // Counts submitted answers only, e.g. 40 right and 3 wrong gives 43.
        return mErrorCount + mRightCount;
    }

    public int getErrorCount(){
        return mErrorCount;
    }

    public int getRightCount(){
        return mRightCount;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = POSITION_NONE;
        // While an update is armed, each page object not yet seen is recorded and reported as
        // POSITION_NONE, which makes ViewPager destroy and re-instantiate it. An object already
        // recorded falls through to the default result. Once as many objects are recorded as there
        // are questions, the flag drops.
        if (mUpdateAll && !mUpdateItems.contains(object)){
            mUpdateItems.add(object);
            if (mUpdateItems.size() == getCount()){
                mUpdateAll = false;
            }
        } else {
            position = super.getItemPosition(object);
        }
        return position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so an identity
        // check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppExam appExamBase = mListData.get(position);

        // Inflated with a null root, so the XML root's layout params are not applied; the view is
        // attached through container.addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_question_row, null);

        ExamHolder itemHolder = createHolder(view);

        // A null AppExam entry still yields a plain page from the layout, keeping page positions
        // aligned with list indexes.
        if (appExamBase != null){
            setView(itemHolder, appExamBase, position);
        }
        container.addView(view);

        return view;
    }

    /**
     * The listeners created here capture examHolder, appExamBase and position. Each page's
     * callbacks therefore act only on that page's views, question and counter entry.
     */
    private void setView(final ExamHolder examHolder, final AppExam appExamBase, final int position){
        //题目
        examHolder.tmView.setText("　  " + appExamBase.getQuestion());
        //答案
        examHolder.daView.setText("  " + appExamBase.getAnswer());
        //难度值 5 与 1 互换
        int nandu = appExamBase.getEasyRank();
        // Difficulty is inverted only at the ends: rank 5 shows one star and rank 1 shows five,
        // while 2, 3 and 4 pass through unchanged.
        if (nandu == 5){
            nandu = 1;
        } else if (nandu == 1){
            nandu = 5;
        }
        //分析
        examHolder.fxView.setText(appExamBase.getAnalysis());
        //难度
        examHolder.nanduRating.setRating(nandu);

        //设置字体大小
        int fontSize = SharedUtil.getInt(mContext, "font_size");
        // A stored 0 keeps the layout's sizes. Otherwise options use the saved size in sp and the
        // question one more, e.g. 16 gives options 16 and question 17; the answer and explanation
        // texts are not resized.
        if (fontSize != 0) {
            examHolder.tmView.setTextSize(fontSize + 1);
            examHolder.aView.setTextSize(fontSize);
            examHolder.bView.setTextSize(fontSize);
            examHolder.cView.setTextSize(fontSize);
            examHolder.dView.setTextSize(fontSize);
        }

        //题型
        int type = appExamBase.getType();

        // Type 1 is true/false: A and B carry 正确 and 错误, and C, D and their markers are hidden.
        // Type 2 is single choice. Any other type is treated as multiple choice, with a confirm
        // button that is hidden only in mode 1.
        if (1 == type) {
            // getImageInt picks the marker variant that matches the saved font size.
            examHolder.markView.setImageResource(getImageInt("pan"));
            examHolder.aView.setText("正确");
            examHolder.aView.setChecked(false);
            examHolder.aImageView.setBackgroundResource(R.drawable.a_an);
            examHolder.bView.setText("错误");
            examHolder.bView.setChecked(false);
            examHolder.bImageView.setBackgroundResource(R.drawable.b);
            examHolder.cView.setVisibility(View.GONE);
            examHolder.cImageView.setVisibility(View.GONE);
            examHolder.dView.setVisibility(View.GONE);
            examHolder.dImageView.setVisibility(View.GONE);
            examHolder.dtBotton.setVisibility(View.GONE);
        } else if (2 == type) {

            //选项a b c d
            examHolder.aView.setText(appExamBase.getOptionA());
            examHolder.aView.setChecked(false);
            examHolder.aImageView.setBackgroundResource(R.drawable.a_an);
            examHolder.bView.setText(appExamBase.getOptionB());
            examHolder.bView.setChecked(false);
            examHolder.bImageView.setBackgroundResource(R.drawable.b);
            examHolder.cView.setText(appExamBase.getOptionC());
            examHolder.cView.setChecked(false);
            examHolder.cImageView.setBackgroundResource(R.drawable.c);
            examHolder.dView.setText(appExamBase.getOptionD());
            examHolder.dView.setChecked(false);
            examHolder.dImageView.setBackgroundResource(R.drawable.d);
            examHolder.markView.setImageResource(getImageInt("dan"));
            examHolder.dtBotton.setVisibility(View.GONE);
        } else {
            //选项a b c d
            examHolder.aView.setText(appExamBase.getOptionA());
            examHolder.aView.setChecked(false);
            examHolder.aImageView.setBackgroundResource(R.drawable.a_an);
            examHolder.bView.setText(appExamBase.getOptionB());
            examHolder.bView.setChecked(false);
            examHolder.bImageView.setBackgroundResource(R.drawable.b);
            examHolder.cView.setText(appExamBase.getOptionC());
            examHolder.cView.setChecked(false);
            examHolder.cImageView.setBackgroundResource(R.drawable.c);
            examHolder.dView.setText(appExamBase.getOptionD());
            examHolder.dView.setChecked(false);
            examHolder.dImageView.setBackgroundResource(R.drawable.d);
            examHolder.markView.setImageResource(getImageInt("duo"));
            if (mTestMode == 1){
                examHolder.dtBotton.setVisibility(View.GONE);
            } else {
                examHolder.dtBotton.setVisibility(View.VISIBLE);
            }

        }
        //图像显示
        if (!TextUtils.isEmpty(appExamBase.getImageFile())) {
            // The asset path is the image folder plus the file name; an empty name hides the image
            // view.
            String imageFile = Variable.ASSETS_IMAGE_PATH + appExamBase.getImageFile();
            examHolder.tpView.setVisibility(View.VISIBLE);
            ImageUtils.loadAssetsImage(mContext, imageFile, examHolder.tpView);
        } else {
            examHolder.tpView.setVisibility(View.GONE);
        }

        // The listener is attached even when the image view is hidden.
        examHolder.tpView.setOnClickListener(new View.OnClickListener() {
            private long lastTime;
            @Override
            public void onClick(View v) {
                // A tap within CLICK_INTERVAL of the previous tap is dropped and also restarts the
                // interval, so a run of quick taps keeps being ignored until the user pauses.
                if (System.currentTimeMillis() - lastTime < Variable.CLICK_INTERVAL) {
                    lastTime = System.currentTimeMillis();
                    return;
                }
                lastTime = System.currentTimeMillis();
                String netUrl = GarmeTroUtils.getImageUrl() + appExamBase.getClearPicture();
                String imageFile = Variable.ASSETS_IMAGE_PATH + appExamBase.getImageFile();
                if (TextUtils.isEmpty(appExamBase.getClearPicture())) {
                    GarmeTroUtils.ImageBrower(mContext, "file:///android_asset/" + imageFile);
                } else {
                    if (AppUtils.isWifi(mContext)) {
                        GarmeTroUtils.ImageBrower(mContext, netUrl);
                    } else {
                        GarmeTroUtils.ImageBrower(mContext, "file:///android_asset/" + imageFile);
                    }
                }
            }
        });

        //视频显示
        if (!TextUtils.isEmpty(appExamBase.getVideoFile())) {
            Mp4Resource mp4Resource = new Mp4Resource();
            mp4Resource.setContext(mContext);
            Uri uri = mp4Resource.getUri(appExamBase.getVideoFile());
            // Playback and visibility are changed only when Mp4Resource resolves a URI for the
            // file name.
            if (uri != null) {
                examHolder.spView.setVideoURI(uri);
                // Restarting the player on completion makes the clip loop.
                examHolder.spView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.start();
                        }
                    }
                });
                examHolder.spView.start();
                examHolder.spView.setVisibility(View.VISIBLE);
            }
        } else {
            examHolder.spView.setVisibility(View.GONE);
        }

        //考试模式
        if (mTestMode == 1){
            examHolder.explainLayout.setVisibility(View.VISIBLE);
        }else {
            examHolder.explainLayout.setVisibility(View.GONE);
        }

        //设置数据
        if (mListData.get(position).getStatus() != AnswerStatus.NONE || mTestMode == 1) {
            examHolder.aView.setEnabled(false);
            examHolder.bView.setEnabled(false);
            examHolder.cView.setEnabled(false);
            examHolder.dView.setEnabled(false);
            examHolder.dtBotton.setVisibility(View.GONE);
            setAnswerDrawable(examHolder, appExamBase.getAnswer(), mListData.get(position).getAnswer2User());
        } else {
            //设置初始值，全选计数器
            mCheckedCounts.put(position, 0);
            //设置初始值
            examHolder.aView.setChecked(false);
            examHolder.bView.setChecked(false);
            examHolder.cView.setChecked(false);
            examHolder.dView.setChecked(false);
            // For true/false and single choice, the first check change submits at once; dati then
            // disables the boxes, so the user cannot change the choice. True/false pages attach
            // nothing to the hidden C and D boxes.
            if (type == 1
                    || type == 2) {//判断点击一个就交卷
                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dati(examHolder, appExamBase, position);
                    }
                };
                examHolder.aView.setOnCheckedChangeListener(listener);
                examHolder.bView.setOnCheckedChangeListener(listener);
                if (type == 2) {//单项选择
                    examHolder.cView.setOnCheckedChangeListener(listener);
                    examHolder.dView.setOnCheckedChangeListener(listener);
                }
            }else {//多项选择
                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        //改变全选计数器的值
                        int count = mCheckedCounts.get(position);

                        if(isChecked){
                            count++;//选中一个（记录一个）
                        }else{
                            count--;
                        }

                        mCheckedCounts.put(position, count);

                        // Boxes are told apart by id; any box that is not a, b or c is styled as
                        // d.
                        if(buttonView.getId() == R.id.aView){
                            if(isChecked){
                                examHolder.aImageView.setBackgroundResource(R.drawable.a_s);
                                examHolder.aView.setTextColor(mContext.getResources().getColorStateList(R.color.question_blue));
                            }else{
                                examHolder.aImageView.setBackgroundResource(R.drawable.a_an);
                                examHolder.aView.setTextColor(mContext.getResources().getColorStateList(R.color.quetion_answer));
                            }
                        }else if(buttonView.getId() == R.id.bView){
                            if(isChecked){
                                examHolder.bImageView.setBackgroundResource(R.drawable.b_s);
                                examHolder.bView.setTextColor(mContext.getResources().getColorStateList(R.color.question_blue));
                            }else{
                                examHolder.bImageView.setBackgroundResource(R.drawable.b);
                                examHolder.bView.setTextColor(mContext.getResources().getColorStateList(R.color.quetion_answer));
                            }
                        }else if(buttonView.getId() == R.id.cView){
                            if(isChecked){
                                examHolder.cImageView.setBackgroundResource(R.drawable.c_s);
                                examHolder.cView.setTextColor(mContext.getResources().getColorStateList(R.color.question_blue));
                            }else {
                                examHolder.cImageView.setBackgroundResource(R.drawable.c);
                                examHolder.cView.setTextColor(mContext.getResources().getColorStateList(R.color.quetion_answer));
                            }
                        }else{
                            if (isChecked) {
                                examHolder.dImageView.setBackgroundResource(R.drawable.d_s);
                                examHolder.dView.setTextColor(mContext.getResources().getColorStateList(R.color.question_blue));
                            } else {
                                examHolder.dImageView.setBackgroundResource(R.drawable.d);
                                examHolder.dView.setTextColor(mContext.getResources().getColorStateList(R.color.quetion_answer));
                            }
                        }
                        //改变确定按钮的样式
                        if(count < 2){
                            examHolder.dtBotton.setBackgroundResource(R.drawable.button_qd_default_disable);
                            examHolder.dtBotton.setTextColor(mContext.getResources().getColor(R.color.mul_option_btn_cl));
                        }else{
                            examHolder.dtBotton.setBackgroundResource(R.drawable.ico_qd_bj);
                            examHolder.dtBotton.setTextColor(mContext.getResources().getColor(R.color.mul_option_btn_selected_cl));
                        }
                    }
                };
                examHolder.aView.setOnCheckedChangeListener(listener);
                examHolder.bView.setOnCheckedChangeListener(listener);
                examHolder.cView.setOnCheckedChangeListener(listener);
                examHolder.dView.setOnCheckedChangeListener(listener);

                //多绑定一个确定事件
                examHolder.dtBotton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Zero or one tick is refused with a toast and the page stays open; two or
                        // more submit the answer, after which the counter entry is removed.
                        int count = mCheckedCounts.get(position);
                        if(count == 0){
                            CustomToast.getInstance(mContext).showToast("请选择答案");
                        } else if(count == 1){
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

    /**
     * 做题
     * 提交答案
     */
    private void dati(final ExamHolder examHolder, final AppExam appExamBase, int position){
        // Disabling the boxes first ends input on this page, and the confirm button is hidden as
        // well.
        examHolder.aView.setEnabled(false);
        examHolder.bView.setEnabled(false);
        examHolder.cView.setEnabled(false);
        examHolder.dView.setEnabled(false);
        examHolder.dtBotton.setVisibility(View.GONE);

        // The answer string is built in the fixed order A, B, C, D whatever order the boxes were
        // ticked, e.g. ticking D then B gives "BD"; true/false yields 正确 or 错误. It must equal the
        // stored answer exactly to count as right.
        String sources = "";
        int type = appExamBase.getType();
        if(type == 1){
            if(examHolder.aView.isChecked()){
                sources += "正确";
            }
            if(examHolder.bView.isChecked()){
                sources += "错误";
            }
        } else {
            if(examHolder.aView.isChecked()){
                sources += "A";
            }
            if(examHolder.bView.isChecked()){
                sources += "B";
            }
            if(examHolder.cView.isChecked()){
                sources += "C";
            }
            if(examHolder.dView.isChecked()){
                sources += "D";
            }
        }
        //设置对比图片
        setAnswerDrawable(examHolder, appExamBase.getAnswer(), sources);
        //记录用户答案
        appExamBase.setAnswer2User(sources);
        //记录对错
        if(TextUtils.equals(appExamBase.getAnswer(), sources)){//答案相同
            appExamBase.setStatus(AnswerStatus.RIGHT);
            mRightCount++;
        } else {
            // The counter is raised before the limit check below so that this answer is included.
            // The question is then stored in the wrong-answer collection and code 2 is emitted.
            mErrorCount++;
            appExamBase.setStatus(AnswerStatus.ERROR);
            SQLiteManager.instance().insert2WrongCollection(appExamBase);
            Observable.just(2).subscribe(mAction1);

            // Shows on the first answer that pushes the error count past the limit, e.g. the 6th
            // wrong answer when the limit is 5. Its first button just closes the dialog, and its
            // second closes it and emits 4.
            if (mErrorCount > mMaxErrorCount && !isShowmMax_tiShi) {
                if (ybDialog == null) {
                    ybDialog = new CustomDialog(mContext, new View.OnClickListener[]{
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ybDialog.dismiss();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ybDialog.dismiss();
                                    //提交结果
                                    Observable.just(4).subscribe(mAction1);
                                }
                            }
                    }, new String[]{mContext.getString(R.string.continue_exam), mContext.getString(R.string.hand_in_)},
                            mContext.getString(R.string.friendly_reminder), mMax_tiShi);
                }
                ybDialog.show();
                isShowmMax_tiShi = true;
            }

        }

        // Runs after both branches so the answer just given is counted. With 50 questions and a
        // limit of 5, 47 right plus 3 wrong reaches 50 and opens the finish dialog, whose confirm
        // button emits 3. Once past the limit, this dialog is not shown.
        if (mErrorCount <= mMaxErrorCount && mErrorCount + mRightCount == getCount()) {
            //交卷
            ybDialog = new CustomDialog(mContext, new View.OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ybDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ybDialog.dismiss();
                            //提交结果
                            Observable.just(3).subscribe(mAction1);
                        }
                    }
            }, new String[]{mContext.getString(R.string.cancle), mContext.getString(R.string.confirm)},
                    mContext.getString(R.string.friendly_reminder), mTijiaoTip);
            ybDialog.show();
        }

        // Emitted last on every answer, after status, counters and any dialog, so the host reads
        // up-to-date counts.
        Observable.just(1).subscribe(mAction1);
    }

    /**
     * 设置对比图片
     */
    public  void setAnswerDrawable(ExamHolder examHolder, String daan, String sources) {
        // All six labels are tried on every page; a label found in neither the correct answer nor
        // the user's string changes nothing.
        setDrawable(examHolder, daan, sources,"A");
        setDrawable(examHolder, daan, sources,"B");
        setDrawable(examHolder, daan, sources,"C");
        setDrawable(examHolder, daan, sources,"D");
        setDrawable(examHolder, daan, sources,"正确");
        setDrawable(examHolder, daan, sources,"错误");
    }

    private  void setDrawable(ExamHolder examHolder,String daan,String sources,String option){
        CheckBox cb = getCheckBoxByText(examHolder, option);
        ImageView iv = getImageViewByText(examHolder, option);
        // An option in the correct answer turns green with the right icon whether or not it was
        // picked; a picked option outside the answer turns red with the wrong icon; others keep
        // their style. Example: answer "AB" and user "AC" give A and B green, C red, D unchanged.
        // Matching is by substring.
        if(sources.contains(option) && daan.contains(option) || (!(sources.contains(option)) && daan.contains(option))){
            cb.setTextColor(mContext.getResources().getColor(R.color.question_green));
            iv.setBackgroundResource(R.drawable.right);
        }
        if(sources.contains(option) && !daan.contains(option)){
            cb.setTextColor(mContext.getResources().getColor(R.color.question_red));
            iv.setBackgroundResource(R.drawable.wrong);
        }
    }

    private CheckBox getCheckBoxByText(ExamHolder examHolder,String option){
        CheckBox cb = null;
        // The true/false labels reuse the A and B views; an unknown label returns null.
        if("A".equals(option)){
            cb = examHolder.aView;
        }
        if("B".equals(option)){
            cb = examHolder.bView;
        }
        if("C".equals(option)){
            cb = examHolder.cView;
        }
        if("D".equals(option)){
            cb = examHolder.dView;
        }
        if("正确".equals(option)){
            cb = examHolder.aView;
        }
        if("错误".equals(option)){
            cb = examHolder.bView;
        }
        return cb;
    }


    /**
     * Mirrors getCheckBoxByText for the marker images, with the same mapping and null for an
     * unknown label.
     */
    private ImageView getImageViewByText(ExamHolder examHolder,String option){
        ImageView iv = null;
        if("A".equals(option)){
            iv = examHolder.aImageView;
        }
        if("B".equals(option)){
            iv = examHolder.bImageView;
        }
        if("C".equals(option)){
            iv = examHolder.cImageView;
        }
        if("D".equals(option)){
            iv = examHolder.dImageView;
        }
        if("正确".equals(option)){
            iv = examHolder.aImageView;
        }
        if("错误".equals(option)){
            iv = examHolder.bImageView;
        }
        return iv;
    }
    /**
     * 获取图片资源ID
     */
    private int getImageInt(String imageName){
        int fontSize = SharedUtil.getInt(mContext, "font_size");//获得字体大小
        int imageId;
        // Font sizes 14, 18 and 20 pick variants _0, _2 and _3; any other stored size, 0 included,
        // picks _1. Names other than pan and dan get the duo set.
        if (imageName.equals("pan")){
            if (fontSize == 14)
                imageId = R.drawable.pan_0;
            else if (fontSize == 18)
                imageId = R.drawable.pan_2;
            else if (fontSize == 20)
                imageId = R.drawable.pan_3;
            else
                imageId = R.drawable.pan_1;
        } else if (imageName.equals("dan")){
            if (fontSize == 14)
                imageId = R.drawable.dan_0;
            else if (fontSize == 18)
                imageId = R.drawable.dan_2;
            else if (fontSize == 20)
                imageId = R.drawable.dan_3;
            else
                imageId = R.drawable.dan_1;
        } else {
            if (fontSize == 14)
                imageId = R.drawable.duo_0;
            else if (fontSize == 18)
                imageId = R.drawable.duo_2;
            else if (fontSize == 20)
                imageId = R.drawable.duo_3;
            else
                imageId = R.drawable.duo_1;
        }
        return imageId;
    }

    private ExamHolder createHolder(View view) {
        // Each view is looked up once per inflated page; the casts must match the view types
        // declared in layout_new_question_row.
        ExamHolder examHolder = new ExamHolder();
        examHolder.markView   = (ImageView) view.findViewById(R.id.markView);
        examHolder.tmView     = (TextView) view.findViewById(R.id.tmView);
        examHolder.tpView     = (ImageView) view.findViewById(R.id.tpView);
        examHolder.spView     = (VideoView) view.findViewById(R.id.spView);
        examHolder.aView      = (CheckBox) view.findViewById(R.id.aView);
        examHolder.aImageView = (ImageView) view.findViewById(R.id.aImageView);
        examHolder.bView      = (CheckBox) view.findViewById(R.id.bView);
        examHolder.bImageView = (ImageView) view.findViewById(R.id.bImageView);
        examHolder.cView      = (CheckBox) view.findViewById(R.id.cView);
        examHolder.cImageView = (ImageView) view.findViewById(R.id.cImageView);
        examHolder.dView      = (CheckBox) view.findViewById(R.id.dView);
        examHolder.dImageView = (ImageView) view.findViewById(R.id.dImageView);
        examHolder.dtBotton   = (Button) view.findViewById(R.id.dtBotton);//多选时的确定按钮
        examHolder.explainLayout = (LinearLayout)view.findViewById(R.id.explainLayout);
        examHolder.daView     = (TextView) view.findViewById(R.id.daView);
        examHolder.fxView     = (TextView) view.findViewById(R.id.fxView);
        examHolder.nanduRating = (RatingBar) view.findViewById(R.id.nanduRating);

        return examHolder;
    }

    /**
     * Static, so it holds one page's views without a reference to the adapter.
     */
    private static class ExamHolder{
        ImageView markView;
        TextView tmView;//题目
        ImageView tpView;//图片
        VideoView spView;//视频
        public CheckBox aView;
        ImageView aImageView;
        public CheckBox bView;
        ImageView bImageView;
        public CheckBox cView;
        ImageView cImageView;
        public CheckBox dView;
        ImageView dImageView;
        Button dtBotton;//多选时的确定按钮
        LinearLayout explainLayout;
        TextView daView;//答案
        TextView fxView;//分析
        RatingBar nanduRating;//难度
    }
}
