/*
 * Lists chapters for practice, either as plain chapter tests or as the user's wrong-answer
 * collection, chosen by the Constant.EXAM_TYPE extra. initData reads the mode, sets up the header
 * and mode-specific widgets, and binds AppExamSortAdapter to mListData. In chapter mode the list
 * comes from SQLiteManager at once. In wrong-collection mode it starts empty and onResume reloads
 * it each time the screen returns. Tapping a row opens NewExerciseActivity with the chapter's id,
 * name, count and order choice, while the right header icon either toggles random order or offers
 * to clear the collection.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.ReportBean;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomDialog;
import com.garmetro.ybjkone.widget.CustomToast;
import com.garmetro.ybjkone.widget.SwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分章节练习类
 */
public class ChapterSelectActivity extends BaseExerciseActivity {

    /**
     * Row icons indexed by report order: index 0 is the total icon and indexes 1 to 10 are
     * numbered icons; getView folds larger orders with modulo 10.
     */
    private static int img[] = {R.drawable.ic_total, R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3, R.drawable.ic_4, R.drawable.ic_5
            , R.drawable.ic_6, R.drawable.ic_7, R.drawable.ic_8, R.drawable.ic_9, R.drawable.ic_10};
    //--------------------布局组件--------------------//
    private ListView appExamSortListView;
    /**
     * Holds mListData itself, so refilling or clearing that list changes what the adapter shows
     * once it is notified.
     */
    private AppExamSortAdapter appExamSortAdapter;
    private LinearLayout lyAutoYichu;
    /**
     * Its on state is restored from the right_remove preference in initData and saved back in
     * onStop.
     */
    private SwitchView btnAutoYichu;
    /**
     * Confirm dialog for emptying the wrong-answer collection; built in initData and shown from
     * onClick.
     */
    private CustomDialog mCustomDialog;
    private LinearLayout lyKongbai;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    private ImageView imgComplete;   //完成图片
    private View kongbai;
    private View line1;
    private View line2;
    private View kongbaiView;

