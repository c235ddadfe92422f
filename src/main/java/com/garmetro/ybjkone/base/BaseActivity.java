package com.garmetro.ybjkone.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.NewUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "BaseActivity";

    private WindowManager mWindowManager = null;

    protected Context mContext;

    protected TextView mTitleTv;

    protected ImageView mLeftIv, mRightIv;

    private Subscription mSubscription;

    /**
     * Night mode is applied and saved state restored before initBaseData, because the derived
     * paths and keys read Variable.CAR_TYPE, SUBJECT_TYPE and USER_SQH, which restoreData may have
     * just reset after the process was recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the preference lookup and NewUtils calls below take this context.
        mContext = this;

        boolean nightMode = SharedUtil.getBoolean(mContext, "night_mode", false);
        NewUtils.setNightMode(mContext, nightMode);
        restoreData(savedInstanceState);
        initBaseData();
    }

    /**
     * Rebuilds the global values that depend on the current user, car type and subject, so it must
     * run after restoreData. For example, with USER_SQH 12, a car type named "c" and a subject
     * named "k" the prefix is "12_c_k_exercise" and the image path is "images/k/".
     */
    private void initBaseData(){
        Variable.EXERCISE_PROGRESS_PREFIX = Variable.USER_SQH + "_" + Variable.CAR_TYPE.name + "_" + Variable.SUBJECT_TYPE.name + "_exercise";
        Variable.ASSETS_IMAGE_PATH = "images/" + Variable.SUBJECT_TYPE.name + "/";
        //分享平台key值
        if (Variable.SUBJECT_TYPE == SubjectType.ONE) {
            Variable.SINA_WEIBO_KEY = "YOUR_SINA_WEIBO_KEY_ONE";
            Variable.QQ_SHARE_KEY = "YOUR_QQ_SHARE_KEY_ONE";
            Variable.WECHAT_SHARE_KEY = "YOUR_WECHAT_APP_ID_ONE";
        } else {
            Variable.SINA_WEIBO_KEY = "YOUR_SINA_WEIBO_KEY_FOUR";
            Variable.QQ_SHARE_KEY = "YOUR_QQ_SHARE_KEY_FOUR";
            Variable.WECHAT_SHARE_KEY = "YOUR_WECHAT_APP_ID_FOUR";
        }
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void setListeners();

    /**
     * Only one subscription is kept. A second call replaces the reference, and onDestroy releases
     * only the latest one.
     */
    protected void registerRxBus(Action1<RxBean> action) {
        mSubscription = RxBus.getDefault().toObservable(RxBean.class)
                .subscribe(action);
    }

    /**
     * Does nothing when no subscription was registered or it was already released.
     */
    protected void unregisterRxBus() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Reads back the keys written in onSaveInstanceState. A missing key reads as 0, so car type
     * falls back to CAR. Subject values other than 1 and 4 leave SUBJECT_TYPE as it was.
     */
    protected void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int carType = savedInstanceState.getInt("car");
            switch (carType) {
                case 1:
                    Variable.CAR_TYPE = CarType.CAR;
                    break;
                case 2:
                    Variable.CAR_TYPE = CarType.BUS;
                    break;
                case 3:
                    Variable.CAR_TYPE = CarType.TRUCK;
                    break;
                case 4:
                    Variable.CAR_TYPE = CarType.MOTOR;
                    break;
                default:
                    Variable.CAR_TYPE = CarType.CAR;
            }
            int subjectType = savedInstanceState.getInt("subject");
            if (subjectType == 1) {
                Variable.SUBJECT_TYPE = SubjectType.ONE;
            } else if (subjectType == 4) {
                Variable.SUBJECT_TYPE = SubjectType.FOUR;
            }
            Variable.USER_SQH = savedInstanceState.getInt("sqh");
            Variable.LAST_SQH = savedInstanceState.getInt("last_sqh");
        }
    }

    protected void adaptation() {
    }

    /**
     * The keys written here must match the ones restoreData reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("car", Variable.CAR_TYPE.index);
        outState.putInt("subject", Variable.SUBJECT_TYPE.index);
        outState.putInt("sqh", Variable.USER_SQH);
        outState.putInt("last_sqh", Variable.LAST_SQH);
    }

    //组装名称
    protected String getExamTitle(int paperType) {
        // Subject, car and mode names are joined with single spaces. For paperType 1 this is
        // subject name, car name and the practice label.
        StringBuilder paperTitle = new StringBuilder("");
        paperTitle.append(getSubjectName(Variable.SUBJECT_TYPE))
                .append(" ").append(getCarName(Variable.CAR_TYPE))
                .append(" ").append(getExamName(paperType));
        return paperTitle.toString();
    }

    //获取科目名称
    protected String getSubjectName(SubjectType subjectType) {
        // Any index other than 1 is named as subject four.
        if (subjectType == SubjectType.ONE) {
            return getString(R.string.subject_name);
        }
        return getString(R.string.subject_four);
    }

    //获取车型名称
    protected String getCarName(CarType carType) {
        String carName;
        switch (carType.index) {
            case 1:
                carName = getString(R.string.car_type_xc);
                break;
            case 2:
                carName = getString(R.string.car_type_kc);
                break;
            case 3:
                carName = getString(R.string.car_type_hc);
                break;
            case 4:
                carName = getString(R.string.car_type_mtc);
                break;
            default:
                carName = getString(R.string.car_type_xc);
                break;
        }
        return carName;
    }

    //获取类型名称
    protected String getExamName(int paperType) {
        String examName;
        // Each Constant.EXAM_* type maps to its mode label, and any other value gets the generic
        // exercise label.
        switch (paperType) {
            case Constant.EXAM_MOCK_TEST:
                examName = getString(R.string.exam_module_practice);
                break;
            case Constant.EXAM_ORDER_TEST:
                examName = getString(R.string.exam_module_order);
                break;
            case Constant.EXAM_CHAPTER_TEST:
                examName = getString(R.string.exam_module_chapter);
                break;
            case Constant.EXAM_SPECIAL_TEST:
                examName = getString(R.string.exam_module_special);
                break;
            case Constant.EXAM_RANDOM_TEST:
                examName = getString(R.string.exam_module_random);
                break;
            case Constant.EXAM_STRENGTHEN_TEST:
                examName = getString(R.string.exam_module_strengthen);
                break;
            case Constant.EXAM_WRONG_COLLECTION:
                examName = getString(R.string.exam_module_wrong);
                break;
            default:
                examName = getString(R.string.exercise);
                break;
        }
        return examName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the statistics page session. onPause ends it.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    //判断是否要切换到相对应的模式
    protected void updateNightMode() {
        // Re-reads the stored preference. The mode is only applied when it differs from
        // Variable.NIGHT_MODE.
        boolean nightMode = SharedUtil.getBoolean(mContext, "night_mode", false);
        if (nightMode) {
            updateNightMode(true);
        } else {
            updateNightMode(false);
        }
    }

    //切换夜间模式
    private void updateNightMode(boolean nightMode) {
        if (nightMode != Variable.NIGHT_MODE){
            Variable.NIGHT_MODE = nightMode;
            RLog.i("change night mode");
            NewUtils.setNightMode(mContext, nightMode);
        }
    }

    //带动画关闭
    public void animFinish() {
        // The transition is set straight after finish so it replaces the default close animation.
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    public void startAnimActivity(Intent intent) {
        super.startActivity(intent);
        // Must follow the start call directly to override the default open animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void startAnimActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through animFinish so it uses the same slide-out animation.
        animFinish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription so the action stops receiving events once the activity
        // is destroyed.
        unregisterRxBus();
    }

}
