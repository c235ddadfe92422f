/*
 * Shows a list of strings in a bottom-anchored, animated dialog with a cancel button that
 * dismisses it. Each string becomes one row. The caller decides what a row tap does through
 * setOnItemClickListener.
 */
package com.garmetro.ybjkone.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.utils.DensityUtil;

import java.util.List;

public class ListDialog extends Dialog implements View.OnClickListener {
    private ListView mListView;
    private TextView tvCancel;
    private Context mContext;

    public ListDialog(Context context, List<String> data) {
        super(context);
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width comes from DensityUtil.getWidthInPx, so the panel spans that width along the
        // bottom edge.
        lp.width = (int) DensityUtil.getWidthInPx(mContext); // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
        //设置窗口动画
        dialogWindow.setWindowAnimations(R.style.DialogWindowAnim);//设置窗口弹出动画

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mListView = (ListView) findViewById(R.id.listView);
        // Each string goes into the TextView tvButton of one item_list_dialog row.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_list_dialog, R.id.tvButton, data));
        tvCancel.setOnClickListener(this);
    }

    /**
     * A row tap does not dismiss the dialog by itself; the given listener has to call dismiss if
     * the dialog should close.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
