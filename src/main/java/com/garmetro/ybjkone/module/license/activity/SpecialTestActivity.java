/*
 * Lists the special-practice topics under group header rows and opens NewExerciseActivity for a
 * tapped topic. The list is rebuilt from the database on each resume: for every name in
 * R.array.special_groups it adds a header row and then that group's topics. Taps on header rows
 * are ignored, and a topic with no questions shows a toast instead. SpecialAdapter renders both
 * kinds of row and can show saved progress in place of a plain count.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExamZx;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专项练习类
 */
public class SpecialTestActivity extends BaseExerciseActivity {

    //--------------------布局组件--------------------//
    private ListView mSpecialListView;
    private SpecialAdapter mSpecialAdapter;

    //------------------------数据------------------------//
    /**
     * The six groups of getSpecialData in order (100 to 600), each led by a header row whose
     * SpeID is 0 and whose name comes from R.array.special_groups.
     */
    private List<AppExamZx> mListData = new ArrayList<>();
    /**
     * Read from the intent and forwarded unchanged to NewExerciseActivity.
     */
    private int mMode;  // 练习模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_test);

        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the done/not done counts follow the last practice.
        mListData.clear();
        // Group i is queried with code (i + 1) * 100, so the third group, at index 2, uses 300.
        String[] groups = getResources().getStringArray(R.array.special_groups);
        for (int i = 0; i < groups.length; i++) {
            AppExamZx group = new AppExamZx();
            group.setSpeName(groups[i]);
            mListData.add(group);
            mListData.addAll(SQLiteManager.instance().getSpecialData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, (i + 1) * 100));
        }
        // The adapter already exists, because initData runs in onCreate before the first onResume.
        mSpecialAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        //--------------------标题栏--------------------//
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left_1);
        //--------------------列表--------------------//
        mSpecialListView = (ListView) findViewById(R.id.lvZxlx);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        mSpecialListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppExamZx appExamZx = mListData.get(position);
                // Header rows only label a group and open nothing.
                if (appExamZx.getSpeID() == 0) {
                    return;
                }
                // A topic with no questions shows a toast instead of opening an empty exercise.
                if (appExamZx.getCount() == 0) {
                    CustomToast.getInstance(mContext).showToast("该专项暂无题目");
                } else {
                    Intent intent = new Intent(mContext, NewExerciseActivity.class);
                    intent.putExtra(Constant.EXAM_TYPE, mMode);
                    intent.putExtra(Constant.KEY_SPECIAL_ID, appExamZx.getSpeID());
                    intent.putExtra(Constant.KEY_TITLE, appExamZx.getSpeName());
                    startAnimActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without an exam type in the intent, the mode falls back to special practice.
        mMode = getIntent().getIntExtra(Constant.EXAM_TYPE, Constant.EXAM_SPECIAL_TEST);
        mTitleTv.setText(getExamTitle(mMode));
        mSpecialAdapter = new SpecialAdapter(this, mListData, null);
        mSpecialListView.setAdapter(mSpecialAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_1: // 返回
                animFinish();
                break;
        }
    }

    /**
     * Caches one row's views so that a recycled row skips the findViewById lookups.
     */
    private static class SpecialHolder {
        public TextView groupView;  // 专项类别
        public View itemView;
        public TextView nameView;   // 专项名称
        public TextView countView;  // 题目数
    }

    /**
     * Rows of special_list_item_layout: a header row shows only the group name, the others the
     * name and count. StrengthenIndexActivity passes its saved progress (by SpeID) to show
     * "progress/count" instead.
     */
    static class SpecialAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<AppExamZx> mList;
        private Map<String, String> mProgress;

        SpecialAdapter(Context context, List<AppExamZx> list, Map<String, String> progress) {
            mList = list;
            mProgress = progress;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View viewItem, ViewGroup parent) {
            SpecialHolder holder;
            if (viewItem == null) {
                holder = new SpecialHolder();
                // A null parent inflates the row without attaching it; the ListView adds the
                // returned view.
                viewItem = mInflater.inflate(R.layout.special_list_item_layout, null);
                holder.groupView = (TextView) viewItem.findViewById(R.id.tv_group);
                holder.itemView = viewItem.findViewById(R.id.ll_item);
                holder.nameView = (TextView) viewItem.findViewById(R.id.tv_name);
                holder.countView = (TextView) viewItem.findViewById(R.id.tv_count);
                viewItem.setTag(holder);
            } else {
                holder = (SpecialHolder) viewItem.getTag();
            }
            AppExamZx appExamZx = mList.get(position);
            boolean group = appExamZx.getSpeID() == 0;
            // Both visibilities are set every time, because a recycled row may have shown the
            // other kind of entry.
            holder.groupView.setVisibility(group ? View.VISIBLE : View.GONE);
            holder.itemView.setVisibility(group ? View.GONE : View.VISIBLE);
            holder.groupView.setText(appExamZx.getSpeName());
            holder.nameView.setText(appExamZx.getSpeName());
            // Without a progress map the count alone is shown, e.g. "25题"; with one, a topic
            // missing from the map shows "0/25题".
            if (mProgress == null) {
                holder.countView.setText(appExamZx.getCount() + "题");
            } else {
                String progress = mProgress.get(String.valueOf(appExamZx.getSpeID()));
                holder.countView.setText((progress == null ? "0" : progress) + "/" + appExamZx.getCount() + "题");
            }
            return viewItem;
        }
    }
}
