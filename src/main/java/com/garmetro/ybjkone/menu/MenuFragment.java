/*
 * Side-menu fragment that lets the user pick a vehicle type and opens rating or feedback screens.
 * onCreateView inflates the layout, then initViews finds the widgets, setListener attaches
 * handlers and initData checks the button that matches the shared Variable.CAR_TYPE. The widgets
 * must be found before listeners can be attached to them. Selecting a radio button writes the
 * matching CarType into the static Variable.CAR_TYPE, which is global state read elsewhere, and
 * then asks a MainActivity host to close the sliding menu.
 */
package com.garmetro.ybjkone.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garmetro.ybjkone.MainActivity;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.activity.FeedbackActivity;
import com.garmetro.ybjkone.base.BaseFragment;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.type.CarType;

public class MenuFragment extends BaseFragment implements View.OnClickListener {
    private RadioGroup mRadioGroup;
    private RadioButton mCarRdoBtn;
    private RadioButton mBusRdoBtn;
    private RadioButton mTruckRdoBtn;
    private RadioButton mMotorRdoBtn;
    private ImageView mEvaluateIv;
    private ImageView mFeedbackIv;
    private RelativeLayout mMenuLogoLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated without a parent; the fragment system attaches the returned root view itself.
        mContentView = mInflater.inflate(R.layout.fragment_menu, null);

        initViews();
        setListener();
        // initData runs after setListener, so if check() changes the checked button the change
        // listener fires, rewriting Variable.CAR_TYPE with the same value and calling
        // hideSlidingMenu.
        initData();
        return mContentView;
    }

    private void initViews() {
        mMenuLogoLayout = (RelativeLayout) mContentView.findViewById(R.id.menu_logo_layout);
        mRadioGroup = (RadioGroup) mContentView.findViewById(R.id.exercise_type_rg);
        mCarRdoBtn = (RadioButton) mContentView.findViewById(R.id.car_rb);
        mBusRdoBtn = (RadioButton) mContentView.findViewById(R.id.bus_rb);
        mTruckRdoBtn = (RadioButton) mContentView.findViewById(R.id.truck_rb);
        mMotorRdoBtn = (RadioButton) mContentView.findViewById(R.id.motor_rb);
        mEvaluateIv = (ImageView) mContentView.findViewById(R.id.evaluate_iv);
        mFeedbackIv = (ImageView) mContentView.findViewById(R.id.feedback_iv);
    }

    private void setListener() {
        mMenuLogoLayout.setOnClickListener(this);
        mEvaluateIv.setOnClickListener(this);
        mFeedbackIv.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the four buttons maps to one CarType; any other id, such as -1 when the
                // group is cleared, leaves CAR_TYPE unchanged but still closes the menu.
                switch (checkedId) {
                    case R.id.car_rb:
                        Variable.CAR_TYPE = CarType.CAR;
                        break;
                    case R.id.bus_rb:
                        Variable.CAR_TYPE = CarType.BUS;
                        break;
                    case R.id.truck_rb:
                        Variable.CAR_TYPE = CarType.TRUCK;
                        break;
                    case R.id.motor_rb:
                        Variable.CAR_TYPE = CarType.MOTOR;
                        break;
                }
                hideSlidingMenu();
            }
        });
    }

    private void initData() {
        // Maps the stored type's index back to its button, e.g. index 3 checks truck_rb; an index
        // outside 1 to 4 leaves the group as the layout defines it.
        switch (Variable.CAR_TYPE.index) {
            case 1://小车
                mRadioGroup.check(R.id.car_rb);
                break;
            case 2://大车
                mRadioGroup.check(R.id.bus_rb);
                break;
            case 3://货车
                mRadioGroup.check(R.id.truck_rb);
                break;
            case 4://摩托车
                mRadioGroup.check(R.id.motor_rb);
                break;
        }
    }

    /**
     * Only a MainActivity host can close the menu; with any other context this call does nothing.
     */
    public void hideSlidingMenu() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).hideSlidingMenu();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_logo_layout:
                hideSlidingMenu();
                break;
            case R.id.evaluate_iv:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Builds a market details URI from Variable.PACKAGE_NAME so the system picks an
                // activity that handles the market scheme.
                Uri marketUri = Uri.parse("market://details?id=" + Variable.PACKAGE_NAME);
                intent.setData(marketUri);
                startActivity(intent);
                break;
            case R.id.feedback_iv:
                // Reuses the intent variable declared in the evaluate case; the feedback screen is
                // started with the hosting activity as context.
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
        }
    }
}
