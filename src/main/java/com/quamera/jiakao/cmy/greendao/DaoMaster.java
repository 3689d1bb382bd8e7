/*
 * Registers the seven DAO classes of the schema and builds DaoSession objects over one database.
 * The registrations fill daoConfigMap, which each new DaoSession copies. DbManager makes one
 * master per database file, and every session carries all seven DAOs whichever file it is on.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in greenDAO's generated form. Tables are not
 * created here: the question database ships in assets and DbManager creates the user tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster as the schema version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Wraps a plain Android database in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession looks up must be registered here. A class missing from
        // daoConfigMap would make the session constructor fail.
        registerDaoClass(ExamineQuestionDao.class);
        registerDaoClass(PortalCategoryDao.class);
        registerDaoClass(PortalChapterDao.class);
        registerDaoClass(CollectQuestionDao.class);
        registerDaoClass(DoneQuestionDao.class);
        registerDaoClass(ErrQuestionRecordDao.class);
        registerDaoClass(ExamRecordDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
