/*
 * Draws a grid of numbered answer-sheet cells, one per AnswerSheetBean, labelled by one-based
 * position. Each cell's background and text colour depend on the bean's status (1, -1 or any other
 * value) and on whether its position equals the one given to setCurrentPosition, which is also
 * drawn bold. Backgrounds are looked up by name through the hosting BaseExerciseActivity, so the
 * status styling runs only when the Context is that activity. setCurrentPosition only stores the
 * index; cells change only when getView is called again.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.module.license.bean.AnswerSheetBean;
import com.garmetro.ybjkone.utils.GarmeTroUtils;

import java.util.List;

public class AnswerSheetAdapter extends BaseAdapter {
    private Context mContext;
    private List<AnswerSheetBean> mListData;
    /**
     * Starts at 0, so the first cell is drawn as current until setCurrentPosition is called.
     */
    private int mCurrentPosition;

    public AnswerSheetAdapter(Context mContext, List<AnswerSheetBean> list) {
        this.mContext = mContext;
        this.mListData = list;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this reads the list without a null check.
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View viewItem, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (viewItem == null) {
            viewHolder = new ViewHolder();
            viewItem = LayoutInflater.from(mContext).inflate(R.layout.progress_gridview_item_layout, null);
            viewHolder.tvLabel = (TextView) viewItem.findViewById(R.id.serial_tv);
            viewItem.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewItem.getTag();
        }
        // One-based label: position 0 shows "1", position 9 shows "10".
        viewHolder.tvLabel.setText((position + 1) + "");
        AnswerSheetBean answerSheetBean = mListData.get(position);
        // Runs for every cell, including when the Context is not a BaseExerciseActivity and the
        // styling below is skipped.
        GarmeTroUtils.updateViewWithThemeMode(viewHolder.tvLabel);
        // With any other Context nothing below runs, so a recycled cell keeps the background,
        // colour and bold state it had when it last showed another position.
        if (mContext != null && mContext instanceof BaseExerciseActivity){
            BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
            // The current cell gets bold text and one of the circle_select backgrounds; its text
            // colours match the non-current case for the same status.
            if (mCurrentPosition == position) {
                viewHolder.tvLabel.getPaint().setFakeBoldText(true);
                if (answerSheetBean.getStatus() == 1) {
                    //答对状态 显示选中颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select_right"));
                    // Right and wrong use fixed colour resources, while the unanswered colour is
                    // resolved by name through the activity's theme.
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.circle_right_day));
                } else if (answerSheetBean.getStatus() == -1) {
                    //答错状态 显示选中颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select_wrong"));
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.circle_wrong_day));
                } else {
                    //未答状态 显示选中颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select"));
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("progress_item_default_text")));
                }
            } else {
                // Bold is cleared explicitly because a recycled view may last have drawn the
                // current cell.
                viewHolder.tvLabel.getPaint().setFakeBoldText(false);
                if (answerSheetBean.getStatus() == 1) {
                    //答对状态 显示正确颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_right"));
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.circle_right_day));
                } else if (answerSheetBean.getStatus() == -1) {
                    //答错状态 显示错误颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_wrong"));
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.circle_wrong_day));
                } else {
                    //未答状态 显示未答颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_normal"));
                    // Any status other than 1 or -1, such as 0, falls into this unanswered branch.
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("progress_item_default_text")));
                }
            }
        }
        return viewItem;
    }

    private class ViewHolder {
        public TextView tvLabel;
    }
}
