/*
 * Lazily opens and caches greenDAO access for two SQLite databases, a base one and a user one.
 * Each database has its own master and session, held in static fields shared by the whole process.
 * A master is built from a DevOpenHelper's writable database on first request. A session is built
 * from its master, creating the master first if needed. The base pair can be reset through
 * release(), after which the next base request reopens the database.
 */
package com.garmetro.ybjkone.db;

import android.content.Context;

import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.greendao.BaseDaoMaster;
import com.garmetro.ybjkone.greendao.BaseDaoSession;
import com.garmetro.ybjkone.greendao.UserDaoMaster;
import com.garmetro.ybjkone.greendao.UserDaoSession;

public class GreenDao {
    /**
     * Static caches that persist for the life of the process unless release() clears the base
     * pair.
     */
    private static UserDaoMaster userDaoMaster;
    private static BaseDaoMaster baseDaoMaster;
    private static BaseDaoSession baseDaoSession;
    private static UserDaoSession userDaoSession;

    public static BaseDaoMaster getBaseDaoMaster(Context context) {
        if (baseDaoMaster == null) {
            // SQLiteOpenHelper's getWritableDatabase() creates the file or runs onUpgrade on first
            // open, so the first call here may do schema work.
            BaseDaoMaster.OpenHelper helper = new BaseDaoMaster.DevOpenHelper(
                    context, Variable.DATABASE_NAME_BASE,
                    null);
            baseDaoMaster = new BaseDaoMaster(helper.getWritableDatabase());
        }
        return baseDaoMaster;
    }

    public static UserDaoMaster getUserDaoMaster(Context context) {
        if (userDaoMaster == null) {
            UserDaoMaster.OpenHelper helper = new UserDaoMaster.DevOpenHelper(context, Variable.DATABASE_NAME_USER, null);
            userDaoMaster = new UserDaoMaster(helper.getWritableDatabase());
        }
        return userDaoMaster;
    }

    public static BaseDaoSession getBaseDaoSession(Context context) {
        if (baseDaoSession == null) {
            if (baseDaoMaster == null) {
                baseDaoMaster = getBaseDaoMaster(context);
            }
            // Later calls return this same session and its entity cache instead of making a new
            // one.
            baseDaoSession = baseDaoMaster.newSession();
        }
        return baseDaoSession;
    }

    public static UserDaoSession getUserDaoSession(Context context) {
        if (userDaoSession == null) {
            if (userDaoMaster == null) {
                userDaoMaster = getUserDaoMaster(context);
            }
            userDaoSession = userDaoMaster.newSession();
        }
        return userDaoSession;
    }

    /**
     * Only the base session and master are dropped, and the base database closed, so the next
     * base call opens a new helper. The user session and master stay cached.
     */
    public static void release() {
        if (baseDaoMaster != null) {
            baseDaoMaster.getDatabase().close();
        }
        baseDaoSession = null;
        baseDaoMaster = null;
    }
}
