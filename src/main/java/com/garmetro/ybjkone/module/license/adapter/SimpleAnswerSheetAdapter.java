/*
 * Shows answer-sheet entries as a horizontal strip of numbered circles, one per AnswerSheetBean,
 * five per pager width. instantiateItem labels each page with its 1-based index. It styles the
 * page from the entry's status and from whether its index equals mCurrentPosition. A click posts
 * the page index on RxBus. Because getItemPosition returns POSITION_NONE, calling
 * setCurrentPosition and then notifyDataSetChanged rebuilds every page, so a new current item or
 * changed statuses get repainted.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.module.license.bean.AnswerSheetBean;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.utils.GarmeTroUtils;

import java.util.List;

public class SimpleAnswerSheetAdapter extends PagerAdapter {
    private Context mContext;
    private List<AnswerSheetBean> mListData;
    /**
     * Index drawn bold with a "circle_select" background. It defaults to 0, so the first page is
     * highlighted until a caller sets another value.
     */
    private int mCurrentPosition;

    public SimpleAnswerSheetAdapter(Context context, List<AnswerSheetBean> list) {
        mContext = context;
        mListData = list;
    }

    /**
     * Only stores the index. Pages already on screen keep their old styling until they are
     * instantiated again.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than a crash.
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager discard and recreate every page on notifyDataSetChanged. Without it,
        // existing views would keep stale status colours and highlight.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes one fifth of the pager width, so five circles fit on screen at once.
        return 0.2f;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .answer_sheet_item_layout, null);
        TextView tvLabel = (TextView) view.findViewById(R.id.serial_tv);
        // The label is 1-based, so position 0 shows "1".
        tvLabel.setText(position + 1 + "");
        AnswerSheetBean answerSheet = mListData.get(position);
        GarmeTroUtils.updateViewWithThemeMode(tvLabel);
        if (mContext != null) {
            // Backgrounds and default text colour are looked up through
            // BaseExerciseActivity.getThemeResourceId. Under any other context the label keeps the
            // layout's look after the theme update.
            if (mContext instanceof BaseExerciseActivity) {
                BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
                if (mCurrentPosition == position) {
                    tvLabel.getPaint().setFakeBoldText(true);
                    // Status 1 means right and -1 means wrong. Any other value, including 0, falls
                    // to the neutral style.
                    if (answerSheet.getStatus() == 1) {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select_right"));
                        tvLabel.setTextColor(mContext.getResources().getColor(R.color
                                .circle_right_day));
                    } else if (answerSheet.getStatus() == -1) {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select_wrong"));
                        tvLabel.setTextColor(mContext.getResources().getColor(R.color
                                .circle_wrong_day));
                    } else {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select"));
                        tvLabel.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("progress_item_default_text")));
                    }
                } else {
                    tvLabel.getPaint().setFakeBoldText(false);
                    if (answerSheet.getStatus() == 1) {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_right"));
                        tvLabel.setTextColor(mContext.getResources().getColor(R.color
                                .circle_right_day));
                    } else if (answerSheet.getStatus() == -1) {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_wrong"));
                        tvLabel.setTextColor(mContext.getResources().getColor(R.color
                                .circle_wrong_day));
                    } else {
                        tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_normal"));
                        tvLabel.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("progress_item_default_text")));
                    }
                }


            }
        }
        // The page must be attached to the container here; destroyItem later removes the same
        // view.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click only posts code ANSWER_SHEET_CLICK with the 0-based position; the subscriber on RxBus
                // decides what happens next.
                RxBus.getDefault().post(
                        RxBean.instance(
                                RxConstant.ANSWER_SHEET_CLICK, position));
            }
        });
        return view;
    }
}
