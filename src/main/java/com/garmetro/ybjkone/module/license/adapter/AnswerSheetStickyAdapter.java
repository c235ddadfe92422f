/*
 * Draws the same numbered, status-coloured answer-sheet cells as a plain grid adapter, and also
 * provides sticky section headers through StickyGridHeadersSimpleAdapter. getHeaderId gives each
 * position the header id stored in its bean, and getHeaderView builds a header showing that bean's
 * chapter name and question count. Cell colours depend on the bean status and on the index given
 * to setCurrentPosition, and both cell and header backgrounds are themed only when the Context is
 * a BaseExerciseActivity. setCurrentPosition only stores the index, so the grid must rebind its
 * cells before the highlight moves.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.module.license.bean.AnswerSheetBean;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class AnswerSheetStickyAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private Context mContext;
    private List<AnswerSheetBean> mListData;
    /**
     * Starts at 0, so the first cell is the current one until setCurrentPosition is called.
     */
    private int mCurrentPosition;

    public AnswerSheetStickyAdapter(Context mContext, List<AnswerSheetBean> list) {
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
        // Reads the list without the null check that getCount makes.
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
        // One-based label: position 0 shows "1".
        viewHolder.tvLabel.setText((position + 1) + "");
        AnswerSheetBean answerSheetBean = mListData.get(position);
        // Runs for every cell, whether or not the themed styling below applies.
        GarmeTroUtils.updateViewWithThemeMode(viewHolder.tvLabel);
        // With any other Context the styling is skipped, and a recycled cell keeps the look it had
        // for an earlier position.
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
            // The current cell is bold and uses a circle_select background; its text colour
            // follows the status just as for other cells.
            if (mCurrentPosition == position) {
                viewHolder.tvLabel.getPaint().setFakeBoldText(true);
                if (answerSheetBean.getStatus() == 1) {
                    //答对状态 显示选中颜色
                    viewHolder.tvLabel.setBackgroundResource(activity.getThemeResourceId("circle_select_right"));
                    // Right and wrong text colours are fixed resources; only the unanswered colour
                    // is resolved through the theme by name.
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
                // Bold is reset because a recycled view may last have shown the current cell.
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
                    // Any status other than 1 or -1 is drawn as unanswered.
                    viewHolder.tvLabel.setTextColor(mContext.getResources().getColor(activity.getThemeResourceId("progress_item_default_text")));
                }
            }
        }
        return viewItem;
    }

    @Override
    public long getHeaderId(int position) {
        // Grouping key for the sticky headers: neighbouring cells with equal ids share one header,
        // so ids 1,1,1,2,2 give two sections of three and two cells.
        return mListData.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder mHeaderHolder;
        if (convertView == null) {
            mHeaderHolder = new HeaderViewHolder();
            // Inflating with the parent and attachToRoot false applies the XML root's layout
            // params without adding the view to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_sheet_sticky_header_layout, parent, false);
            mHeaderHolder.mLayout = (RelativeLayout) convertView.findViewById(R.id.answer_sheet_sticky_header_layout);
            mHeaderHolder.mTextView = (TextView) convertView.findViewById(R.id.answer_sheet_sticky_tv);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Header text comes from the bean at this position; a bean with chapter name "Signs" and
        // count 25 reads "Signs (25题)".
        AnswerSheetBean answerSheetBean = mListData.get(position);
        mHeaderHolder.mTextView.setText(answerSheetBean.getChapterName() + " (" + answerSheetBean.getCount() + "题)");
        // The header background is themed only for a BaseExerciseActivity; otherwise it keeps the
        // layout's own background.
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
            mHeaderHolder.mLayout.setBackgroundResource(activity.getThemeResourceId("chapter_bg"));
        }
        return convertView;
    }

    public static class HeaderViewHolder {
        public RelativeLayout mLayout;
        public TextView mTextView;
    }

    private class ViewHolder {
        public TextView tvLabel;
    }
}
