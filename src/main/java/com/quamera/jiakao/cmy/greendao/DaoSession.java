/*
 * Holds one DAO per entity over a single database, plus a shared background executor. The
 * constructor copies each DAO's config from the master's map, gives the copy an identity scope,
 * builds the DAO on it and registers the DAO by entity class. The two sessions DbManager keeps
 * therefore have separate caches over separate files, while their background work shares one
 * thread.
 */
package com.quamera.jiakao.cmy.greendao;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.datemodel.PortalCategory;
import com.quamera.jiakao.cmy.datemodel.PortalChapter;
import com.quamera.jiakao.cmy.datemodel.CollectQuestion;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ErrQuestionRecord;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;

/**
 * The session over one database, in greenDAO's generated form, plus getExecutor: one background
 * thread, shared by all sessions, for database work off the caller's thread.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Static, so tasks from every session run one at a time in submission order on one thread. A
     * long task delays all the others.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Each config is cloned from the master's map, so each session has its own identity scope and
     * two sessions never share cached entities.
     */
    private final DaoConfig examineQuestionDaoConfig;
    private final DaoConfig portalCategoryDaoConfig;
    private final DaoConfig portalChapterDaoConfig;
    private final DaoConfig collectQuestionDaoConfig;
    private final DaoConfig doneQuestionDaoConfig;
    private final DaoConfig errQuestionRecordDaoConfig;
    private final DaoConfig examRecordDaoConfig;

    private final ExamineQuestionDao examineQuestionDao;
    private final PortalCategoryDao portalCategoryDao;
    private final PortalChapterDao portalChapterDao;
    private final CollectQuestionDao collectQuestionDao;
    private final DoneQuestionDao doneQuestionDao;
    private final ErrQuestionRecordDao errQuestionRecordDao;
    private final ExamRecordDao examRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for an unregistered DAO class, and clone() then throws. DaoMaster
        // registers all seven classes.
        examineQuestionDaoConfig = daoConfigMap.get(ExamineQuestionDao.class).clone();
        // With IdentityScopeType.Session this sets up the per-session entity cache, and with None
        // there is no caching.
        examineQuestionDaoConfig.initIdentityScope(type);

        portalCategoryDaoConfig = daoConfigMap.get(PortalCategoryDao.class).clone();
        portalCategoryDaoConfig.initIdentityScope(type);

        portalChapterDaoConfig = daoConfigMap.get(PortalChapterDao.class).clone();
        portalChapterDaoConfig.initIdentityScope(type);

        collectQuestionDaoConfig = daoConfigMap.get(CollectQuestionDao.class).clone();
        collectQuestionDaoConfig.initIdentityScope(type);

        doneQuestionDaoConfig = daoConfigMap.get(DoneQuestionDao.class).clone();
        doneQuestionDaoConfig.initIdentityScope(type);

        errQuestionRecordDaoConfig = daoConfigMap.get(ErrQuestionRecordDao.class).clone();
        errQuestionRecordDaoConfig.initIdentityScope(type);

        examRecordDaoConfig = daoConfigMap.get(ExamRecordDao.class).clone();
        examRecordDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are ready, and each one receives this
        // session.
        examineQuestionDao = new ExamineQuestionDao(examineQuestionDaoConfig, this);
        portalCategoryDao = new PortalCategoryDao(portalCategoryDaoConfig, this);
        portalChapterDao = new PortalChapterDao(portalChapterDaoConfig, this);
        collectQuestionDao = new CollectQuestionDao(collectQuestionDaoConfig, this);
        doneQuestionDao = new DoneQuestionDao(doneQuestionDaoConfig, this);
        errQuestionRecordDao = new ErrQuestionRecordDao(errQuestionRecordDaoConfig, this);
        examRecordDao = new ExamRecordDao(examRecordDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls such as insert or load with an
        // entity find the right table.
        registerDao(ExamineQuestion.class, examineQuestionDao);
        registerDao(PortalCategory.class, portalCategoryDao);
        registerDao(PortalChapter.class, portalChapterDao);
        registerDao(CollectQuestion.class, collectQuestionDao);
        registerDao(DoneQuestion.class, doneQuestionDao);
        registerDao(ErrQuestionRecord.class, errQuestionRecordDao);
        registerDao(ExamRecord.class, examRecordDao);
    }

    /**
     * Every session returns the same static executor.
     */
    public ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public ExamineQuestionDao getExamineQuestionDao() {
        return examineQuestionDao;
    }

    public PortalCategoryDao getPortalCategoryDao() {
        return portalCategoryDao;
    }

    public PortalChapterDao getPortalChapterDao() {
        return portalChapterDao;
    }

    public CollectQuestionDao getCollectQuestionDao() {
        return collectQuestionDao;
    }

    public DoneQuestionDao getDoneQuestionDao() {
        return doneQuestionDao;
    }

    public ErrQuestionRecordDao getErrQuestionRecordDao() {
        return errQuestionRecordDao;
    }

    public ExamRecordDao getExamRecordDao() {
        return examRecordDao;
    }

}
