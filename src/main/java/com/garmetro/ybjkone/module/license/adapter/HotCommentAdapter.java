/*
 * Lists hot comments held as SmallHotCommemtBean items; each row shows a photo loaded from getP
 * through ImageUtils.loadPhoto, a name from getN, comment text from getC and a count from getD.
 * Comment text is rendered as HTML when Variable.HTML_SWITCH is set; otherwise markup is stripped
 * to plain text. The isLine flag decides in each bind whether a row's lineView is shown, so
 * setIsLine takes effect on rows bound after it. Row views are reused through a holder kept as the
 * view tag.
 */
package com.garmetro.ybjkone.module.license.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.image.ImageUtils;
import com.garmetro.ybjkone.module.license.bean.SmallHotCommemtBean;

import java.util.ArrayList;
import java.util.List;

public class HotCommentAdapter extends BaseAdapter {
    private String baseId;
    private List<SmallHotCommemtBean> mCommentList;
    /**
     * Reassigned on every getView call; it only refers to the holder of the last row bound.
     */
    private AnalysisHolder analysisHolder = null;
    /**
     * A Boolean that getView unboxes, so after setIsLine(null) the next bind throws
     * NullPointerException.
     */
    private Boolean isLine = false;
    private Context mContext;

    private class AnalysisHolder {
        ImageView analysisPhoto;
        TextView analysisName;
        TextView analysisContent;
        LinearLayout lyZan;
        ImageView imgZan;
        TextView txtZanNum;
        View lineView;

        private AnalysisHolder(View convertView) {
            analysisPhoto = (ImageView) convertView.findViewById(R.id.analysisPhoto);
            analysisName = (TextView) convertView.findViewById(R.id.analysisName);
            analysisContent = (TextView) convertView.findViewById(R.id.analysisContent);
            lyZan = (LinearLayout) convertView.findViewById(R.id.lyZan);
            imgZan = (ImageView) convertView.findViewById(R.id.imgZan);
            txtZanNum = (TextView) convertView.findViewById(R.id.txtZanNum);
            lineView = convertView.findViewById(R.id.lineView);
        }
    }

    public HotCommentAdapter(Context context, List<SmallHotCommemtBean> list, String id) {
        this.mContext = context;
        this.mCommentList = list;
        setBaseId(id);
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public Boolean getIsLine() {
        return isLine;
    }

    public void setIsLine(Boolean isLine) {
        this.isLine = isLine;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mCommentList != null ? mCommentList.size() : 0;
    }

    @Override
    public SmallHotCommemtBean getItem(int position) {
        // Returns null when no list is set; otherwise position must lie in 0..size-1.
        return mCommentList != null ? mCommentList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids do not follow a comment after updataList.
        return position;
    }

    /**
     * Keeps the given list itself, not a copy, and asks the list view to redraw.
     */
    public void updataList(ArrayList<SmallHotCommemtBean> arr) {
        mCommentList = arr;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the XML root's layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_list,
                    null);
            analysisHolder = new AnalysisHolder(convertView);
            convertView.setTag(analysisHolder);
        } else {
            analysisHolder = (AnalysisHolder) convertView.getTag();
        }

        final SmallHotCommemtBean comment = getItem(position);

        // Covers a null list and also a null element stored in the list.
        if (comment == null) {
            return null;
        }
        // Called on every bind, so a recycled row is given this comment's photo.
        ImageUtils.loadPhoto(mContext, comment.getP(), analysisHolder.analysisPhoto);
        // Set in both branches because a recycled row may hold the other visibility.
        if (isLine) {
            analysisHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            analysisHolder.lineView.setVisibility(View.GONE);
        }

        analysisHolder.analysisName.setText(comment.getN());
        String analysisContent = comment.getC();
        // A global switch picks HTML rendering or the regex strip below.
        if (Variable.HTML_SWITCH) {
            analysisHolder.analysisContent.setText(Html.fromHtml(analysisContent));
        } else {
            // "<br/>" must become a newline before the tag strip, or it would be dropped with no
            // break. "a<br/>b&amp;<i>c</i>" becomes "a\nbc". Numeric entities such as "&#39;" do
            // not match the entity pattern and stay.
            analysisContent = analysisContent.replaceAll("<br/>", "\n").replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "");
            analysisHolder.analysisContent.setText(analysisContent);
        }
        // The count from getD is shown as decimal text, e.g. 7 becomes "7".
        analysisHolder.txtZanNum.setText(String.valueOf(comment.getD()));
        return convertView;
    }
}
