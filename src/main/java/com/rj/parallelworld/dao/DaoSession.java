/*
 * Builds one greenDAO session over a database by copying the shared config for the MyGreenDaoBean
 * table, giving that copy its own identity scope, and registering the DAO built from it.
 */
package com.rj.parallelworld.dao;

import com.rj.parallelworld.bean.MyGreenDaoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myGreenDaoBeanDaoConfig;

    private final MyGreenDaoBeanDao myGreenDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The entry is cloned so that initialising the identity scope below leaves the map's
        // shared config untouched; if the map holds no entry for MyGreenDaoBeanDao, get returns
        // null and this throws NullPointerException.
        myGreenDaoBeanDaoConfig = daoConfigMap.get(MyGreenDaoBeanDao.class).clone();
        myGreenDaoBeanDaoConfig.initIdentityScope(type);

        myGreenDaoBeanDao = new MyGreenDaoBeanDao(myGreenDaoBeanDaoConfig, this);

        registerDao(MyGreenDaoBean.class, myGreenDaoBeanDao);
    }
    
    public void clear() {
        // Empties only the entity cache of this session's scope; rows already in the database stay
        // as they are.
        myGreenDaoBeanDaoConfig.clearIdentityScope();
    }

    public MyGreenDaoBeanDao getMyGreenDaoBeanDao() {
        return myGreenDaoBeanDao;
    }

}
