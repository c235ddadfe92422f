/*
 * Supplies list rows for analysis entries, inflating item_analysis_list and filling each row with
 * the entry's nickname, its content rendered as HTML, the value of getDing as text and the value
 * of getCDT. getCount, getItem and getView all read the same list reference, set by the
 * constructor or replaced through updataList, and updataList then asks the list view to redraw.
 * Row views are reused by keeping a holder of their child views as the view tag.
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
import com.garmetro.ybjkone.module.license.bean.AnalysisResult;

import java.util.List;

public class AnalysisAdapter extends BaseAdapter {
    private String baseId;
    private List<AnalysisResult.Analysis> mAnalysisList;

    /**
     * Reassigned on every getView call, so between calls it only points at the holder of the last
     * row bound.
     */
    AnalysisHolder analysisHolder = null;
    private Boolean isLine = false;
    private Context mContext;

    private class AnalysisHolder {
        ImageView analysisPhoto;
        TextView analysisName;
        TextView analysisContent;
        TextView analysisRecnt;
        LinearLayout lyZan;
        ImageView imgZan;
        TextView txtZanNum;
        View lineView;
        TextView analysisTime;

        private AnalysisHolder(View convertView) {
            analysisName = (TextView) convertView.findViewById(R.id.analysisName);
            analysisContent = (TextView) convertView.findViewById(R.id.analysisContent);
            txtZanNum = (TextView) convertView.findViewById(R.id.txtZanNum);
            analysisTime = (TextView) convertView.findViewById(R.id.analysisTime);
        }
    }

    public AnalysisAdapter(Context context, List<AnalysisResult.Analysis> list, String id) {
        this.mContext = context;
        this.mAnalysisList = list;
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
        // A null list counts as empty, so the list view asks for no rows instead of failing.
        return mAnalysisList != null ? mAnalysisList.size() : 0;
    }

    @Override
    public AnalysisResult.Analysis getItem(int position) {
        // Returns null only when no list is set; position must lie in 0..size-1, or List.get
        // throws.
        return mAnalysisList != null ? mAnalysisList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids do not follow an entry after updataList changes the
        // order.
        return position;
    }

    public void updataList(List<AnalysisResult.Analysis> arr) {
        // Keeps the given list itself rather than a copy; notifyDataSetChanged makes the list view
        // call getCount and getView again.
        mAnalysisList = arr;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once; a recycled row takes the holder back
        // from its tag, so findViewById is not repeated per bind.
        if (convertView == null) {
            // With a null parent the layout params of the XML root are not applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_list, null);
            analysisHolder = new AnalysisHolder(convertView);
            convertView.setTag(analysisHolder);
        } else {
            analysisHolder = (AnalysisHolder) convertView.getTag();
        }
        // No null check here: with a null list getCount returns 0, so no row position is
        // requested.
        AnalysisResult.Analysis analysis = getItem(position);
        analysisHolder.analysisName.setText(analysis.getNickName());
        // Content is parsed as HTML, so markup such as <br/> renders as formatting, not as literal
        // text.
        analysisHolder.analysisContent.setText(Html.fromHtml(analysis.getContent()));
        analysisHolder.txtZanNum.setText(String.valueOf(analysis.getDing()));
        analysisHolder.analysisTime.setText(analysis.getCDT());
        return convertView;
    }

    private void commitZanData(final AnalysisResult.Analysis analysis,
                               String baseId, AnalysisHolder analysisHolder, int dataExist, String zanId) {
    }
}
