/*
 * Holds one DAO per base-database entity. Each DAO is built from its own copy of the master's
 * configuration, so the identity scope set up here belongs to this session alone. The constructor
 * registers each entity class with its DAO. This lets the inherited generic session operations
 * find the right DAO for a given entity.
 */
package com.garmetro.ybjkone.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class BaseDaoSession extends AbstractDaoSession {

    private final DaoConfig baseExamDaoConfig;
    private final DaoConfig mainExamDaoConfig;
    private final DaoConfig sortExamDaoConfig;
    private final DaoConfig specialExamDaoConfig;

    private final BaseExamDao baseExamDao;
    private final MainExamDao mainExamDao;
    private final SortExamDao sortExamDao;
    private final SpecialExamDao specialExamDao;

    public BaseDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() leaves the master's shared config untouched. The map must hold all four DAO
        // classes, as BaseDaoMaster's constructor registers them; otherwise get returns null and
        // this line throws.
        baseExamDaoConfig = daoConfigMap.get(BaseExamDao.class).clone();
        baseExamDaoConfig.initIdentityScope(type);

        mainExamDaoConfig = daoConfigMap.get(MainExamDao.class).clone();
        mainExamDaoConfig.initIdentityScope(type);

        sortExamDaoConfig = daoConfigMap.get(SortExamDao.class).clone();
        sortExamDaoConfig.initIdentityScope(type);

        specialExamDaoConfig = daoConfigMap.get(SpecialExamDao.class).clone();
        specialExamDaoConfig.initIdentityScope(type);

        baseExamDao = new BaseExamDao(baseExamDaoConfig, this);
        mainExamDao = new MainExamDao(mainExamDaoConfig, this);
        sortExamDao = new SortExamDao(sortExamDaoConfig, this);
        specialExamDao = new SpecialExamDao(specialExamDaoConfig, this);

        registerDao(BaseExam.class, baseExamDao);
        registerDao(MainExam.class, mainExamDao);
        registerDao(SortExam.class, sortExamDao);
        registerDao(SpecialExam.class, specialExamDao);
    }
    
    /**
     * Empties the cached entities of all four identity scopes, so later loads read from the
     * database again; no rows are changed.
     */
    public void clear() {
        baseExamDaoConfig.getIdentityScope().clear();
        mainExamDaoConfig.getIdentityScope().clear();
        sortExamDaoConfig.getIdentityScope().clear();
        specialExamDaoConfig.getIdentityScope().clear();
    }

    public BaseExamDao getBaseExamDao() {
        return baseExamDao;
    }

    public MainExamDao getMainExamDao() {
        return mainExamDao;
    }

    public SortExamDao getSortExamDao() {
        return sortExamDao;
    }

    public SpecialExamDao getSpecialExamDao() {
        return specialExamDao;
    }

}
