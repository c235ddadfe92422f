/*
 * Shows a modal alert with a title, a content text and one to three buttons, whose labels and
 * click listeners come from parallel arrays given to the constructor. The constructor only stores
 * its arguments. onCreate inflates the layout, sets the box width to a share of BaseVariable.WIDTH
 * chosen by the button count, and shows the needed buttons and the divider lines between them.
 * Back-key blocking and content gravity can be set before or after the dialog is created.
 */
package com.garmetro.ybjkone.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.ybjkone.R;

public class CustomDialog extends AlertDialog {
    public Context context;
    /**
     * Button slots in layout order; only three exist, so buttonStrings must have one to three
     * entries.
     */
    public int[] buttonIds = new int[]{R.id.button1
            , R.id.button2
            , R.id.button3};
    public int[] lineIds = new int[]{R.id.line1
            , R.id.line2};
    LinearLayout wrapLinearLayout;
    public Button[] buttons;
    public View[] lines;
    public View.OnClickListener[] onClickListeners;
    public TextView titleTextView;
    public TextView contentTextView;
    public String contentString;
    public String titleString;
    public String[] buttonStrings;
    /**
     * Box width as a share of BaseVariable.WIDTH, indexed by button count minus one: one or two
     * buttons give 0.8, three give 0.9.
     */
    public float[] scales = new float[]{0.8f
            , 0.8f
            , 0.9f};

    public CustomDialog(Context context,
                        View.OnClickListener[] onClickListeners,
                        String[] buttonStrings,
                        String titleString,
                        String contentString) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.onClickListeners = onClickListeners;
        this.contentString = contentString;
        this.titleString = titleString;
        this.buttonStrings = buttonStrings;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.yb_dialog);
        int viewWidth = BaseVariable.WIDTH;
        wrapLinearLayout = (LinearLayout) findViewById(R.id.wrapLinearLayout);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) wrapLinearLayout.getLayoutParams();
        // For example two buttons with a width of 1080 give (int) (1080 * 0.8) = 864.
        lp.width = (int) (viewWidth * scales[buttonStrings.length - 1]);
        wrapLinearLayout.setLayoutParams(lp);

        buttons = new Button[buttonStrings.length];
        // With a single button lines stays null, which is fine because the loop below reads it
        // only when i > 0.
        if (buttonStrings.length > 1) {
            lines = new View[buttonStrings.length - 1];
        }

        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = (Button) findViewById(buttonIds[i]);
            buttons[i].setText(buttonStrings[i]);
            buttons[i].setVisibility(View.VISIBLE);
            // onClickListeners must have at least as many entries as buttonStrings; slots past the
            // button count keep the visibility the layout gives them.
            buttons[i].setOnClickListener(onClickListeners[i]);

            if (i > 0) {
                lines[i - 1] = findViewById(lineIds[i - 1]);
                lines[i - 1].setVisibility(View.VISIBLE);
            }
        }
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText(titleString);

        contentTextView = (TextView) findViewById(R.id.contentTextView);

        // Zero means setContentGravity was not called before creation, so the layout's own gravity
        // stays.
        if (mContentGravity != 0) {
            contentTextView.setGravity(mContentGravity);
        }
        contentTextView.setText(contentString);
        contentTextView.setTextSize(16);
    }

    private boolean mIgnoreBackKey;

    @Override
    public void onBackPressed() {
        // When set through setIgnoreBackKey, the back key neither cancels nor dismisses the
        // dialog.
        if (!mIgnoreBackKey) {
            super.onBackPressed();
        }
    }

    public void setIgnoreBackKey(boolean yes) {
        mIgnoreBackKey = yes;
    }

    private int mContentGravity;

    public void setContentGravity(int gravity) {
        mContentGravity = gravity;
        // Before onCreate the view does not exist yet, so the value is only stored and applied
        // there.
        if (contentTextView != null) {
            contentTextView.setGravity(mContentGravity);
        }
    }
}
