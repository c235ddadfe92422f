/*
 * Copies two SQLite databases, user and base, out of raw resources and then serves every read and
 * write the question-bank screens make against them, through one process-wide instance. The
 * constructor copies the user database only when its file is missing. It copies the base database
 * when its file is missing or when the version stored in shared preferences is lower than
 * Variable.BASE_DATABASE_VERSION. Question selection for mock exams, practice and special practice
 * reads the base database. Practice records (app_exam_lx), the wrong-question book (app_exam_ctj),
 * exam history (app_exam_ks) and the key-value store (app_kv) live in the user database. Queries
 * on the three app_exam tables of the user database are scoped to Variable.LAST_SQH, so the value
 * current at each call decides which rows are seen.
 */
package com.garmetro.ybjkone.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.MyApplication;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppBase;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.bean.AppExamKs;
import com.garmetro.ybjkone.bean.AppExamZx;
import com.garmetro.ybjkone.bean.ReportBean;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.greendao.AppKv;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.greendao.Examination;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.greendao.MainExam;
import com.garmetro.ybjkone.greendao.SortExam;
import com.garmetro.ybjkone.greendao.SortExamDao;
import com.garmetro.ybjkone.greendao.WrongCollection;
import com.garmetro.ybjkone.greendao.WrongCollectionDao;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.ExerciseType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.utils.StringUtils;
import com.garmetro.ybjkone.utils.TimeUtils;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SQLiteManager {
    private static final String TAG = "SQLiteManager";
    /**
     * SharedUtil key holding the base-database version that was last copied in. It is read with
     * default 0 when absent and written only after a copy returns without throwing.
     */
    private static final String DB_VERSION = "dataBaseVersion";
    /**
     * 复制数据库的最大次数
     */
    public static final int MAX_COPY_DATABASE_COUNT = 3;
    /**
     * volatile is required by the double-checked locking in instance(): without it another thread
     * could see a non-null reference to an object whose constructor has not finished.
     */
    private static volatile SQLiteManager instance = null;
    /**
     * Application context taken in init(). Every query method uses it to reach the DAO sessions,
     * so the singleton is not bound to any Activity.
     */
    private Context mContext;
    /**
     * Counts recovery attempts made through initDBFile. The constructor's own copy does not touch
     * it. It grows by one per accepted call and stops at MAX_COPY_DATABASE_COUNT + 1.
     */
    private int mCopyDBCount = 1;

    /**
     * Private so that instance() is the only creator; init() and its file copies therefore run
     * once per process.
     */
    private SQLiteManager() {
        init();
    }

    /**
     * Runs once from the constructor. The user file is never overwritten here, so practice and
     * wrong-question records survive base-data upgrades. Every copy failure is caught, logged and
     * reported, so construction never throws, and the queries below may later hit a missing or
     * stale file.
     */
    private void init() {
        mContext = MyApplication.getApplication().getApplicationContext();

        // Read before any copy. A missing key yields 0, so an existing base file with no stored
        // version counts as older than any positive BASE_DATABASE_VERSION.
        int dbOldVersion = SharedUtil.getInt(mContext, DB_VERSION, 0);

        //user数据库处理
        String oldUserPath = mContext.getDatabasePath(BaseVariable.DATABASE_NAME_USER).getPath();
        File userDBFile = new File(oldUserPath);
        // The user database is copied only when no file exists at its path; an existing one is
        // kept whatever its version.
        if (!userDBFile.exists()) {
            try {
                // Writes the raw resource ybjk_user to the path the platform assigns to the user
                // database name.
                FileHelper.copyDbFile(mContext, oldUserPath, R.raw.ybjk_user);
                RLog.d("user db copy success:" + mContext.getDatabasePath(BaseVariable.DATABASE_NAME_USER));
            } catch (Exception e) {
                RLog.e(e);
                // Only a report is sent; the constructor carries on to the base database, so a
                // failed user copy does not block the base copy.
                GarmeTroUtils.submitReport("复制User数据库出错：" + Log.getStackTraceString(e));
            }

        }

        //base数据库处理
        String oldBasePath = mContext.getDatabasePath(BaseVariable.DATABASE_NAME_BASE).getPath();
        File baseDBFile = new File(oldBasePath);
        // First branch: no base file yet. The version is recorded only if the copy does not throw,
        // so a failed copy is retried on the next launch.
        if (!baseDBFile.exists()) {
            try {
                FileHelper.copyDbFile(mContext, oldBasePath, R.raw.ybjk_base);
                // Sits after the copy inside the try, so an exception from copyDbFile skips it and
                // leaves the old version in place.
                SharedUtil.putInt(mContext, DB_VERSION, Variable.BASE_DATABASE_VERSION);
                RLog.d("base db copy success:" + mContext.getDatabasePath(BaseVariable.DATABASE_NAME_BASE));
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("复制Base数据库出错：" + Log.getStackTraceString(e));
            }
        } else if (dbOldVersion < Variable.BASE_DATABASE_VERSION) {
            try {
                FileHelper.copyDbFile(mContext, oldBasePath, R.raw.ybjk_base);
                SharedUtil.putInt(mContext, DB_VERSION, Variable.BASE_DATABASE_VERSION);
                RLog.d("base db copy success:" + mContext.getDatabasePath(BaseVariable.DATABASE_NAME_BASE));
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("复制Base数据库出错：" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Recovery entry point that repeats the constructor's two checks and adds a third. When the
     * base file exists and its version is current, it counts car subject-one questions and
     * recopies the base file if that count is zero. Callers can read getCopyDBCount to see how
     * many attempts were used.
     */
    public void initDBFile() {
        // Checked before the increment. Once the count passes the limit, every later call only
        // reports and returns without touching the files.
        if (mCopyDBCount > MAX_COPY_DATABASE_COUNT) {
            GarmeTroUtils.submitReport("复制数据库已经达到最大值" + MAX_COPY_DATABASE_COUNT + "次，"
                    + "数据库仍然出错。");
            return;
        }
        // Incremented before any copy is tried, so an attempt that throws still uses up one of the
        // allowed tries.
        mCopyDBCount++;

        // Takes the application context again and uses a local rather than mContext; both refer to
        // the application context.
        Context context = MyApplication.getApplication().getApplicationContext();
        int dbOldVersion = SharedUtil.getInt(context, DB_VERSION, 0);

        //user数据库处理
        String oldUserPath = context.getDatabasePath(BaseVariable.DATABASE_NAME_USER).getPath();
        File userDBFile = new File(oldUserPath);
        if (!userDBFile.exists()) {
            try {
                FileHelper.copyDbFile(context, oldUserPath, R.raw.ybjk_user);
                RLog.d("user db copy success:" + context.getDatabasePath(BaseVariable.DATABASE_NAME_USER));
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("复制User数据库出错：" + Log.getStackTraceString(e));
            }

        }

        //base数据库处理
        String oldBasePath = context.getDatabasePath(BaseVariable.DATABASE_NAME_BASE).getPath();
        File baseDBFile = new File(oldBasePath);
        // Same missing-file branch as in init(), storing the version after a successful copy.
        if (!baseDBFile.exists()) {
            try {
                FileHelper.copyDbFile(context, oldBasePath, R.raw.ybjk_base);
                SharedUtil.putInt(context, DB_VERSION, Variable.BASE_DATABASE_VERSION);
                RLog.d("base db copy success:" + context.getDatabasePath(BaseVariable.DATABASE_NAME_BASE));
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("复制Base数据库出错：" + Log.getStackTraceString(e));
            }
        } else if (dbOldVersion < Variable.BASE_DATABASE_VERSION) {
            try {
                FileHelper.copyDbFile(context, oldBasePath, R.raw.ybjk_base);
                SharedUtil.putInt(context, DB_VERSION, Variable.BASE_DATABASE_VERSION);
                RLog.d("base db copy success:" + context.getDatabasePath(BaseVariable.DATABASE_NAME_BASE));
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("复制Base数据库出错：" + Log.getStackTraceString(e));
            }
        } else {
            // Third branch: file present and version current. getQuestionCount runs against the
            // base session, and a count of zero or less is taken as an unusable file and triggers
            // one more copy.
            int xcyCount = getQuestionCount(CarType.CAR, SubjectType.ONE);
            if (xcyCount <= 0) {
                try {
                    FileHelper.copyDbFile(context, oldBasePath, R.raw.ybjk_base);
                    SharedUtil.putInt(context, DB_VERSION, Variable.BASE_DATABASE_VERSION);
                    RLog.d("base db copy success:" + context.getDatabasePath(BaseVariable.DATABASE_NAME_BASE));
                } catch (Exception e) {
                    RLog.e(e);
                    GarmeTroUtils.submitReport("复制Base数据库出错：" + Log.getStackTraceString(e));
                }
            }
        }

    }

    /**
     * Double-checked locking: the unsynchronized first test avoids taking the lock once the
     * instance exists, and the second test inside the lock stops two threads that both saw null
     * from each building one.
     */
    public static SQLiteManager instance() {
        if (instance == null) {
            synchronized (SQLiteManager.class) {
                if (instance == null) {
                    instance = new SQLiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts at 1, so a value of 1 means initDBFile has not been called yet.
     */
    public int getCopyDBCount() {
        return mCopyDBCount;
    }

    /**
     * 模拟考试-得到试题
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public List<AppBase> getRandomQuestionForTestSQL(CarType carType, SubjectType subjectType) {
        // Builds one SQL statement from the car and subject pair and reads the mock-exam paper
        // from the base database. Each inner select takes random baseid rows of one tx value from
        // app_exam_base, restricted through app_exam_main to the drivetype pattern, tikuid and,
        // for subject one, a sortid. UNION merges the samples and the join back to app_exam_main
        // supplies sortid. The final order is by tx, then random, so each question type forms one
        // block. A pool smaller than its limit yields fewer rows, and nothing tops it up.
        List<AppBase> list = new ArrayList<AppBase>();
        String sql = null;
        // Matching is by the index fields. Any subject other than ONE falls into the 'kms' branch,
        // and the drivetype patterns are substrings, so a row listing several drive types
        // qualifies for each of them.
        if (SubjectType.ONE.index == subjectType.index) {
            if (CarType.CAR.index == carType.index) {
                // Car, subject one: tx=1 limits 17+7+11+5 = 40 and tx=2 limits 16+27+11+6 = 60, a
                // 100-question paper spread over sortids 1501–1504.
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        "select * from(select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1501') and tx=1 ORder by random() limit 17)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1501') and tx = 2 ORder by random() limit 16)" +
                        " union " +
                        "select * from (select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1502') and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from (" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1502') and tx = 2 ORder by random() limit 27)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1503') and tx=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1503') and tx = 2 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1504') and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1504') and tx = 2 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%xc%' and tikuid = 'kmy' order by tx,random()";
            } else if (CarType.TRUCK.index == carType.index) {
                // Truck, subject one: tx=1 takes 15+7+9+5+4 = 40 and tx!=1 takes 14+23+11+6+6 = 60
                // over sortids 1501–1505. Because the second half is tx!=1, any non-1 type can
                // fill those 60 places.
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        " select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1501') and tx=1 ORder by random() limit 15)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1501') and tx!=1 ORder by random() limit 14)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1502') and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1502') and tx!=1 ORder by random() limit 23)" +
                        " union " +
                        "select * from( " +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1503') and tx=1 ORder by random() limit 9)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1503') and tx!=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1504') and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1504') and tx!=1 ORder by random() limit 6)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1505') and tx=1 ORder by random() limit 4)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1505') and tx!=1 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like  '%hc%' and tikuid = 'kmy' order by tx,random()";
            } else if (CarType.BUS.index == carType.index) {
                // Bus, subject one uses the same quotas as truck (40 and 60), with sortid 1506
                // taking the place of 1505.
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        " select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1501') and tx=1 ORder by random() limit 15)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1501') and tx!=1 ORder by random() limit 14)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1502') and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1502') and tx!=1 ORder by random() limit 23)" +
                        " union " +
                        "select * from( " +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1503') and tx=1 ORder by random() limit 9)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1503') and tx!=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1504') and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1504') and tx!=1 ORder by random() limit 6)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1506') and tx=1 ORder by random() limit 4)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1506') and tx!=1 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%kc%' and tikuid = 'kmy' order by tx,random()";

            } else if (CarType.MOTOR.index == carType.index) {
                // Motorcycle, subject one draws only from sortid 1507: 20 with tx=1 and 30 with
                // tx!=1, a 50-question paper.
                sql = "select v.baseid,v.tx,m.sortid,v.da from (" +
                        "select * from (select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid = 'kmy' and sortid = '1507') and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid = 'kmy' and sortid = '1507') and tx!=1 ORder by random() limit 30)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%mtc%' and tikuid = 'kmy' order by tx,random()";
            }
        } else {
            // Other subjects have no per-sortid quota: tx 1, 2 and 3 are drawn 20, 25 and 5 from
            // the whole 'kms' pool, 50 questions in total.
            if (CarType.CAR.index == carType.index) {
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms') and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms') and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms') and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%xc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.TRUCK.index == carType.index) {
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms') and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms') and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms') and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%hc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.BUS.index == carType.index) {
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms') and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms') and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms') and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%kc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.MOTOR.index == carType.index) {
                // Motorcycle on the other subject draws no tx=3 rows: 20 with tx=1 and 30 with
                // tx=2.
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid ='kms') and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid ='kms') and tx = 2 ORder by random() limit 30)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%mtc%' and tikuid = 'kms' order by tx,random()";
            }
        }

        // Rows are mapped by readAppBaseEntity, which looks columns up by name, so the select list
        // must keep baseid, tx, sortid and da.
        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        list.add(readAppBaseEntity(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                // The report carries the full SQL text. Rows read before the exception stay in the
                // list, so the caller may get a short paper instead of an exception.
                GarmeTroUtils.submitReport("模拟考试出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                c.close();
            }

        }
        // Never null; empty when the query matched nothing or failed on the first row.
        return list;
    }

    /**
     * 得到试题BaseID（来自历史考试记录）
     *
     * @return
     */
    public List<String> getBaseIdListFromExam(CarType carType, SubjectType subjectType) {
        // Collects the question ids of the ten most recent mock exams (by BeginDT descending) for
        // this car, subject and SQH. Each stored ExamID is a comma-separated id string, and
        // duplicates across exams are kept. For example, exams holding "a,b" and "b,c" give [a, b,
        // b, c].
        List<String> list = new ArrayList<String>();
        List<String> examIds = new ArrayList<String>();
        // Unlike the base-database queries, DriveType and TikuID are compared with '=', so the
        // stored values must equal carType.name and subjectType.name exactly.
        String sql = " select ExamID from app_exam_ks where DriveType='" + carType.name + "' and TikuID='" + subjectType.name
                + "' and SQH=" + Variable.LAST_SQH + " order by BeginDT desc limit 10";
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    examIds.add(cursor.getString(cursor.getColumnIndex("ExamID")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (examIds != null && !examIds.isEmpty()) {
            for (String examId : examIds) {
                // split never returns an empty array for a non-null string: an empty ExamID yields
                // one empty id, which then goes into the exclusion list as ''.
                String[] baseids = examId.split(",");
                if (baseids != null && baseids.length > 0) {
                    list.addAll(Arrays.asList(baseids));
                }
            }
        }
        return list;
    }

    /**
     * 得到模拟考试可优先做的题目
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public List<AppBase> getPriorUndoQuestionForTestSQL(CarType carType, SubjectType subjectType) {
        // Builds a mock-exam paper that prefers questions absent from the last ten exams. It runs
        // the same per-sortid, per-tx sampling as getRandomQuestionForTestSQL, with those ids
        // excluded. It then counts what came back per type and tops up each short type through the
        // five-argument overload, which samples the whole pool without the exclusion. The result
        // lists judgement questions first, then single choice, then multiple choice.
        List<AppBase> list = new ArrayList<AppBase>();
        List<String> baseIds = getBaseIdListFromExam(carType, subjectType);
        StringBuilder sb = new StringBuilder();
        for (String baseId : baseIds) {
            sb.append("'" + baseId + "',");
        }
        // Drops the trailing comma. With no exam history the builder stays empty and the clause
        // becomes "not in ()", which SQLite accepts and which excludes nothing.
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        // Appended inside the app_exam_main subquery of every sample, so the exclusion shrinks
        // each candidate pool before random() and the limit are applied.
        String tmp = " and baseid not in (" + sb.toString() + ")";
        String sql = null;
        // Target counts per tx value (1, 2, 3). Each branch sets them to the sum of its SQL
        // limits, and after the query they are compared with what was returned to find the
        // shortfall.
        int tfngCount = 0;
        int choiceCount = 0;
        int multipleCount = 0;
        if (SubjectType.ONE.index == subjectType.index) {
            if (CarType.CAR.index == carType.index) {
                multipleCount = 0;
                // Car, subject one: 17+7+11+5 = 40 judgement and 16+27+11+6 = 60 single-choice,
                // matching the limits below.
                tfngCount = 40;
                choiceCount = 60;
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        "select * from(select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx=1 ORder by random() limit 17)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx = 2 ORder by random() limit 16)" +
                        " union " +
                        "select * from (select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from (" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx = 2 ORder by random() limit 27)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx = 2 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx = 2 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%xc%' and tikuid = 'kmy' order by tx,random()";
            } else if (CarType.TRUCK.index == carType.index) {
                // Truck samples its second half with tx!=1. Any tx=3 rows it returns land in
                // multipleList, where multipleCount 0 gives a negative shortfall, so they are kept
                // and nothing is added for that type.
                tfngCount = 40;
                choiceCount = 60;
                multipleCount = 0;
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        " select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx=1 ORder by random() limit 15)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx!=1 ORder by random() limit 14)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx!=1 ORder by random() limit 23)" +
                        " union " +
                        "select * from( " +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx=1 ORder by random() limit 9)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx!=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx!=1 ORder by random() limit 6)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1505' " + tmp + ") and tx=1 ORder by random() limit 4)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like  '%hc%' and tikuid = 'kmy' and sortid = '1505' " + tmp + ") and tx!=1 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like  '%hc%' and tikuid = 'kmy' order by tx,random()";
            } else if (CarType.BUS.index == carType.index) {
                // Bus uses the truck quotas, with sortid 1506 in place of 1505.
                tfngCount = 40;
                choiceCount = 60;
                multipleCount = 0;
                sql = "select v.baseid,v.tx,m.sortid,v.da from(" +
                        " select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx=1 ORder by random() limit 15)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1501' " + tmp + ") and tx!=1 ORder by random() limit 14)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx=1 ORder by random() limit 7)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1502' " + tmp + ") and tx!=1 ORder by random() limit 23)" +
                        " union " +
                        "select * from( " +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx=1 ORder by random() limit 9)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1503' " + tmp + ") and tx!=1 ORder by random() limit 11)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx=1 ORder by random() limit 5)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1504' " + tmp + ") and tx!=1 ORder by random() limit 6)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1506' " + tmp + ") and tx=1 ORder by random() limit 4)" +
                        " union " +
                        "select * from( select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kmy' and sortid = '1506' " + tmp + ") and tx!=1 ORder by random() limit 6)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%kc%' and tikuid = 'kmy' order by tx,random()";

            } else if (CarType.MOTOR.index == carType.index) {
                // Motorcycle, subject one: 20 and 30 from sortid 1507 only, 50 in total.
                tfngCount = 20;
                choiceCount = 30;
                multipleCount = 0;
                sql = "select v.baseid,v.tx,m.sortid,v.da from (" +
                        "select * from (select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid = 'kmy' and sortid = '1507' " + tmp + ") and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid = 'kmy' and sortid = '1507' " + tmp + ") and tx!=1 ORder by random() limit 30)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%mtc%' and tikuid = 'kmy' order by tx,random()";
            }
        } else {
            if (CarType.CAR.index == carType.index) {
                // Car on the other subject: 20 + 25 + 5, the same limits as the tx=1, tx=2 and
                // tx=3 samples below.
                tfngCount = 20;
                choiceCount = 25;
                multipleCount = 5;
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms' " + tmp + ") and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms' " + tmp + ") and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%xc%' and tikuid = 'kms' " + tmp + ") and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%xc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.TRUCK.index == carType.index) {
                tfngCount = 20;
                choiceCount = 25;
                multipleCount = 5;
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms' " + tmp + ") and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms' " + tmp + ") and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%hc%' and tikuid = 'kms' " + tmp + ") and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%hc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.BUS.index == carType.index) {
                tfngCount = 20;
                choiceCount = 25;
                multipleCount = 5;
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms' " + tmp + ") and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms' " + tmp + ") and tx = 2 ORder by random() limit 25)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%kc%' and tikuid = 'kms' " + tmp + ") and tx=3 ORder by random() limit 5)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%kc%' and tikuid = 'kms' order by tx,random()";
            } else if (CarType.MOTOR.index == carType.index) {
                // Motorcycle on the other subject has no tx=3 sample, so multipleCount stays 0.
                tfngCount = 20;
                choiceCount = 30;
                multipleCount = 0;
                sql = "select v.baseid,v.tx,m.sortid,v.da from ( select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid ='kms' " + tmp + ") and tx=1 ORder by random() limit 20)" +
                        " union " +
                        "select * from(" +
                        " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%mtc%' and tikuid ='kms' " + tmp + ") and tx = 2 ORder by random() limit 30)" +
                        " )v join app_exam_main m on v.baseid = m.baseid and drivetype like '%mtc%' and tikuid = 'kms' order by tx,random()";
            }
        }
        // Unlike the other sampling method, this read has no catch, so an exception while reading
        // rows leaves this method.
        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        List<AppBase> baseResults = new ArrayList<AppBase>();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    baseResults.add(readAppBaseEntity(c));
                } while (c.moveToNext());
            }
            c.close();
        }
        int tfngHaveCount = 0;
        int choiceHaveCount = 0;
        int multipleHaveCount = 0;
        List<AppBase> tfngLessList = new ArrayList<AppBase>();
        List<AppBase> choiceLessList = new ArrayList<AppBase>();
        List<AppBase> multipleList = new ArrayList<AppBase>();
        // Buckets rows by getType(). Rows whose type is not 1, 2 or 3 go into no list and so are
        // dropped from the result.
        for (AppBase appExam : baseResults) {
            if (appExam.getType() == 1) {
                tfngHaveCount++;
                tfngLessList.add(appExam);
            } else if (appExam.getType() == 2) {
                choiceHaveCount++;
                choiceLessList.add(appExam);
            } else if (appExam.getType() == 3) {
                multipleHaveCount++;
                multipleList.add(appExam);
            }
        }
        // Shortfall per type. For example, if exclusion leaves only 35 judgement rows for car
        // subject one, tfngLessCount = 40 − 35 = 5 and five more tx=1 rows are requested.
        int tfngLessCount = tfngCount - tfngHaveCount;
        int choiceLessCount = choiceCount - choiceHaveCount;
        int multipleLessCount = multipleCount - multipleHaveCount;
        if (tfngLessCount > 0) {
            // The bucket itself is the exclusion list, so a top-up never repeats a question
            // already in that bucket, but it may pick questions from recent exams and ignores the
            // per-sortid quotas.
            tfngLessList.addAll(getRandomQuestionForTestSQL(carType, subjectType, 1, tfngLessList, tfngLessCount));
        }
        if (choiceLessCount > 0) {
            choiceLessList.addAll(getRandomQuestionForTestSQL(carType, subjectType, 2, choiceLessList, choiceLessCount));
        }
        if (multipleLessCount > 0) {
            multipleList.addAll(getRandomQuestionForTestSQL(carType, subjectType, 3, multipleList, multipleLessCount));
        }
        // Buckets are concatenated in tx order. Top-up questions sit at the end of their bucket
        // rather than mixed in randomly.
        list.addAll(tfngLessList);
        list.addAll(choiceLessList);
        list.addAll(multipleList);
        return list;
    }

    /**
     * 获取补充的题
     *
     * @param carType
     * @param subjectType
     * @param dataType
     * @param examList
     * @param lessCount
     * @return
     */
    public List<AppBase> getRandomQuestionForTestSQL(CarType carType, SubjectType subjectType, int dataType, List<AppBase> examList, int lessCount) {
        // Draws up to lessCount random questions of one tx value (dataType) for the car and
        // subject, skipping every base id in examList. The drivetype pattern and tikuid come from
        // carType.name and subjectType.name, not from the fixed codes of the big queries.
        List<AppBase> questions = new ArrayList<AppBase>();
        StringBuilder sb = new StringBuilder();
        for (AppBase appExam : examList) {
            sb.append("'" + appExam.getBaseID() + "',");
        }
        // Removes the trailing comma; an empty examList leaves "not in ()", so nothing is
        // excluded.
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        String tmp = "and baseid not in (" + sb.toString() + ")";
        // The aliases give the names readAppBaseEntity looks up: baseid, tx, SortID and da.
        String sql = "select v.baseid as baseid,v.tx as tx,m.sortid as SortID,v.da as da from ( select * from(" +
                " select baseid,tx,da from app_exam_base where baseid in (select baseid from app_exam_main where drivetype like '%" + carType.name + "%' and tikuid ='" + subjectType.name + "' " + tmp + ") and tx=" + dataType + " ORder by random() limit " + lessCount + ")" +
                ") v join app_exam_main m on v.baseid = m.baseid and drivetype like '%" + carType.name + "%' and tikuid = '" + subjectType.name + "' order by tx,random()";
        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        questions.add(readAppBaseEntity(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                // A failure is reported and yields the rows read so far, possibly none, so the
                // caller's bucket may stay short of its target.
                GarmeTroUtils.submitReport("模拟考试出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                c.close();
            }
        }
        return questions;
    }

    /**
     * Maps the current cursor row into an AppBase from four columns fetched by name as strings.
     * Any query passed here must expose baseid, tx, SortID and da.
     */
    public AppBase readAppBaseEntity(Cursor cursor) {
        AppBase entity = new AppBase(
                cursor.getString(cursor.getColumnIndex("baseid")),
                cursor.getString(cursor.getColumnIndex("tx")),
                cursor.getString(cursor.getColumnIndex("SortID")),
                cursor.getString(cursor.getColumnIndex("da")));
        return entity;
    }


    /**
     * Expects a full app_exam_base row. tx and EasyRank are parsed with Integer.valueOf, so a null
     * or non-numeric value throws NumberFormatException to the caller.
     */
    public BaseExam readBaseExamEntity(Cursor cursor) {
        BaseExam entity = new BaseExam(
                cursor.getString(cursor.getColumnIndex("BaseID")),
                cursor.getString(cursor.getColumnIndex("tm")),
                cursor.getString(cursor.getColumnIndex("tp")),
                cursor.getString(cursor.getColumnIndex("da")),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("tx"))),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("EasyRank"))),
                cursor.getString(cursor.getColumnIndex("SpecialID")),
                cursor.getString(cursor.getColumnIndex("fx")),
                cursor.getString(cursor.getColumnIndex("tpb")));
        return entity;
    }

    /**
     * Expects a full app_exam_main row. id, SortID and Taxi are parsed with Integer.valueOf, so
     * those columns must hold numeric text.
     */
    public MainExam readMainExamEntity(Cursor cursor) {
        MainExam entity = new MainExam(
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("id"))),
                cursor.getString(cursor.getColumnIndex("TikuID")),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("Taxi"))),
                cursor.getString(cursor.getColumnIndex("BaseID")),
                cursor.getString(cursor.getColumnIndex("DriveType"))
        );
        return entity;
    }

    /**
     * 获取基本题库里题目数据
     *
     * @param baseId
     * @return
     */
    public BaseExam queryQuestionByBaseId(String baseId) {
        // Returns the app_exam_base row for one id, or null when none matches; with several
        // matches only the first is read.
        BaseExam baseExam = null;
        String sql = "select * from app_exam_base where BaseID = '" + baseId + "'";
        Cursor cursor = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                baseExam = readBaseExamEntity(cursor);
            }
            cursor.close();
        }
        return baseExam;
    }

    /**
     * 查询单一题目
     *
     * @param carType
     * @param subjectType
     * @param baseId
     * @return
     */
    public MainExam queryQuestionByBaseId(CarType carType, SubjectType subjectType, String baseId) {
        // Returns the app_exam_main row for the id within one subject and drive-type pattern, or
        // null when there is none. DriveType uses LIKE '%name%', so a row shared by several drive
        // types is found for each of them.
        MainExam mainExam = null;
        String sql = "select * from app_exam_main where TikuID = '" + subjectType.name + "' and DriveType like '%" + carType.name + "%' and BaseID = '" + baseId + "'";
        Cursor cursor = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                mainExam = readMainExamEntity(cursor);
            }
            cursor.close();
        }
        return mainExam;
    }

    /**
     * 获取所有做过的题目
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public List<String> getQuestionDoneListSQL(CarType carType, SubjectType subjectType) {
        // Lists the base ids that have a practice record in the user database for this car,
        // subject and SQH. insert2ExerciseStatistics keeps one row per question, so each id
        // normally appears once. DriveType is matched with '=', not LIKE.
        List<String> list = new ArrayList<String>();
        String sql = "select BaseID from app_exam_lx where TikuID = '" + subjectType.name + "' and DriveType = '" + carType.name + "' and SQH = " + Variable.LAST_SQH;
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 随机/顺序练习
     *
     * @param carType
     * @param subjectType
     * @param chapterId
     * @param exerciseType
     * @return
     */
    public List<String> getQuestionListSQL(CarType carType, SubjectType subjectType, int chapterId, ExerciseType exerciseType) {
        // Returns base ids for chapter practice. chapterId 0 means every chapter.
        // ExerciseType.ORDER sorts by sortID and then TAXI; any other type shuffles with random().
        List<String> list = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and DriveType like '%" + carType.name + "%'");
        // The chapter id is embedded as a quoted literal, so the stored SortID is compared against
        // '<id>'.
        if (chapterId != 0) {
            sql.append(" and SortID = '" + chapterId + "'");
        }
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }

        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        list.add(c.getString(c.getColumnIndex("BaseID")));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                // On a read error the list holds the ids read so far and the SQL is reported.
                GarmeTroUtils.submitReport("练习出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                c.close();
            }

        }
        return list;
    }

    /**
     * 随机/顺序练习
     *
     * @param carType
     * @param subjectType
     * @param exerciseType
     * @return
     */
    public List<List<String>> getQuestionListSQL(CarType carType, SubjectType subjectType, ExerciseType exerciseType) {
        // Returns two parallel lists: index 0 holds base ids and index 1 their sort ids, in the
        // same row order. For example, result.get(0).get(i) belongs to the chapter
        // result.get(1).get(i). Both lists are always present, possibly empty.
        List<List<String>> listData = new ArrayList<List<String>>();
        List<String> list = new ArrayList<String>();
        List<String> sort = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID,SortID from app_exam_main where TikuID = '" + subjectType.name + "' and DriveType like '%" + carType.name + "%'");
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }

        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        list.add(c.getString(c.getColumnIndex("BaseID")));
                        sort.add(c.getString(c.getColumnIndex("SortID")));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("练习出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                c.close();
            }

        }
        // Add order fixes the contract above: ids first, then sort ids.
        listData.add(list);
        listData.add(sort);
        return listData;
    }

    /**
     * 专项练习
     *
     * @param carType
     * @param subjectType
     * @param specialId   专项ID，百位为专项类别，余数为类别下的选项
     * @return
     */
    public List<String> getQuestionListSQL(CarType carType, SubjectType subjectType, int specialId) {
        // Returns base ids for one special-practice filter. specialId is decoded as category =
        // specialId / 100 and option = the remainder. For example, 302 gives category 3 and option
        // 2, which adds b.tx = 2. The codes match the SpeID values built by getSpecialData, so an
        // item from there can be passed straight in.
        List<String> list = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        // LEFT JOIN so the filters below can refer to app_exam_base columns through alias b.
        sql.append("select m.BaseID from app_exam_main m left join app_exam_base b on b.BaseID=m.BaseID where m.TikuID = '" + subjectType.name + "' and m.drivetype like '%" + carType.name + "%'");
        int specialCategory = specialId / 100;
        // Integer division: 105 → category 1, option 105 − 100 = 5.
        int specialOption = specialId - specialCategory * 100;
        switch (specialCategory) {
            case 1://难度
                sql.append(" and b.EasyRank = " + specialOption);
                break;
            case 2://所属知识点
                // Uses the whole specialId, not the option, matched as a substring of SpecialID.
                // For example, 203 becomes LIKE '%203%', matching any SpecialID text that contains
                // 203.
                sql.append(" and b.SpecialID like '%" + specialId + "%'");
                break;
            case 3://题型
                sql.append(" and b.tx = " + specialOption);
                break;
            case 4://是否有图
                // Option 1 keeps rows whose tp is the empty string and any other option keeps rows
                // whose tp is non-empty. A NULL tp satisfies neither comparison in SQL.
                if (specialOption == 1) {
                    sql.append(" and b.tp = ''");
                } else {
                    sql.append(" and b.tp != ''");
                }
                break;
            case 5: {
                // Category 5 switches on the full id. 501–504 use substring tests on da, 505 and
                // 506 exact text equality. Other 5xx ids add no filter and return every question
                // of the car and subject.
                switch (specialId) {
                    case 501://答案含A
                        sql.append(" and b.da like '%A%'");
                        break;
                    case 502://答案含B
                        sql.append(" and b.da like '%B%'");
                        break;
                    case 503://答案含C
                        sql.append(" and b.da like '%C%'");
                        break;
                    case 504://答案含D
                        sql.append(" and b.da like '%D%'");
                        break;
                    case 505://答案为正确
                        sql.append(" and b.da = '正确'");
                        break;
                    case 506://答案为错误
                        sql.append(" and b.da = '错误'");
                        break;
                    default:
                        break;
                }
            }
            break;
            // Category 6 discards the query built so far. The done list lives in the user database
            // while this query runs against the base database, so the ids are inlined as a literal
            // list. 601 keeps the practised ids and any other 6xx keeps the rest.
            case 6: {
                List<String> baseIds = getQuestionDoneListSQL(carType, subjectType);
                StringBuilder sb = new StringBuilder();
                for (String baseId : baseIds) {
                    sb.append("'" + baseId + "',");
                }
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
                // A fresh builder drops the LEFT JOIN and the base-table alias; the replacement
                // query selects from app_exam_main alone.
                sql = new StringBuilder();
                if (specialId == 601) {//已做题
                    sql.append("select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%' and baseid in (" + sb.toString() + ")");
                } else {
                    sql.append("select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%' and baseid not in (" + sb.toString() + ")");
                }

            }
            break;
            // Categories outside 1–6, for example 0, add no filter, so every question of the car
            // and subject is returned.
            default:
                break;
        }
        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        list.add(c.getString(c.getColumnIndex("BaseID")));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                // On error the list holds the ids read so far.
                GarmeTroUtils.submitReport("专项练习出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                c.close();
            }
        }
        return list;
    }

    /**
     * 插入错题记录
     *
     * @param exam
     */
    public void insert2WrongCollection(AppExam exam) {
        // Copies the answered question into a WrongCollection under the current SQH and passes
        // whether the answer was right. TextUtils.equals treats two nulls as equal, so an
        // unanswered question with a null correct answer would count as right.
        WrongCollection wc = new WrongCollection();
        wc.setSQH(Variable.LAST_SQH);
        wc.setDriveType(exam.getCarType());
        wc.setTikuID(exam.getSubjectType());
        wc.setSortID(exam.getSortID());
        wc.setBaseID(exam.getBaseID());
        insert2WrongCollection(wc, TextUtils.equals(exam.getAnswer(), exam.getAnswer2User()));
    }

    /**
     * 插入错题记录
     *
     * @param wc
     * @param isRight 是否答对
     */
    public void insert2WrongCollection(WrongCollection wc, boolean isRight) {
        // Does nothing for a null record or an empty BaseID. Otherwise it finds the matching
        // wrong-book row and then inserts, counts a right answer or counts a wrong one.
        if (wc != null && !TextUtils.isEmpty(wc.getBaseID())) {
            StringBuffer sql = new StringBuffer();
            List<String> args = new ArrayList<String>();
            // Empty DriveType or TikuID and a SortID of 0 are left out of the match, widening it.
            // With several matches the first row's id is used.
            sql.append("select id from app_exam_ctj where SQH=" + Variable.LAST_SQH);
            if (!TextUtils.isEmpty(wc.getDriveType())) {
                sql.append(" and DriveType=?");
                args.add(wc.getDriveType());
            }
            if (!TextUtils.isEmpty(wc.getTikuID())) {
                sql.append(" and TikuID=?");
                args.add(wc.getTikuID());

            }
            if (wc.getSortID() != 0) {
                sql.append(" and SortID=" + wc.getSortID());
            }
            if (!TextUtils.isEmpty(wc.getBaseID())) {
                sql.append(" and  BaseID=?");
                args.add(wc.getBaseID());
            }
            // 0 stands for "no row found" in the branch below.
            int id = 0;

            Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(0);
            }
            cursor.close();
            // A right answer to a question never in the book writes nothing. A wrong one inserts
            // the row with ErrCount 1, RightCount 0, Status 1 and DT as epoch milliseconds.
            if (id == 0) {//插入
                if (!isRight) {
                    String sqlExec = "insert into app_exam_ctj (SQH,DriveType,TikuID,SortID,BaseID,DT,ErrCount,RightCount,Status) values(?,?,?,?,?,?,?,?,?)";
                    Object[] obj = new Object[]{Variable.LAST_SQH, wc.getDriveType(), wc.getTikuID(), wc.getSortID(),
                            wc.getBaseID(), new Date().getTime(), 1, 0, 1};
                    GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
                }
            } else {//更新
                String sqlExec;
                // A right answer only raises RightCount and DT, so the row stays at its current
                // Status. A wrong answer raises ErrCount, resets RightCount to 0 and sets Status
                // back to 1. For example, a row at Err 2 / Right 1 becomes Right 2 after a right
                // answer, or Err 3 / Right 0 after a wrong one.
                if (isRight) {
                    sqlExec = "update app_exam_ctj set RightCount = RightCount+1, DT = ? where id=?";
                } else {
                    sqlExec = "update app_exam_ctj set ErrCount = ErrCount+1, DT = ?, RightCount = 0 ,Status = 1  where id=?";
                }
                Object[] obj = new Object[]{new Date().getTime(), id};
                GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
            }
        }
    }

    /**
     * 插入做题统计记录
     *
     * @param exam
     */
    public void insert2ExerciseStatistics(AppExam exam) {
        // Copies the answered question and both answers into an Exercise under the current SQH;
        // the overload below does the upsert.
        Exercise ex = new Exercise();
        ex.setSQH(Variable.LAST_SQH);
        ex.setDriveType(exam.getCarType());
        ex.setTikuID(exam.getSubjectType());
        ex.setSortID(exam.getSortID());
        ex.setBaseID(exam.getBaseID());
        ex.setBaseDa(exam.getAnswer());
        ex.setUserDa(exam.getAnswer2User());
        insert2ExerciseStatistics(ex);
    }

    /**
     * 插入做题统计记录
     *
     * @param exercise
     */
    public void insert2ExerciseStatistics(Exercise exercise) {
        // BaseID and SQH are always in the match; DriveType, TikuID and SortID join it only when
        // non-empty or non-zero. Values are quoted into the SQL text here rather than bound.
        StringBuffer sql = new StringBuffer();
        sql.append("select id from app_exam_lx where SQH=" + Variable.LAST_SQH + " and BaseID='" + exercise.getBaseID() + "'");
        if (!TextUtils.isEmpty(exercise.getDriveType())) {
            sql.append(" and DriveType='" + exercise.getDriveType() + "'");
        }
        if (!TextUtils.isEmpty(exercise.getTikuID())) {
            sql.append(" and TikuID='" + exercise.getTikuID() + "'");

        }
        if (exercise.getSortID() != 0) {
            sql.append(" and SortID=" + exercise.getSortID());
        }
        int id = 0;
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(0);
        }
        // The close happens after getCount has already been called on the same cursor.
        if (cursor != null) {
            cursor.close();
        }
        String sqlExec;
        // Keeps at most one row per question key: a first answer inserts, and later answers
        // overwrite BaseDa and UserDa, so the latest answer wins. getExerciseCount and the 601/602
        // split rely on this one-row-per-question shape.
        if (id == 0) {//插入
            sqlExec = "insert into app_exam_lx (sqh,DriveType,TikuID,SortID,BaseID,BaseDa,UserDa) values(?,?,?,?,?,?,?)";
            Object[] obj = new Object[]{Variable.LAST_SQH, exercise.getDriveType(), exercise.getTikuID(), exercise.getSortID(),
                    exercise.getBaseID(), exercise.getBaseDa(), exercise.getUserDa()};
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
        } else {//更新
            // Every column is rewritten, including SQH and the key fields, with the values of the
            // incoming record.
            sqlExec = "update app_exam_lx set SQH=?,DriveType=?,TikuID=?,SortID=?,BaseID=?,BaseDa=?,UserDa=? where id=?";
            Object[] obj = new Object[]{Variable.LAST_SQH, exercise.getDriveType(), exercise.getTikuID(), exercise.getSortID(),
                    exercise.getBaseID(), exercise.getBaseDa(), exercise.getUserDa(), id};
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
        }
    }

    /**
     * 把做对的从错题本中删除
     *
     * @param exam
     */
    public void deleteFromWrongCollection(AppExam exam) {
        // Clears rather than deletes: ErrCount and RightCount go to 0, Status to 2 and DT to now.
        // Queries filtering Status = 1 then stop returning the row. A later wrong answer through
        // insert2WrongCollection finds the row and sets Status back to 1.
        if (exam != null) {
            StringBuilder sql = new StringBuilder();
            // DT is written as a quoted millisecond string here, while the insert and update paths
            // bind a long.
            sql.append("update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime()
                    + "', RightCount = 0 ,Status = 2 where SQH=" + Variable.LAST_SQH + " and BaseID='"
                    + exam.getBaseID() + "'");
            // Optional filters narrow the match. With an empty car type, empty subject and SortID
            // 0, every row of that BaseID under the current SQH is cleared.
            if (!TextUtils.isEmpty(exam.getCarType())) {
                sql.append(" and  DriveType='" + exam.getCarType() + "'");
            }
            if (!TextUtils.isEmpty(exam.getSubjectType())) {
                sql.append(" and TikuID='" + exam.getSubjectType() + "'");
            }
            if (exam.getSortID() != 0) {
                sql.append(" and SortID=" + exam.getSortID());
            }
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql.toString());
        }
    }

    /**
     * 同步时-错题本-删除
     *
     * @param wc
     */
    public void synDeleteFromWrongCollection(WrongCollection wc) {
        // Removes rows outright, unlike deleteFromWrongCollection. Every filter except SQH is
        // optional, so a record with empty DriveType, TikuID and BaseID and SortID 0 deletes every
        // wrong-book row of the current SQH.
        if (wc != null) {
            StringBuilder sql = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            sql.append("delete from app_exam_ctj where SQH=" + Variable.LAST_SQH);
            if (!TextUtils.isEmpty(wc.getDriveType())) {
                sql.append(" and DriveType=?");
                args.add(wc.getDriveType());
            }
            if (!TextUtils.isEmpty(wc.getTikuID())) {
                sql.append(" and TikuID=?");
                args.add(wc.getTikuID());

            }
            if (wc.getSortID() != 0) {
                sql.append(" and SortID=" + wc.getSortID());
            }
            if (!TextUtils.isEmpty(wc.getBaseID())) {
                sql.append(" and BaseID=?");
                args.add(wc.getBaseID());
            }
            // String values are bound through args in the order their placeholders were appended;
            // SQH and SortID are inlined.
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql.toString(), args.toArray());
        }
    }

    /**
     * 同步时-错题本-插入或更新
     *
     * @param wc
     */
    public void synInsertOrUpdateWrongCollection(WrongCollection wc) {
        // Two passes for a record arriving from sync. The raw SQL pass inserts a new row (ErrCount
        // 1, Status 1) or, on a match, raises ErrCount, resets RightCount and sets Status 1. The
        // WrongCollectionDao pass then looks the record up by key: a match gets Status 1 and the
        // incoming DT and is written with insertOrReplace; otherwise wc itself is inserted with
        // Status 1 and the current SQH.
        if (wc != null) {
            StringBuffer sql = new StringBuffer();
            List<String> args = new ArrayList<String>();
            sql.append("select id from app_exam_ctj where SQH=" + Variable.LAST_SQH);
            if (!TextUtils.isEmpty(wc.getDriveType())) {
                sql.append(" and DriveType=?");
                args.add(wc.getDriveType());
            }
            if (!TextUtils.isEmpty(wc.getTikuID())) {
                sql.append(" and TikuID=?");
                args.add(wc.getTikuID());

            }
            if (wc.getSortID() != 0) {
                sql.append(" and SortID=" + wc.getSortID());
            }
            if (!TextUtils.isEmpty(wc.getBaseID())) {
                sql.append(" and  BaseID=?");
                args.add(wc.getBaseID());
            }
            int id = 0;

            Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(0);
            }
            cursor.close();
            if (id == 0) {//插入
                String sqlExec = "insert into app_exam_ctj (SQH,DriveType,TikuID,SortID,BaseID,DT,ErrCount,RightCount,Status) values(?,?,?,?,?,?,?,?,?)";
                Object[] obj = new Object[]{Variable.LAST_SQH, wc.getDriveType(), wc.getTikuID(), wc.getSortID(),
                        wc.getBaseID(), new Date().getTime(), 1, 0, 1};
                GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);

            } else {//更新
                String sqlExec = "update app_exam_ctj set ErrCount = ErrCount+1, DT = ?, RightCount = 0 ,Status = 1  where id=?";
                Object[] obj = new Object[]{new Date().getTime(), id};
                GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);

            }
            QueryBuilder<WrongCollection> qb = GreenDao.getUserDaoSession(mContext).getWrongCollectionDao().queryBuilder();
            // The DAO pass always filters on TikuID, DriveType and BaseID, even when they are
            // empty, while the raw pass above skips empty values. Only SortID is optional here.
            qb.where(WrongCollectionDao.Properties.SQH.eq(Variable.LAST_SQH), WrongCollectionDao.Properties.TikuID.eq(wc.getTikuID()),
                    WrongCollectionDao.Properties.DriveType.eq(wc.getDriveType()), WrongCollectionDao.Properties.BaseID.eq(wc.getBaseID()));
            if (wc.getSortID() != 0) {
                qb.where(WrongCollectionDao.Properties.SortID.eq(wc.getSortID()));
            }
            // greenDAO's unique() expects at most one matching entity.
            WrongCollection existing = qb.unique();
            if (existing != null) {
                existing.setStatus(1);
                // DT is copied from the incoming record rather than set to now, so the synced
                // timestamp is kept.
                existing.setDT(wc.getDT());
                GreenDao.getUserDaoSession(mContext).getWrongCollectionDao().insertOrReplace(existing);
            } else {
                wc.setStatus(1);
                wc.setSQH(Variable.LAST_SQH);
                GreenDao.getUserDaoSession(mContext).getWrongCollectionDao().insert(wc);
            }
        }
    }

    /**
     * 删除所有错题
     *
     * @param carType
     * @param subjectType
     */
    public void deleteAllWrongCollection(CarType carType, SubjectType subjectType) {
        // Clears every wrong-book row of this car and subject under the current SQH, the same way
        // as deleteFromWrongCollection: counts to 0, Status 2, DT now. Rows stay in the table.
        String sql = "update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime()
                + "', RightCount = 0 ,Status = 2 where SQH=" + Variable.LAST_SQH
                + " and  DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "'";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 错题
     *
     * @param carType
     * @param subjectType
     * @param chapterId
     * @return
     */
    public List<String> getQuestionErrorsSQL(CarType carType, SubjectType subjectType, int chapterId) {
        // Only rows with Status = 1 are listed, so rows cleared to Status 2 are left out.
        // chapterId 0 means every chapter.
        List<String> list = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID from app_exam_ctj where Status = 1 and TikuID = '" + subjectType.name + "' and DriveType = '"
                + carType.name + "' and SQH = " + Variable.LAST_SQH);
        if (chapterId != 0) {
            sql.append(" and SortID = " + chapterId);
        }
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
                GarmeTroUtils.submitReport("练习出题：sql:" + sql + " 错误：" + Log.getStackTraceString(e));
            } finally {
                cursor.close();
            }

        }
        return list;
    }

    /**
     * 出错题
     *
     * @return
     */
    public List<WrongCollection> getQuestionsWrongCollection(CarType carType, SubjectType subjectType, int chapterId) {
        // Returns entities with Status 1 for the current SQH, subject and drive type, narrowed to
        // one SortID when chapterId is non-zero; 0 means all chapters.
        QueryBuilder<WrongCollection> qb = GreenDao.getUserDaoSession(mContext).getWrongCollectionDao().queryBuilder();
        qb.where(WrongCollectionDao.Properties.SQH.eq(Variable.LAST_SQH), WrongCollectionDao.Properties.TikuID.eq(subjectType.name),
                WrongCollectionDao.Properties.DriveType.eq(carType.name), WrongCollectionDao.Properties.Status.eq(1));
        if (chapterId != 0) {
            qb.where(WrongCollectionDao.Properties.SortID.eq(chapterId));
        }
        Query<WrongCollection> qu = qb.build();
        List<WrongCollection> wcCtjs = qu.list();
        return wcCtjs;
    }

    /**
     * 错题集-错题报告
     *
     * @return
     */
    public List<ReportBean> getWrongCollectionReport(CarType carType, SubjectType subjectType) {
        // Builds one report row per chapter from the base database's SortExam list (subject equal,
        // drive type by LIKE). Each count is taken from WrongCollectionDao. A summary row follows
        // with order "0", sortId 0 and the total. For example, chapters with 3 and 4 wrong
        // questions give rows "1":3, "2":4 and then "0":7.
        List<ReportBean> reports = new ArrayList<ReportBean>();
        Query<SortExam> querySort = GreenDao.getBaseDaoSession(mContext).getSortExamDao().queryBuilder()
                .where(SortExamDao.Properties.TikuID.eq(subjectType.name), SortExamDao.Properties.DriveType.like("%" + carType.name + "%")).build();
        List<SortExam> sorts = querySort.list();
        long totalCnt = 0;
        int order = 0;
        for (SortExam sort : sorts) {
            // The per-chapter count filters on SQH, DriveType, SortID and Status 1, but not on
            // TikuID.
            long cnt = GreenDao.getUserDaoSession(mContext).getWrongCollectionDao().queryBuilder().where(WrongCollectionDao.Properties.SQH.eq(Variable.LAST_SQH),
                    WrongCollectionDao.Properties.DriveType.eq(carType.name), WrongCollectionDao.Properties.SortID.eq(sort.getSortID()), WrongCollectionDao.Properties.Status.eq(1)).count();
            totalCnt += cnt;
            ReportBean bean = new ReportBean();
            // The long count is cast to int for the bean.
            bean.setReportCount((int) cnt);
            bean.setReportName(sort.getSortName());
            // Orders run 1, 2, … in the order the sort list was returned; the summary row added
            // after the loop uses "0" but still comes last in the list.
            bean.setReportOrder(++order + "");
            bean.setSortId(sort.getSortID());
            reports.add(bean);
        }
        ReportBean bean = new ReportBean();
        bean.setReportOrder("0");
        bean.setSortId(0);
        bean.setReportName("全部试题");
        bean.setReportCount((int) totalCnt);
        reports.add(bean);
        return reports;
    }

    /**
     * 练习-章节报告
     *
     * @return
     */
    public List<ReportBean> getChapterReport(CarType carType, SubjectType subjectType) {
        // Reports how many questions each chapter holds, plus a summary row with order "0", sortId
        // 0 and the sum. The inner join drops chapters with no questions for this car and subject.
        // For example, chapters holding 120 and 80 questions give rows 1:120, 2:80 and then 0:200.
        List<ReportBean> reports = new ArrayList<ReportBean>();
        int order = 0;
        long totalCnt = 0;
        // Subquery m exposes only sortID and sortNum, so the outer drivetype filter applies to
        // app_exam_sort's own column.
        String sql = "select s.TikuID as TikuID,s.sortId as SortID,s.SortName as SortName,m.sortNum as sortNum from app_exam_sort s," +
                "(select sortID,count(1) sortNum from app_exam_main where TikuID='" + subjectType.name + "' and drivetype like '%" + carType.name + "%' group by SortID) m " +
                "where s.sortid = m.sortid and s.TikuID='" + subjectType.name + "' and drivetype like '%" + carType.name + "%'";
        Cursor cursor = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // sortNum is read as a string and parsed, so a count column of any storage
                    // class converts through its text form.
                    int cnt = Integer.valueOf(cursor.getString(cursor.getColumnIndex("sortNum")));
                    totalCnt += cnt;

                    ReportBean bean = new ReportBean();
                    bean.setReportOrder(++order + "");
                    bean.setSortId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))));
                    bean.setReportName(cursor.getString(cursor.getColumnIndex("SortName")));
                    bean.setReportCount(cnt);
                    reports.add(bean);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        ReportBean bean = new ReportBean();
        bean.setReportOrder("0");
        bean.setSortId(0);
        bean.setReportName("全部试题");
        bean.setReportCount((int) totalCnt);
        reports.add(bean);
        return reports;
    }

    /**
     * 是否是错题
     *
     * @param exam
     * @return
     */
    public boolean isWrong(AppExam exam) {
        // True only when a Status = 1 row exists for the question under the current SQH. Empty
        // DriveType or TikuID and SortID 0 are left out of the match, as in
        // insert2WrongCollection.
        boolean result = false;
        if (exam != null && !TextUtils.isEmpty(exam.getBaseID())) {
            StringBuffer sql = new StringBuffer();
            sql.append("select id from app_exam_ctj where SQH=" + Variable.LAST_SQH + " and Status = 1");
            if (!TextUtils.isEmpty(exam.getCarType())) {
                sql.append(" and DriveType='" + exam.getCarType() + "'");
            }
            if (!TextUtils.isEmpty(exam.getSubjectType())) {
                sql.append(" and TikuID='" + exam.getSubjectType() + "'");
            }
            if (exam.getSortID() != 0) {
                sql.append(" and SortID=" + exam.getSortID());
            }
            if (!TextUtils.isEmpty(exam.getBaseID())) {
                sql.append(" and  BaseID='" + exam.getBaseID() + "'");
            }
            int id = 0;
            Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(0);
            }
            cursor.close();
            // A found id of 0 cannot be told apart from "no row", so it yields false.
            if (id != 0) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 获取专项数据
     *
     * @param carType
     * @param subjectType
     * @param specialType 100:难度  200:知识点  300:题型  400:配图  500:答案统计  600:已做/未做
     * @return
     */
    public List<AppExamZx> getSpecialData(CarType carType, SubjectType subjectType, int specialType) {
        // Counts questions per special-practice option and labels them from app_exam_zx rows whose
        // ParentId equals the requested type. SpeIDs are built as 100 + EasyRank, 300 + tx,
        // 401/402 for empty/non-empty tp and 501–506 for answers, the same codes
        // getQuestionListSQL decodes. For example, EasyRank 3 becomes SpeID 103, which
        // getQuestionListSQL turns back into EasyRank = 3. Type 600 is computed from two counts
        // instead of SQL.
        String sql = null;
        List<AppExamZx> list = new ArrayList<AppExamZx>();
        if (specialType != 600) {
            switch (specialType) {
                case 100:
                    // Options whose computed SpeID has no app_exam_zx row are dropped by the join,
                    // and a difficulty with no questions gets no row at all.
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z ,(select Easyrank+100 as SpeID,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%') group by Easyrank) b where b.SpeID = z.SpeID and ParentId = 100";
                    break;
                case 200:
                    // Groups by the SpecialID text, which may hold several ids, then matches each
                    // ParentId-200 option as a substring and sums per SpeID. A question whose
                    // SpecialID contains two option ids counts toward both.
                    sql = "select SpeID,SpeName,sum(cnt) cnt from ( select SpeID,SpeName,b.cnt from app_exam_zx z ,(select SpecialId,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%') group by specialid) b where ParentId = 200 and b.specialid like '%' || z.SpeId ||'%') v group by speId";
                    break;
                case 300:
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z ,(select tx + 300 as SpeID,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%') group by tx) b where b.SpeID = z.SpeID AND ParentId = 300";
                    break;
                case 400:
                    // The same CASE expression appears in SELECT and GROUP BY, so empty tp becomes
                    // 401 and anything else 402.
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z ,(select CASE WHEN tp='' THEN 401 ELSE 402 END as SpeID,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_main where TikuID = '" + subjectType.name + "' and drivetype like '%" + carType.name + "%') group by CASE WHEN tp='' THEN 401 ELSE 402 END) b where b.SpeID = z.SpeID AND ParentId = 400";
                    break;
                case 500:
                    // Six single-row counts joined by UNION; each row carries a distinct SpeID
                    // literal, so none is merged away.
                    sql = "select z.SpeID,SpeName,c.cnt from app_exam_zx z , (select '501' SpeID,count(0) cnt from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%A%' union select '502' SpeID,count(0) cnt  from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%B%' union select '503' SpeID,count(0) cnt  from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID  where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%C%' union select '504' SpeID,count(0) cnt  from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%D%' union select '505' SpeID,count(0) cnt  from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%正确%' union select '506' SpeID,count(0) cnt  from app_exam_main  m left join app_exam_base b on b.BaseID=m.BaseID where m.drivetype like '%" + carType.name + "%' and m.TikuID='" + subjectType.name + "'  and b.da like '%错误%' ) c  where c.SpeID = z.SpeID AND ParentId = 500";
                    break;
                default:
                    break;
            }
            Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        AppExamZx tmp = new AppExamZx();
                        tmp.setSpeID(c.getInt(c.getColumnIndex("SpeID")));
                        tmp.setSpeName(c.getString(c.getColumnIndex("SpeName")));
                        // ParentID comes from the requested type, not from a column.
                        tmp.setParentID(specialType);
                        tmp.setCount(c.getInt(c.getColumnIndex("cnt")));
                        list.add(tmp);
                    } while (c.moveToNext());
                }
                c.close();
            }
        } else {
            // Done is the number of practice rows (exact DriveType), total the number of base
            // questions (drive type by LIKE), and undone their difference. For example, 1000
            // questions with 120 practised give 601:120 and 602:880.
            int done = getExerciseCount(carType, subjectType);//不存在重复答过的题目
            int all = getQuestionCount(carType, subjectType);
            AppExamZx doneItem = new AppExamZx();
            doneItem.setCount(done);
            doneItem.setParentID(specialType);
            doneItem.setSpeID(601);
            doneItem.setSpeName("已做题");
            list.add(doneItem);
            AppExamZx undoneItem = new AppExamZx();
            undoneItem.setCount(all - done);
            undoneItem.setParentID(specialType);
            undoneItem.setSpeID(602);
            undoneItem.setSpeName("未做题");
            list.add(undoneItem);
        }
        return list;
    }

    /**
     * Returns BaseID, BaseDa and UserDa of every practice record for this car, subject and SQH,
     * unordered. The query and mapping are identical to getExerciseDataList.
     */
    public List<Exercise> getExerciseStatistics(CarType carType, SubjectType subjectType) {
        List<Exercise> list = new ArrayList<Exercise>();
        String sql = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx where sqh=" + Variable.LAST_SQH + " and DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "'";
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Exercise exercise = new Exercise();
                    exercise.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                    exercise.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                    exercise.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
                    list.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取做题数据并返回
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public List<Exercise> getExerciseDataList(CarType carType, SubjectType subjectType) {
        // Same query and mapping as getExerciseStatistics; each Exercise carries only baseId,
        // baseDa and userDa.
        List<Exercise> exercises = new ArrayList<Exercise>();
        String sql = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx where sqh=" + Variable.LAST_SQH + " and DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "'";
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Exercise exercise = new Exercise();
                    exercise.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                    exercise.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                    exercise.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
                    exercises.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return exercises;
    }

    /**
     * 删除所有做题数据
     */
    public void deleteAllExerciseData(CarType carType, SubjectType subjectType) {
        // Removes every practice record of this car and subject under the current SQH. Records of
        // other SQH values are kept.
        String sql = "delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + Variable.LAST_SQH;
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 删除做题数据
     *
     * @param carType
     * @param baseIds
     */
    public void deleteExerciseData(CarType carType, SubjectType subjectType, List<String> baseIds) {
        // A null or empty list deletes nothing. Otherwise only records whose BaseID is in the list
        // are removed.
        if (baseIds != null && baseIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String baseId : baseIds) {
                sb.append("'" + baseId + "',");
            }
            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
            String tmp = " and BaseID in (" + sb.toString() + ")";
            String sql = "delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + Variable.LAST_SQH + tmp;
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
        }
    }

    /**
     * 删除做题数据
     *
     * @param carType
     * @param subjectType
     * @param sort
     */
    public void deleteExerciseData(CarType carType, SubjectType subjectType, int sort) {
        // A sort of 0 adds no SortID filter and behaves like deleteAllExerciseData.
        StringBuilder sql = new StringBuilder();
        sql.append("delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + Variable.LAST_SQH);
        if (sort != 0) {
            sql.append(" and SortID=" + sort);
        }
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql.toString());
    }

    /**
     * 获取题目总数
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public int getQuestionCount(CarType carType, SubjectType subjectType) {
        // Counts app_exam_main rows for the subject, drive type matched by LIKE. initDBFile uses a
        // zero result as the signal to recopy, and getSpecialData uses it as the total for the
        // undone count. Returns 0 when the cursor has no row.
        String sql = "select count(*) from app_exam_main where TikuID = '" + subjectType.name + "' and DriveType like '%" + carType.name + "%'";
        int count = 0;
        Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * 获得已做的题目数量
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public int getExerciseCount(CarType carType, SubjectType subjectType) {
        // Counts practice rows for the car, subject and SQH. There is one row per answered
        // question, so this is the number of distinct questions practised.
        String sql = "select count(*) from app_exam_lx where TikuID = '" + subjectType.name + "' and DriveType = '" + carType.name + "' and SQH =" + Variable.LAST_SQH;
        int count = 0;
        Cursor c = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * 查询做题记录
     */
    public Exercise getExerciseData(CarType carType, SubjectType subjectType, String baseID) {
        // Returns null when the question has no practice record; otherwise the first matching
        // record's ids and answers.
        Exercise exercise = null;
        String sql = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx where sqh=" +
                Variable.LAST_SQH + " and DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and BaseID ='" + baseID + "'";
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                exercise = new Exercise();
                exercise.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                exercise.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                exercise.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
            }
            cursor.close();
        }
        return exercise;
    }

    /**
     * 获取考试数据
     *
     * @param carType
     * @param subjectType
     * @param pageSize    限制条数
     * @return
     */
    public List<AppExamKs> getExamListData(CarType carType, SubjectType subjectType, int pageSize) {
        // Newest exams first, at most pageSize rows. BeginDT and EndDT are accepted in two forms:
        // text containing '-' is parsed as yyyy-MM-dd HH:mm:ss, and anything else as epoch
        // milliseconds. If either value is empty, both dates stay at the current time.
        List<AppExamKs> list = new ArrayList<AppExamKs>();
        String sql = "select id,ExamPoint,BeginDT,EndDT from app_exam_ks where DriveType='" + carType.name + "' and TikuID='" + subjectType.name +
                "' and SQH=" + Variable.LAST_SQH + " order by BeginDT desc limit " + pageSize;
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AppExamKs examKs = new AppExamKs();
                    String begin = cursor.getString(cursor.getColumnIndex("BeginDT"));
                    String end = cursor.getString(cursor.getColumnIndex("EndDT"));
                    Date beginDate = new Date();
                    Date endDate = new Date();
                    if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                        if (begin.contains("-")) {
                            // Created per row; it parses in the device's default time zone and
                            // locale.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                beginDate = formatter.parse(begin);
                                // A ParseException is swallowed. If begin parses and end does not,
                                // the begin date is kept and the end date stays at now.
                                endDate = formatter.parse(end);
                            } catch (ParseException e) {
                            }
                        } else {
                            // The millisecond form must be numeric text; otherwise Long.valueOf
                            // throws NumberFormatException out of this method. insert2ExamHistory
                            // writes this form.
                            beginDate = new Date(Long.valueOf(begin));
                            endDate = new Date(Long.valueOf(end));
                        }
                    }
                    examKs.setExamPoint(cursor.getInt(cursor.getColumnIndex("ExamPoint")));
                    examKs.setBeginDt(beginDate);
                    examKs.setEndDt(endDate);
                    // The display strings are derived from the Date objects just set, so both
                    // forms end up formatted the same way.
                    examKs.setBeginDtValue(TimeUtils.formatDates(examKs.getBeginDt()));
                    examKs.setEndDtValue(TimeUtils.formatDates(examKs.getEndDt()));
                    list.add(examKs);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取考试数据
     *
     * @param carType
     * @param subjectType
     * @param pageSize    限制条数
     * @return
     */
    public List<AppExamKs> getExamListData(CarType carType, SubjectType subjectType, Date maxBeginDate, int pageSize) {
        // Like the three-argument overload, but a non-null maxBeginDate keeps only exams whose
        // EndDT is at or after that instant in milliseconds, and a pageSize of 0 or less removes
        // the limit.
        List<AppExamKs> list = new ArrayList<AppExamKs>();
        StringBuilder sql = new StringBuilder();
        sql.append("select id,ExamPoint,BeginDT,EndDT from app_exam_ks where DriveType='" + carType.name + "' and TikuID='" + subjectType.name
                + "' and SQH=" + Variable.LAST_SQH);
        if (maxBeginDate != null) {
            // Compared as a bare millisecond number, the form insert2ExamHistory writes.
            sql.append(" and EndDT >= " + maxBeginDate.getTime());
        }
        sql.append(" order by BeginDT desc");
        if (pageSize > 0) {
            sql.append(" limit " + pageSize);
        }
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AppExamKs examKs = new AppExamKs();
                    String begin = cursor.getString(cursor.getColumnIndex("BeginDT"));
                    String end = cursor.getString(cursor.getColumnIndex("EndDT"));
                    Date beginDate = new Date();
                    Date endDate = new Date();
                    if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                        if (begin.contains("-")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                beginDate = formatter.parse(begin);
                                endDate = formatter.parse(end);
                            } catch (ParseException e) {
                            }
                        } else {
                            beginDate = new Date(Long.valueOf(begin));
                            endDate = new Date(Long.valueOf(end));
                        }
                    }
                    examKs.setExamPoint(cursor.getInt(cursor.getColumnIndex("ExamPoint")));
                    examKs.setBeginDt(beginDate);
                    examKs.setEndDt(endDate);
                    examKs.setBeginDtValue(TimeUtils.formatDates(examKs.getBeginDt()));
                    examKs.setEndDtValue(TimeUtils.formatDates(examKs.getEndDt()));
                    list.add(examKs);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }


    /**
     * 获取考试数据
     *
     * @param carType
     * @param subjectType
     * @param examStart   模拟考试开始时间
     * @return
     */
    public Examination getExamData(CarType carType, SubjectType subjectType, Date examStart) {
        // Finds the exam that started at examStart and returns its ExamID, ExamDa and UserDa. The
        // BeginDT test accepts the millisecond number or the text from TimeUtils.formatDates, the
        // two forms getExamListData parses. Returns null for a null examStart or no match.
        Examination examination = null;
        if (examStart != null) {
            String sql = "select ExamID,ExamDa,UserDa from app_exam_ks where DriveType='" + carType.name + "' and TikuID='" + subjectType.name
                    + "' and SQH=" + Variable.LAST_SQH + " and (BeginDT = " + examStart.getTime() + " or BeginDT = '" + TimeUtils.formatDates(examStart) + "')";

            Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    examination = new Examination();
                    examination.setExamID(cursor.getString(cursor.getColumnIndex("ExamID")));
                    examination.setExamDa(cursor.getString(cursor.getColumnIndex("ExamDa")));
                    examination.setUserDa(cursor.getString(cursor.getColumnIndex("UserDa")));
                }
                cursor.close();
            }
        }
        return examination;
    }


    /**
     * 删除所有考试数据
     */
    public void deleteAllExamData(CarType carType, SubjectType subjectType) {
        // All three values are bound, unlike most queries here, which embed them in the SQL text.
        Object[] bindArgs = {carType.name, subjectType.name, Variable.LAST_SQH};
        String sql = "delete from app_exam_ks where DriveType=? and TikuID=? and SQH=?";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql, bindArgs);
    }


    /**
     * 插入考试记录
     *
     * @param exam
     */
    public void insert2ExamHistory(Examination exam) {
        // Inserts under the current SQH. BeginDT and EndDT are stored as quoted epoch-millisecond
        // strings, the numeric form the exam readers expect. getBeginDT() and getEndDT() must be
        // non-null. ExamID carries the comma-separated question ids that getBaseIdListFromExam
        // splits.
        String sql = " insert into app_exam_ks (DriveType,TikuID,ExamPoint,ExamID,SortID,ExamDa,UserDa,BeginDT,EndDT,SQH) values( '"
                + exam.getDriveType() + "','" + exam.getTikuID() + "'," + exam.getExamPoint() + ",'" + exam.getExamID() + "','"
                + exam.getSortID() + "','" + exam.getExamDa() + "','" + exam.getUserDa() + "','" + exam.getBeginDT().getTime()
                + "','" + exam.getEndDT().getTime() + "'," + Variable.LAST_SQH + ")";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 获取做题记录数
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public long getExerciseStatisticsCount(CarType carType, SubjectType subjectType) {
        // Same count as getExerciseCount with the filters in another order, returned as a long.
        String sql = "select count(*) from app_exam_lx where sqh=" + Variable.LAST_SQH + " and DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "'";
        int count = 0;
        Cursor c = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * 获取加强计划数据
     *
     * @param carType
     * @param subjectType
     * @return
     */
    public AppKv getStrengthenInfo(CarType carType, SubjectType subjectType) {
        // The key is Constant.APP_KV_STRENGTHEN + "_" + car name + "_" + subject name, the same
        // key saveStrengthenInfo writes. A null expTime skips the expiry test.
        String key = Constant.APP_KV_STRENGTHEN + "_" + carType.name + "_" + subjectType.name;
        return getAppKvDataSQL(key, null);
    }

    /**
     * 保存加强计划数据
     *
     * @param carType
     * @param subjectType
     * @param value
     * @return
     */
    public AppKv saveStrengthenInfo(CarType carType, SubjectType subjectType, String value) {
        // Stores the value under the same key as getStrengthenInfo, with an expiry 100 years
        // ahead. insertOrUpdateAppKvData writes its own timestamps for app_cdt and app_udt, so the
        // times on the returned object may differ slightly from the stored ones.
        AppKv appKv = new AppKv();
        String key = Constant.APP_KV_STRENGTHEN + "_" + carType.name + "_" + subjectType.name;
        appKv.setAppKey(key);
        appKv.setAppVal(value);
        Calendar calendar = Calendar.getInstance();
        appKv.setAppCdt(calendar.getTime());
        appKv.setAppUdt(calendar.getTime());
        // Calendar.getTime() returns a new Date each call, so moving the calendar forward leaves
        // the create and update dates already set untouched.
        calendar.add(Calendar.YEAR, 100);
        appKv.setAppExp(calendar.getTime());
        insertOrUpdateAppKvData(appKv);
        return appKv;
    }

    /**
     * 本地化key-value存储器（SQL查询）
     *
     * @param key
     * @param expTime 过期时间（如果数据过期就返回null）
     * @return
     */
    public AppKv getAppKvDataSQL(String key, Date expTime) {
        // Returns null for an empty key, a missing row, or a row whose app_exp is earlier than a
        // non-null expTime. For example, a row expiring at millisecond 1000 asked with expTime
        // 2000 gives null. app_exp, app_cdt and app_udt are read as epoch milliseconds.
        AppKv appKv = null;
        if (!TextUtils.isEmpty(key)) {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from app_kv where app_key = '" + key + "'");
            Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String appValue = cursor.getString(cursor.getColumnIndex("app_val"));
                        String appExp = cursor.getString(cursor.getColumnIndex("app_exp"));
                        String appCdt = cursor.getString(cursor.getColumnIndex("app_cdt"));
                        String appUdt = cursor.getString(cursor.getColumnIndex("app_udt"));
                        if (expTime != null && !TextUtils.isEmpty(appExp)) {
                            Date expDate = new Date(Long.valueOf(appExp));
                            if (expTime.after(expDate)) {
                                // Returning from inside the try still runs the finally block, so
                                // the cursor is closed on this path too.
                                return null;
                            }
                        }
                        appKv = new AppKv();
                        appKv.setId(id);
                        appKv.setAppKey(key);
                        appKv.setAppVal(appValue);
                        // An empty create or update time leaves that field unset on the returned
                        // AppKv.
                        if (!StringUtils.isEmpty(appCdt)) {
                            appKv.setAppCdt(new Date(Long.valueOf(appCdt)));
                        }
                        if (!StringUtils.isEmpty(appUdt)) {
                            appKv.setAppUdt(new Date(Long.valueOf(appUdt)));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return appKv;
    }

    /**
     * 删除appKv表数据
     */
    public void deleteAppKvData(String key) {
        // An empty key deletes nothing. Otherwise every row with exactly that key is removed.
        if (!StringUtils.isEmpty(key)) {
            String sql = "delete from app_kv where app_key ='" + key + "'";
            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
        }
    }

    /**
     * 本地化key-value存储器值（getAppKvData）
     *
     * @param key
     * @return
     */
    public String getAppKvDataValue(String key, Date expTime) {
        // Null when the key is missing or expired by expTime; otherwise the stored app_val.
        AppKv appkv = getAppKvDataSQL(key, expTime);
        return appkv != null ? appkv.getAppVal() : null;
    }


    /**
     * 插入或更新key-value数据(AppKv)
     *
     * @param appKv
     */
    public void insertOrUpdateAppKvData(AppKv appKv) {
        // Upserts by app_key. A null expiry is first set to 100 years from now on the caller's own
        // object. An insert stamps app_cdt and app_udt with the current time; an update keeps
        // app_cdt and refreshes app_val, app_exp and app_udt. Key and value are bound; the
        // timestamps are inlined as numbers.
        StringBuffer sql = new StringBuffer();
        sql.append("select id from app_kv ");
        sql.append(" where app_key='" + appKv.getAppKey() + "'");

        int id = 0;
        Cursor cursor = GreenDao.getUserDaoSession(mContext).getDatabase().rawQuery(sql.toString(), null);
        // With several rows for one key, only the first row's id is updated.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(0);
        }
        cursor.close();
        // Changes the passed object, so the caller sees the filled-in expiry afterwards.
        if (appKv.getAppExp() == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 100);
            appKv.setAppExp(calendar.getTime());
        }
        long currentDate = new Date().getTime();
        if (id == 0) {//插入
            String sqlExec = "insert into app_kv (app_key,app_val,app_exp,app_cdt,app_udt) values(?,?,"
                    + appKv.getAppExp().getTime() + "," + currentDate + "," + currentDate + ")";
            Object[] obj = new Object[]{
                    appKv.getAppKey(), appKv.getAppVal()};

            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
        } else {//更新
            String sqlExec;
            sqlExec = "update app_kv set app_val = ?,app_exp = " + appKv.getAppExp().getTime() + " ,app_udt = "
                    + currentDate + " where id = ?";
            Object[] obj = new Object[]{
                    appKv.getAppVal(), id};

            GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sqlExec, obj);
        }


    }

    /**
     * 删除本地化存储的练习进度
     */
    public void deleteExerciseProgressData() {
        // Matches the prefix anywhere in the key, not only at its start, so every key containing
        // EXERCISE_PROGRESS_PREFIX is removed.
        String sql = "delete from app_kv where app_key like '%" + Variable.EXERCISE_PROGRESS_PREFIX + "%'";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 删除本地化存储的练习进度
     */
    public void deleteExerciseProgressData(String key) {
        // Removes a single progress entry by its exact key through deleteAppKvData.
        deleteAppKvData(key);
    }


    /**
     * 更新历史考试SQH为当前SQH
     */
    public void updateExamHistoryData() {
        // Rows with SQH 0 are moved to the current SQH so the SQH-scoped queries start finding
        // them. Rows already carrying another SQH are not touched.
        String sql = "update app_exam_ks set SQH = " + Variable.LAST_SQH + " where SQH=0";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 更新历史做题数据SQH为当前SQH
     */
    public void updateExerciseData() {
        String sql = "update app_exam_lx set SQH = " + Variable.LAST_SQH + " where SQH=0";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 更新历史错题数据SQH为当前SQH
     */
    public void updateErrorsData() {
        String sql = "update app_exam_ctj set SQH = " + Variable.LAST_SQH + " where SQH=0";
        GreenDao.getUserDaoSession(mContext).getDatabase().execSQL(sql);
    }

    /**
     * 更新做题记录SQH
     */
    public void updateExerciseRecord() {
        // Three separate statements, exams, then practice, then wrong questions; each runs on its
        // own.
        updateExamHistoryData();
        updateExerciseData();
        updateErrorsData();
    }


    /**
     * 根据baseID获取题目
     *
     * @param baseIds
     * @return
     */
    public List<String> getQuestionInBaseId(List<String> baseIds) {
        // Returns the ids from the input that exist in app_exam_base, in the order the database
        // returns them rather than input order. A null or empty input returns an empty list
        // without querying.
        List<String> list = new ArrayList<String>();
        if (baseIds != null && baseIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String baseId : baseIds) {
                sb.append("'" + baseId + "',");
            }
            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
            String tmp = " BaseID in (" + sb.toString() + ")";
            String sql = "select BaseID from app_exam_base where " + tmp;
            Cursor c = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            list.add(c.getString(c.getColumnIndex("BaseID")));
                        } while (c.moveToNext());
                    }
                } finally {
                    // Closed in finally, so a read failure still releases the cursor before the
                    // exception propagates.
                    c.close();
                }
            }
        }
        return list;
    }
}
