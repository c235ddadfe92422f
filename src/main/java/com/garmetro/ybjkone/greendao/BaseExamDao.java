/*
 * Maps BaseExam objects to the app_exam_base table for greenDAO. BaseDaoMaster calls the static
 * createTable and dropTable. The inherited AbstractDao calls the instance methods when inserting,
 * updating and loading. bindValues copies an entity into a prepared statement. readEntity and
 * readKey pull values out of a cursor row, starting at a given column offset. getKey supplies the
 * string key used for identity caching and for key-based updates and deletes. Column positions are
 * fixed by the Properties ordinals and must agree across all these methods.
 */
package com.garmetro.ybjkone.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BaseExamDao extends AbstractDao<BaseExam, String> {

    public static final String TABLENAME = "app_exam_base";

    /**
     * Each Property's first argument is its column index. bindValues uses that index plus one, and
     * the cursor readers use offset plus that index, so reordering one without the others
     * misplaces values.
     */
    public static class Properties {

        public final static Property BaseID = new Property(0, String.class, "BaseID", true, "BaseID");

        public final static Property Tm = new Property(1, String.class, "tm", false, "tm");

        public final static Property Tp = new Property(2, String.class, "tp", false, "tp");

        public final static Property Da = new Property(3, String.class, "da", false, "da");

        public final static Property Tx = new Property(4, Integer.class, "tx", false, "tx");

        public final static Property EasyRank = new Property(5, Integer.class, "EasyRank", false, "EasyRank");

        public final static Property SpecialID = new Property(6, String.class, "SpecialID", false, "SpecialID");

        public final static Property Fx = new Property(7, String.class, "fx", false, "fx");

        public final static Property Tpb = new Property(8, String.class, "tpb", false, "tpb");
    }

    public BaseExamDao(DaoConfig config) {
        super(config);
    }

    public BaseExamDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, which does nothing
        // when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_base\" (" +
                "\"BaseID\" TEXT PRIMARY KEY NOT NULL ," + // 0: BaseID
                "\"tm\" TEXT," + // 1: tm
                "\"tp\" TEXT," + // 2: tp
                "\"da\" TEXT," + // 3: da
                "\"tx\" INTEGER," + // 4: tx
                "\"EasyRank\" INTEGER," + // 5: EasyRank
                "\"SpecialID\" TEXT," + // 6: SpecialID
                "\"fx\" TEXT," + // 7: fx
                "\"tpb\" TEXT);"); // 8: tpb
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_base\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BaseExam entity) {
        // The statement is reused between entities, so clearing first makes any field left null
        // here bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            // Bind indexes start at 1, so BaseID at ordinal 0 binds to 1 and tpb at ordinal 8
            // binds to 9.
            stmt.bindString(1, BaseID);
        }

        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(2, tm);
        }

        String tp = entity.getTp();
        if (tp != null) {
            stmt.bindString(3, tp);
        }

        String da = entity.getDa();
        if (da != null) {
            stmt.bindString(4, da);
        }

        Integer tx = entity.getTx();
        if (tx != null) {
            // Integer values are widened to long for binding and read back with getInt.
            stmt.bindLong(5, tx);
        }

        Integer EasyRank = entity.getEasyRank();
        if (EasyRank != null) {
            stmt.bindLong(6, EasyRank);
        }

        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(7, SpecialID);
        }

        String fx = entity.getFx();
        if (fx != null) {
            stmt.bindString(8, fx);
        }

        String tpb = entity.getTpb();
        if (tpb != null) {
            stmt.bindString(9, tpb);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BaseExam readEntity(Cursor cursor, int offset) {
        BaseExam entity = new BaseExam(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // BaseID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tm
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // da
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tx
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // EasyRank
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SpecialID
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fx
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tpb
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BaseExam entity, int offset) {
        entity.setBaseID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDa(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTx(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEasyRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSpecialID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFx(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTpb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(BaseExam entity, long rowId) {
        // The rowId from the insert is ignored because the key is the BaseID text already set on
        // the entity.
        return entity.getBaseID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(BaseExam entity) {
        if (entity != null) {
            return entity.getBaseID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the inherited update methods write changed entities back by their
        // key.
        return true;
    }

}