    //------------------------数据------------------------//
    private List<ReportBean> mListData;
    /**
     * Read from the Constant.EXAM_TYPE extra: EXAM_WRONG_COLLECTION or EXAM_CHAPTER_TEST.
     */
    private int mMode;  // 练习模式
    /**
     * Flipped by the right icon in chapter mode, passed to the exercise screen as key_sort_type
     * and shown as each row's order label.
     */
    private boolean mRandomSequence = false; // 是否随机顺序
    private boolean mIsSyn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_select);

        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMode == Constant.EXAM_WRONG_COLLECTION) {   // 错题集同步
            // Reloads on every resume, so counts reflect changes made while another screen was in
            // front. The list is refilled in place because the adapter shares it.
            List<ReportBean> list = SQLiteManager.instance().getWrongCollectionReport(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
            mListData.clear();
            mListData.addAll(list);
            appExamSortAdapter.notifyDataSetChanged();
            synWrongCollectionDelay();
        }
    }

    private void synWrongCollectionDelay() {

    }
    private void synWrongCollection() {

    }

    private void updateWrongCollection() {

    }

    @Override
    protected void initViews() {
        //--------------------标题栏--------------------//
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left_1);
        mRightIv = (ImageView) findViewById(R.id.iv_right_2);
        // Always visible; initData picks its icon by mode, random for chapters and trash for the
        // wrong-answer collection.
        mRightIv.setVisibility(View.VISIBLE);

        //--------------------列表--------------------//
        appExamSortListView = (ListView) findViewById(R.id.lvZjlx);
        //-------------------错题自动移除按钮-------------//
        lyAutoYichu = (LinearLayout) findViewById(R.id.autoYichu);
        btnAutoYichu = (SwitchView) findViewById(R.id.btnAutoYichu);
        kongbai = findViewById(R.id.kongbai);
        line1 = findViewById(R.id.line1);
        //--------------------错题集清空按钮--------------------//
        line2 = findViewById(R.id.line2);
        kongbaiView = findViewById(R.id.kongbaiView);
        lyKongbai = (LinearLayout) findViewById(R.id.lyKongbai);
        footerProgressBar = (ProgressBar) findViewById(R.id.footerProgressBar);
        footerTextView = (TextView) findViewById(R.id.footerTextView);
        imgComplete = (ImageView) findViewById(R.id.complete);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        mRightIv.setOnClickListener(this);
        lyKongbai.setOnClickListener(this);
        appExamSortListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListData directly, which matches the adapter rows since
                // both use the same list.
                ReportBean reportBean = mListData.get(position);
                int sortId = reportBean.getSortId();
                String sortName = reportBean.getReportName();
                int reportCount = reportBean.getReportCount();
                // Only the wrong-answer mode blocks empty chapters; chapter tests open even with a
                // zero count.
                if (mMode == Constant.EXAM_WRONG_COLLECTION && reportCount == 0) {
                    CustomToast.getInstance(mContext).showToast("本章无错题");
                } else {
                    Intent intent = new Intent(mContext, NewExerciseActivity.class);
                    intent.putExtra(Constant.EXAM_TYPE, mMode);
                    intent.putExtra("key_sort_id", sortId);
                    intent.putExtra("key_sort_name", sortName);
                    // Carries the random-order flag as it stands at the moment of the tap.
                    intent.putExtra("key_sort_type", mRandomSequence);
                    intent.putExtra("key_report_count", reportCount);
                    startAnimActivity(intent);
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing; the rest of the class compares mMode only with
        // EXAM_WRONG_COLLECTION and EXAM_CHAPTER_TEST.
        mMode = getIntent().getIntExtra(Constant.EXAM_TYPE, 0);
        mTitleTv.setText(getExamTitle(mMode));

        // Reads the saved auto-remove choice, false when nothing is stored, so the switch shows
        // what onStop last wrote.
        boolean autoRemove = SharedUtil.getBoolean(mContext, "right_remove", false);
        if (autoRemove) {
            btnAutoYichu.setState(true);
        } else {
            btnAutoYichu.setState(false);
        }

        if (mMode == Constant.EXAM_WRONG_COLLECTION) { // 错题集
            // Starts empty here; onResume, which follows onCreate, fills it from the database.
            mListData = new ArrayList<>();
            lyAutoYichu.setVisibility(View.VISIBLE);
            kongbai.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            kongbaiView.setBackgroundColor(Color.rgb(243,243,243));
            mRightIv.setImageResource(R.drawable.ic_trash);
            lyKongbai.setVisibility(View.VISIBLE);
        } else {
            lyKongbai.setVisibility(View.GONE);
            // Chapter mode loads once; nothing in this class reloads this list later.
            mListData = SQLiteManager.instance().getChapterReport(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
            lyAutoYichu.setVisibility(View.GONE);
            kongbai.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            kongbaiView.setBackgroundColor(Color.rgb(255,255,255));
            mRightIv.setImageResource(R.drawable.ic_random);
        }
        appExamSortAdapter = new AppExamSortAdapter(this, mListData);
        appExamSortListView.setAdapter(appExamSortAdapter);

        String subject = "";
        // Subject ONE puts 一 into the dialog text's {km} placeholder; every other subject type
        // gets 四.
        if (Variable.SUBJECT_TYPE.index == SubjectType.ONE.index) {
            subject = "一";
        } else{
            subject = "四";
        }
        // 点击垃圾桶时的提示框
        mCustomDialog = new CustomDialog(this, new View.OnClickListener[]{new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCustomDialog.hide();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearWrongCollection();
                mCustomDialog.hide();
            }
        }}, new String[]{GarmeTroUtils.getCopywriter("Cancel"), GarmeTroUtils.getCopywriter("Empty")},
                getString(R.string.clear_hint),
                GarmeTroUtils.getCopywriter("Practice_Errors_Dustbin").replace("{km}", subject));

    }

    /**
     * Deletes every wrong answer for the current car and subject, then reloads the report instead
     * of leaving the list empty. The list then shows whatever the database now returns, and the
     * work runs on the calling UI thread.
     */
    private void clearWrongCollection() {
        SQLiteManager.instance().deleteAllWrongCollection(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        mListData.clear();
        List<ReportBean> list = SQLiteManager.instance().getWrongCollectionReport(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        mListData.addAll(list);
        appExamSortAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_1: // 返回
                animFinish();
                break;
            case R.id.iv_right_2: // 随机
                // Chapter mode flips the order; any other mode treats the icon as the trash
                // button.
                if (mMode == Constant.EXAM_CHAPTER_TEST) { // 顺序练习
                    mRandomSequence = !mRandomSequence;
                    if (mRandomSequence) {// 随机顺序
                        CustomToast.getInstance(mContext).showToast(GarmeTroUtils.getCopywriter("Practice_ChapterTest_Random"));
                        // The icon shows the other choice, so after switching to random it offers
                        // sequential.
                        mRightIv.setImageResource(R.drawable.ic_sequential);
                    } else {// 顺序练习
                        mRightIv.setImageResource(R.drawable.ic_random);
                        CustomToast.getInstance(mContext).showToast(GarmeTroUtils.getCopywriter("Practice_ChapterTest_Order"));
                    }
                    // Setting the same adapter again makes the list rebuild its rows, so every
                    // order label picks up the new flag.
                    appExamSortListView.setAdapter(appExamSortAdapter);
                } else if (mListData != null && mListData.size() != 0) {
                    mCustomDialog.show();
                } else {
                    CustomToast.getInstance(mContext).showToast("您还没有错题哦，先去做题吧");
                }
                break;
        }
    }

    /**
     * Caches one row's child views in that row's tag, so recycled rows skip findViewById.
     */
    private static class ReportHolder {
        public ImageView orderNumberView;  // 01-10
        public TextView reportNameView;  // 章节名称
        public TextView reportCountView; // 题目数
        public TextView orderTypeView; // 顺序练习，随机练习
        public View lineView;
    }

    public class AppExamSortAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<ReportBean> reportBeanList;

        public List<ReportBean> getReportBeanList() {
            return reportBeanList;
        }

        public void setReportBeanList(List<ReportBean> reportBeanList) {
            this.reportBeanList = reportBeanList;
        }

        public AppExamSortAdapter(Context context, List<ReportBean> reportBeanList) {
            this.reportBeanList = reportBeanList;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null list counts as empty, so the list shows no rows.
            return (reportBeanList != null) ? reportBeanList.size() : 0;
        }

        public Object getItem(int position) {
            return (reportBeanList != null) ? reportBeanList.get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View viewItem, ViewGroup parent) {
            ReportHolder reportHolder;
            int count = getCount();
            if (count == 0) {
                return null;
            }
            // A null viewItem means no recycled row is available, so a new row is inflated and its
            // holder cached; otherwise the holder stored in the tag is reused.
            if (viewItem == null) {
                reportHolder = new ReportHolder();
                viewItem = mInflater.inflate(R.layout.chapter_list_item_layout, null);
                reportHolder.orderNumberView = (ImageView) viewItem.findViewById(R.id.orderNumberView);
                reportHolder.reportNameView = (TextView) viewItem.findViewById(R.id.reportNameView);
                reportHolder.reportCountView = (TextView) viewItem.findViewById(R.id.reportCountView);
                reportHolder.orderTypeView = (TextView) viewItem.findViewById(R.id.order_type_tv);
                reportHolder.lineView = viewItem.findViewById(R.id.lineView);
                viewItem.setTag(reportHolder);
            } else {
                reportHolder = (ReportHolder) viewItem.getTag();
            }
            // The divider is hidden on the last row only, e.g. with 5 rows position 4 has no line
            // below it.
            int lastPosition = getCount() - 1;
            if (lastPosition == position) {
                reportHolder.lineView.setVisibility(View.GONE);
            } else {
                reportHolder.lineView.setVisibility(View.VISIBLE);
            }
            ReportBean reportBean = reportBeanList.get(position);
            // Report orders above 10 wrap by modulo, e.g. order 12 gives 12 % 10 = 2 and shows
            // ic_2; orders 0 to 10 index img directly.
            Integer index = Integer.valueOf(reportBean.getReportOrder());

            reportHolder.orderNumberView.setImageResource(img[index <= 10 ? index : index % 10]);
            reportHolder.reportNameView.setText(reportBean.getReportName());
            reportHolder.reportCountView.setText(reportBean.getReportCount() + "题");
            // The order label appears only for chapter tests and follows mRandomSequence as it is
            // when the row is drawn.
            if (mMode == Constant.EXAM_CHAPTER_TEST) {
                reportHolder.orderTypeView.setVisibility(View.VISIBLE);
                if (mRandomSequence) {
                    reportHolder.orderTypeView.setText("随机练习");
                } else {
                    reportHolder.orderTypeView.setText("顺序练习");
                }

            } else {
                reportHolder.orderTypeView.setVisibility(View.GONE);

            }
            return viewItem;
        }


    }


    /**
     * Runs each time the screen leaves view, so the next initData, here or in a new instance,
     * reads the latest switch state.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Only STATE_SWITCH_ON is saved as on. Any other state is saved as off.
        if (btnAutoYichu.getState() == SwitchView.STATE_SWITCH_ON) {
            SharedUtil.putBoolean(mContext, "right_remove", true);
        } else {
            SharedUtil.putBoolean(mContext, "right_remove", false);
        }
    }
}
