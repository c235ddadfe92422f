/*
 * Shows the practice units of the selected subject and vehicle with their question counts and
 * saved progress, and opens NewExerciseActivity for a tapped unit. initData turns each asset line
 * into an AppExamZx and hands the list and progress map to the adapter from SpecialTestActivity.
 * onResume refills that same map object and refreshes the list. saveProgress reads the whole
 * stored map, changes one entry and writes it all back.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExamZx;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.AppKv;
import com.garmetro.ybjkone.utils.AppUtils;
import com.garmetro.ybjkone.utils.NewUtils;
import com.garmetro.ybjkone.widget.CustomToast;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 强化练习类
 * The units of the current subject and vehicle come from the asset
 * qhlx/<subject>_<car>.txt, one unit a line: "name:BaseID,BaseID,...". A unit's id is its line
 * number from 1. The progress of every unit is kept as one JSON object (unit id to progress) by
 * SQLiteManager.saveStrengthenInfo.
 */
public class StrengthenIndexActivity extends BaseExerciseActivity {

    //--------------------布局组件--------------------//
    private ListView mStrengthenListView;
    /**
     * Created in initData with mListData and mProgress; onResume changes mProgress in place rather
     * than replacing it, then asks this adapter to redraw.
     */
    private SpecialTestActivity.SpecialAdapter mStrengthenAdapter;

    //------------------------数据------------------------//
    private List<AppExamZx> mListData = new ArrayList<>();
    private Map<String, String> mProgress = new HashMap<>();
    /**
     * Read from the EXAM_TYPE extra in initData, falling back to EXAM_STRENGTHEN_TEST, and passed
     * unchanged to the exercise screen.
     */
    private int mMode;  // 练习模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strengthen_index);

        // setListeners uses the views found by initViews, and initData fills mTitleTv and the list
        // view, so this order must hold.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the progress saved by the exercise shows on return.
        mProgress.clear();
        mProgress.putAll(getProgress());
        // The adapter is never null here because onCreate, which runs before the first onResume,
        // builds it in initData.
        mStrengthenAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        //--------------------标题栏--------------------//
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left_1);
        //--------------------列表--------------------//
        mStrengthenListView = (ListView) findViewById(R.id.lvQhlx);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        mStrengthenListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppExamZx unit = mListData.get(position);
                // A count of 0 means the bank holds none of the unit's ids, so a toast is shown
                // instead of an empty exercise.
                if (unit.getCount() == 0) {
                    CustomToast.getInstance(mContext).showToast("该单元暂无题目");
                } else {
                    Intent intent = new Intent(mContext, NewExerciseActivity.class);
                    intent.putExtra(Constant.EXAM_TYPE, mMode);
                    // The 1-based unit id, the same number that getUnitQuestions and saveProgress
                    // take.
                    intent.putExtra(Constant.KEY_STRENGTHEN_ID, unit.getSpeID());
                    intent.putExtra(Constant.KEY_TITLE, unit.getSpeName());
                    startAnimActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mMode = getIntent().getIntExtra(Constant.EXAM_TYPE, Constant.EXAM_STRENGTHEN_TEST);
        mTitleTv.setText(getExamTitle(mMode));
        String[] units = getUnits(mContext);
        for (int i = 0; i < units.length; i++) {
            AppExamZx unit = new AppExamZx();
            // Ids follow asset line order from 1, e.g. a third line "Signs:11,12" becomes unit 3
            // named "Signs".
            unit.setSpeID(i + 1);
            unit.setSpeName(units[i].split(":")[0]);
            // getUnitQuestions reads the asset again for every unit, so n units mean n + 1 reads
            // of the same file.
            unit.setCount(getUnitQuestions(mContext, i + 1).size());
            mListData.add(unit);
        }
        mStrengthenAdapter = new SpecialTestActivity.SpecialAdapter(this, mListData, mProgress);
        mStrengthenListView.setAdapter(mStrengthenAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_1: // 返回
                animFinish();
                break;
        }
    }

    private static String[] getUnits(Context context) {
        // For SubjectType.ONE and CarType.CAR the name ends in kmy_xc.txt; trim drops a trailing
        // newline so no empty last unit appears.
        String text = FileHelper.getTextFromAsset(context, Constant.ASSETS_STRENGTHEN_PATH + Variable.SUBJECT_TYPE.name + "_" + Variable.CAR_TYPE.name + ".txt").trim();
        // Splitting an empty string gives one empty element, so empty text yields no units instead
        // of one nameless unit.
        return text.isEmpty() ? new String[0] : text.split("\n");
    }

    /**
     * The ids of the unit that the bank holds.
     */
    public static List<String> getUnitQuestions(Context context, int strengthenId) {
        // strengthenId must lie between 1 and the line count and the line must contain a colon, or
        // the array access throws.
        String ids = getUnits(context)[strengthenId - 1].split(":")[1];
        return SQLiteManager.instance().getQuestionInBaseId(Arrays.asList(ids.split(",")));
    }

    /**
     * Saved progress of the current subject and vehicle, by unit id.
     */
    public static Map<String, String> getProgress() {
        AppKv appKv = SQLiteManager.instance().getStrengthenInfo(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        // A missing row and JSON that AppUtils.fromJson cannot parse both end as null, which the
        // next line turns into an empty, mutable map.
        Map<String, String> progress = appKv == null ? null : (Map<String, String>) AppUtils.fromJson(appKv.getAppVal(), new TypeToken<HashMap<String, String>>() {
        });
        return progress == null ? new HashMap<String, String>() : progress;
    }

    public static void saveProgress(int strengthenId, int progress) {
        // The other units' entries survive, e.g. saveProgress(3, 12) on {"1":"5"} stores
        // {"1":"5","3":"12"}.
        Map<String, String> map = getProgress();
        map.put(String.valueOf(strengthenId), String.valueOf(progress));
        SQLiteManager.instance().saveStrengthenInfo(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, NewUtils.toJson(map));
    }
}
