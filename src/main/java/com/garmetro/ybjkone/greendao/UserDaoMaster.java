/*
 * Creates and drops the SQLite tables for four greenDAO entities and hands out sessions over one
 * open database. createAllTables and dropAllTables call each DAO's static create or drop step in
 * the same fixed order. OpenHelper builds the schema when a database file is first created.
 * DevOpenHelper handles any version change by dropping all four tables and building them again.
 * The constructor registers the four DAO classes so that newSession can pass their configs to a
 * UserDaoSession.
 */
package com.garmetro.ybjkone.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 用户信息
 *
 */
public class UserDaoMaster extends AbstractDaoMaster {
    /**
     * Handed to SQLiteOpenHelper as the database version; raising it makes an existing database go
     * through onUpgrade, which in DevOpenHelper empties all four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * 创建所有表格
     * @param db
     * @param ifNotExists
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        WrongCollectionDao.createTable(db, ifNotExists);
        ExaminationDao.createTable(db, ifNotExists);
        ExerciseDao.createTable(db, ifNotExists);
        AppKvDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表格
     * @param db
     * @param ifExists
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        WrongCollectionDao.dropTable(db, ifExists);
        ExaminationDao.dropTable(db, ifExists);
        ExerciseDao.dropTable(db, ifExists);
        AppKvDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it implements only onCreate, so each subclass must choose what
     * onUpgrade does with stored data.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes true so that each table is created only when it does not already exist.
            createAllTables(db, true);
        }
    }

    /**
     * 发生版本更新了，重新创建表格
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row in the four tables is lost here; onCreate then rebuilds the empty
            // schema under the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public UserDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which both newSession overloads hand to UserDaoSession;
        // that session looks up its config there by DAO class.
        registerDaoClass(WrongCollectionDao.class);
        registerDaoClass(ExaminationDao.class);
        registerDaoClass(ExerciseDao.class);
        registerDaoClass(AppKvDao.class);
    }

    public UserDaoSession newSession() {
        // The no-argument overload picks IdentityScopeType.Session, so within this session an
        // entity read again resolves through its identity scope.
        return new UserDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public UserDaoSession newSession(IdentityScopeType type) {
        return new UserDaoSession(db, type, daoConfigMap);
    }

}
