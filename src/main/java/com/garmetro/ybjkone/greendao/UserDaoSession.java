/*
 * Gives one DAO per entity type for a single session, built from the configs that UserDaoMaster
 * registered. For each DAO class, the constructor takes the config from the master's map, clones
 * it, and sets up its identity scope with the requested type. Each session therefore keeps its own
 * cache of loaded objects. It then builds the DAOs on those clones and registers each one under
 * its entity class. clear empties the four identity scopes, and the getters return the DAOs made
 * here.
 */
package com.garmetro.ybjkone.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 用户信息
 *
 */
public class UserDaoSession extends AbstractDaoSession {

    private final DaoConfig wrongCollectionDaoConfig;
    private final DaoConfig examinationDaoConfig;
    private final DaoConfig exerciseDaoConfig;
    private final DaoConfig appKvDaoConfig;

    private final WrongCollectionDao wrongCollectionDao;
    private final ExaminationDao examinationDao;
    private final ExerciseDao exerciseDao;
    private final AppKvDao appKvDao;

    public UserDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for this class, or get returns null and the clone call
        // throws; UserDaoMaster's constructor registers all four.
        wrongCollectionDaoConfig = daoConfigMap.get(WrongCollectionDao.class).clone();
        wrongCollectionDaoConfig.initIdentityScope(type);

        examinationDaoConfig = daoConfigMap.get(ExaminationDao.class).clone();
        examinationDaoConfig.initIdentityScope(type);

        exerciseDaoConfig = daoConfigMap.get(ExerciseDao.class).clone();
        exerciseDaoConfig.initIdentityScope(type);

        appKvDaoConfig = daoConfigMap.get(AppKvDao.class).clone();
        appKvDaoConfig.initIdentityScope(type);

        // Each DAO is built on the cloned config, so it uses the identity scope set up just above
        // rather than the master's.
        wrongCollectionDao = new WrongCollectionDao(wrongCollectionDaoConfig, this);
        examinationDao = new ExaminationDao(examinationDaoConfig, this);
        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);
        appKvDao = new AppKvDao(appKvDaoConfig, this);

        // Maps the entity class to its DAO so that the session's generic methods can find the
        // right DAO from an entity's type.
        registerDao(WrongCollection.class, wrongCollectionDao);
        registerDao(Examination.class, examinationDao);
        registerDao(Exercise.class, exerciseDao);
        registerDao(AppKv.class, appKvDao);
    }
    
    /**
     * Only the in-memory identity caches are cleared; rows in the database are untouched, and
     * later loads read them from the database again.
     */
    public void clear() {
        wrongCollectionDaoConfig.getIdentityScope().clear();
        examinationDaoConfig.getIdentityScope().clear();
        exerciseDaoConfig.getIdentityScope().clear();
        appKvDaoConfig.getIdentityScope().clear();
    }

    public WrongCollectionDao getWrongCollectionDao() {
        return wrongCollectionDao;
    }

    public ExaminationDao getExaminationDao() {
        return examinationDao;
    }

    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

    public AppKvDao getAppKvDao() {
        return appKvDao;
    }

}
