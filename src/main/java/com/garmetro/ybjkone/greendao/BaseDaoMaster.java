/*
 * Wires the four exam tables of the base database into greenDAO. Static helpers create or drop all
 * of them, and the OpenHelper builds them when the file is first created. The constructor
 * registers each DAO class, which puts its configuration into the inherited daoConfigMap. Sessions
 * are then made from that map over the same SQLiteDatabase.
 */
package com.garmetro.ybjkone.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garmetro.ybjkone.common.Variable;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class BaseDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, tables that already exist are left as they are, so calling this on a
     * populated database neither fails nor clears data.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BaseExamDao.createTable(db, ifNotExists);
        MainExamDao.createTable(db, ifNotExists);
        SortExamDao.createTable(db, ifNotExists);
        SpecialExamDao.createTable(db, ifNotExists);
    }
    
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BaseExamDao.dropTable(db, ifExists);
        MainExamDao.dropTable(db, ifExists);
        SortExamDao.dropTable(db, ifExists);
        SpecialExamDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares Variable.BASE_DATABASE_VERSION with the version stored in
            // the file to decide whether onUpgrade runs.
            super(context, name, factory, Variable.BASE_DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + Variable.BASE_DATABASE_VERSION);
            createAllTables(db, true);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost here; onCreate then recreates the four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public BaseDaoMaster(SQLiteDatabase db) {
        super(db, Variable.BASE_DATABASE_VERSION);
        registerDaoClass(BaseExamDao.class);
        registerDaoClass(MainExamDao.class);
        registerDaoClass(SortExamDao.class);
        registerDaoClass(SpecialExamDao.class);
    }
    
    public BaseDaoSession newSession() {
        // Defaults to session-scoped identity caching; the overload below lets the caller pick
        // another scope.
        return new BaseDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public BaseDaoSession newSession(IdentityScopeType type) {
        return new BaseDaoSession(db, type, daoConfigMap);
    }
    
}
