/*
 * Shows the mock-exam start screen: the subject and car type, how many questions the exam has and
 * its time limit, all taken from the global Variable settings. Each of the two start buttons opens
 * a confirmation CustomDialog, and confirming launches NewPracticeTestActivity for a result. The
 * prior-undo path also marks the Intent with a practice type. When that activity returns result
 * code NEW_PRACTICE_TEST, this screen sets the same result and closes, passing the signal up to
 * whatever started it.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomDialog;

public class PracticeTestIndexActivity extends BaseExerciseActivity {

    /**
     * Used both as the request code for NewPracticeTestActivity and as the result code that this
     * screen expects back and passes on.
     */
    public static final int NEW_PRACTICE_TEST = 1;

    private TextView tvTitle;
    private ImageView btnExit;
    private ImageView userPhoto;
    private TextView userName;
    private TextView txtKskm;
    private TextView txtkssl;
    private Button mRealPracticeTestBtn;
    private Button mPriorUndoBtn;
    private TextView tvExamDes;
    private RelativeLayout lyLogin;
    private TextView tvTime;
    private ImageView mToLoginIv;
    /**
     * The single dialog instance shared by both start buttons; the isShowing checks keep a second
     * dialog from opening over the first.
     */
    private CustomDialog mCustomDialog;
    private boolean mGo2Grade = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_test_index);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        btnExit = (ImageView) findViewById(R.id.iv_left_1);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        userPhoto = (ImageView) findViewById(R.id.userPhoto);
        userName = (TextView) findViewById(R.id.userName);
        tvExamDes = (TextView) findViewById(R.id.exam_des_tv);
        txtKskm = (TextView) findViewById(R.id.txtKskm);
        txtkssl = (TextView) findViewById(R.id.txtKssl);
        mRealPracticeTestBtn = (Button) findViewById(R.id.real_practice_test_btn);
        mPriorUndoBtn = (Button) findViewById(R.id.prior_undo_btn);
        lyLogin = (RelativeLayout) findViewById(R.id.lyLogin);
        tvTime = (TextView) findViewById(R.id.tvTime);
        mToLoginIv = (ImageView) findViewById(R.id.to_login_iv);

        // Makes the shared header and its bottom line transparent and switches the back icon to
        // white to suit this screen's background.
        View headerLayout = findViewById(R.id.rl_header);
        headerLayout.setBackgroundResource(R.color.transparent);
        View lineBottom = findViewById(R.id.line_bottom);
        lineBottom.setBackgroundResource(R.color.transparent);
        btnExit.setImageResource(R.drawable.ic_back_white);

        userName.setText(R.string.user_name);
    }


    @Override
    protected void setListeners() {
        btnExit.setOnClickListener(this);
        mRealPracticeTestBtn.setOnClickListener(this);
        mPriorUndoBtn.setOnClickListener(this);
        lyLogin.setOnClickListener(this);
        tvExamDes.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        txtKskm.setText(getSubjectName(Variable.SUBJECT_TYPE) + " " + getCarName(Variable.CAR_TYPE));
        // Subject four, or the motorcycle car type under any subject, gets 50 questions; every
        // other combination gets 100.
        if (Variable.SUBJECT_TYPE == SubjectType.FOUR || Variable.CAR_TYPE == CarType.MOTOR) {
            txtkssl.setText("50题");
        } else {
            txtkssl.setText("100题");
        }

        // The time limit depends only on the subject: 30 minutes for subject four and 45 for all
        // others.
        if (Variable.SUBJECT_TYPE == SubjectType.FOUR) {
            tvTime.setText("30分钟");
        } else {
            tvTime.setText("45分钟");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_des_tv:
                if (mGo2Grade) {
                }
                break;
            case R.id.real_practice_test_btn:
                showDialog();
                break;
            case R.id.prior_undo_btn:
                showPriorUndoDialog();
                break;
            case R.id.iv_left_1:
                animFinish();
                break;
        }
    }

    private void showDialog() {
        // Returns early while a dialog is already showing, so a quick second tap cannot stack
        // another one.
        if (null != mCustomDialog && mCustomDialog.isShowing()) {
            return;
        }
        String subject;
        // Compares the index values rather than the enum constants, so any type whose index
        // matches ONE gets the first label.
        if (Variable.SUBJECT_TYPE.index == SubjectType.ONE.index) {
            subject = "科目一";
        } else {
            subject = "科目四";
        }
        mCustomDialog = new CustomDialog(mContext, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                Intent intent = new Intent(mContext, NewPracticeTestActivity.class);
                // Starting for a result with NEW_PRACTICE_TEST lets onActivityResult react when
                // the test finishes.
                startAnimActivityForResult(intent, NEW_PRACTICE_TEST);
            }
        }
        }, new String[]{GarmeTroUtils.getCopywriter
                ("Exam_Test_Button")}, getString(R.string.warm_prompt), GarmeTroUtils.getCopywriter("Exam_Test").replace("{km}", subject));
        mCustomDialog.show();
    }

    private void showPriorUndoDialog() {
        if (null != mCustomDialog && mCustomDialog.isShowing()) {
            return;
        }
        String subject;
        if (Variable.SUBJECT_TYPE.index == SubjectType.ONE.index) {
            subject = "科目一";
        } else {
            subject = "科目四";
        }
        mCustomDialog = new CustomDialog(mContext, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                Intent intent = new Intent(mContext, NewPracticeTestActivity.class);
                // The only difference from showDialog is practice_test_type 1, which
                // NewPracticeTestActivity receives; the dialog text is the same.
                intent.putExtra("practice_test_type", 1);
                startAnimActivityForResult(intent, NEW_PRACTICE_TEST);
            }
        }

        }, new String[]{GarmeTroUtils.getCopywriter
                ("Exam_Test_Button")}, getString(R.string.warm_prompt), GarmeTroUtils.getCopywriter("Exam_Test").replace("{km}", subject));
        mCustomDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal NEW_PRACTICE_TEST; any other result, such as backing out of the
        // test, leaves this screen open.
        if (requestCode == NEW_PRACTICE_TEST && resultCode == NEW_PRACTICE_TEST) {
            setResult(NEW_PRACTICE_TEST);
            animFinish();
        }
    }
}
