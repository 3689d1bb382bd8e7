/*
 * Keeps the database side of question practice for one mode: done states and progress for sequence
 * (4) and random (5) practice, error records and collections. Each lookup caches a greenDAO query
 * on first use, built with the first question's values, and rebinds its parameters before every
 * run, so one query serves every question. saveDoneState writes on the session executor, while the
 * other lookups run on the calling thread. mode starts at 0, which matches none of the values
 * tested here, so setMode has to run before the mode-dependent methods.
 */
package exam.ui;

import androidx.lifecycle.ViewModel;

import app.data.Callback;
import app.data.PrefKeys;
import app.ui.adapter.DoneQuestionAdapter;
import app.util.AppUtils;
import app.util.DbManager;

import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.datemodel.CollectQuestion;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ErrQuestionRecord;
import com.quamera.jiakao.cmy.datemodel.EventMsg;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.greendao.CollectQuestionDao;
import com.quamera.jiakao.cmy.greendao.DoneQuestionDao;
import com.quamera.jiakao.cmy.greendao.ErrQuestionRecordDao;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class QuestionViewModel extends ViewModel {
    /**
     * Values tested in this class: 4 sequence, 5 random, 9 error records, 10 collections.
     */
    public int mode;

    /** 标记答题结果-进度保存 */
    public Query<DoneQuestion> doneQuery;
    public Query<CollectQuestion> collectQuery;
    public DeleteQuery<CollectQuestion> collectDeleteQuery;
    public Query<ErrQuestionRecord> errRecordQuery;
    public Query<DoneQuestion> doneOrderQuery;

    /** 保存错题记录 */
    public void saveErrRecord(DoneQuestion quest) {
        AbstractDao dao = DbManager.getInstance().getUserSession().getErrQuestionRecordDao();
        // errRecordQuery is shared with touchErrRecord, and whichever runs first builds it.
        // greenDAO binds it to the building thread, so both methods have to keep being called from
        // that thread.
        if (errRecordQuery == null) {
            QueryBuilder<ErrQuestionRecord> builder = dao.queryBuilder();
            builder.where(ErrQuestionRecordDao.Properties.Qid.eq(quest.getQid()));
            errRecordQuery = builder.build();
        }
        // Parameter 0 is the single qid condition; without rebinding, the cached query would keep
        // the qid of the question that built it.
        errRecordQuery.setParameter(0, quest.getQid());

        List<ErrQuestionRecord> list = errRecordQuery.list();
        ErrQuestionRecord errRecord = new ErrQuestionRecord();
        errRecord.setQid(quest.getQid());
        errRecord.setErr_time(quest.err_time);
        // 存在则更新,不存在则插入
        if (list != null && !list.isEmpty()) {
            // The new entity takes the existing row's id, so update overwrites that row's qid and
            // err_time instead of adding a duplicate.
            errRecord.setId(list.get(0).getId());
            dao.update(errRecord);
        } else {
            dao.insert(errRecord);
        }
    }

    /** 触摸验证错题记录 */
    public boolean touchErrRecord(DoneQuestion quest) {
        AbstractDao dao = DbManager.getInstance().getUserSession().getErrQuestionRecordDao();
        if (errRecordQuery == null) {
            QueryBuilder<ErrQuestionRecord> builder = dao.queryBuilder();
            builder.where(ErrQuestionRecordDao.Properties.Qid.eq(quest.getQid()));
            errRecordQuery = builder.build();
        }
        errRecordQuery.setParameter(0, quest.getQid());

        List<ErrQuestionRecord> list = errRecordQuery.list();
        // 存在则更新错题时间
        if (list != null && !list.isEmpty()) {
            ErrQuestionRecord record = list.get(0);
            // Unlike saveErrRecord, this uses the current time rather than the DoneQuestion's
            // err_time and never creates a record; the return value tells the caller whether one
            // existed.
            record.setErr_time(System.currentTimeMillis());
            dao.update(record);
            return true;
        }
        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 保存顺序练习 && 随机练习的做题状态
     */
    public void saveDoneState(boolean correct, DoneQuestion quest) {
        final boolean sequence_state = isSequenceMode();
        if (!sequence_state && !isRandomMode()) {
            // 其他模式不做记录
            return;
        }

        final DoneQuestion doneQuest = new DoneQuestion();
        doneQuest.setQid(quest.getQid());
        doneQuest.setState(correct ? 1 : 2);
        // Order type 1 stores sequence practice and 2 random practice, so the two modes keep
        // separate rows for the same qid.
        final int order = sequence_state ? 1 : 2;
        doneQuest.setOrder_type(order);

        final DoneQuestionDao dao = DbManager.getInstance().getUserSession().getDoneQuestionDao();

        // The cached query has two parameters, 0 for qid and 1 for order type, and both are
        // rebound in the task below.
        if (doneQuery == null) {
            QueryBuilder<DoneQuestion> builder = dao.queryBuilder();
            builder.where(DoneQuestionDao.Properties.Qid.eq(doneQuest.getQid()),
                    DoneQuestionDao.Properties.Order_type.eq(order));
            doneQuery = builder.build();
        }

        // The write is asynchronous: the method returns before the row exists, so a read right
        // after may not see it.
        DbManager.getInstance().getUserSession().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A greenDAO query runs only on the thread that built it: this thread takes its own.
                Query<DoneQuestion> query = doneQuery.forCurrentThread();
                query.setParameter(0, doneQuest.getQid());
                query.setParameter(1, order);
                List<DoneQuestion> list = query.list();
                if (list != null && !list.isEmpty()) {
                    doneQuest.setId(list.get(0).id);
                    dao.update(doneQuest);
                    LogUtils.d("sheetDialo", "update" + ",Qid:" + doneQuest.qid);
                } else {
                    long id = dao.insert(doneQuest);
                    LogUtils.d("sheetDialo", "insert:" + id + ",Qid:" + doneQuest.qid);
                }
            }
        });
    }

    /**
     * 发送事件 保存答题进度
     */
    public void postProgress(int pos, int size) {
        // pos is zero-based, so pos 4 of 20 gives (5/20).
        String progress = "(" + (pos + 1) + "/" + size + ")";
        // The event is posted in every mode; only sequence and random modes also persist the
        // position and the text.
        BusUtils.post("EVENTBUS_REFRESH_HOME_UI", new EventMsg(mode, progress));

        // 保存顺序练习或随机练习的进度
        if (isSequenceMode()) {
            SPUtils.getInstance().put(PrefKeys.sequencePositionKey(), pos);
            SPUtils.getInstance().put(PrefKeys.sequenceProgressKey(), progress);
        } else if (isRandomMode()) {
            SPUtils.getInstance().put(PrefKeys.randomPositionKey(), pos);
            SPUtils.getInstance().put(PrefKeys.randomProgressKey(), progress);
        }
    }

    public int getSavedPosition() {
        // Any mode other than sequence reads the random key; with nothing stored, the position is
        // 0.
        return SPUtils.getInstance().getInt(isSequenceMode() ? PrefKeys.sequencePositionKey() : PrefKeys.randomPositionKey(), 0);
    }

    /** 应用已做的状态 */
    public void applyDoneStates(List<DoneQuestion> sheet, DoneQuestionAdapter adapter) {
        // 顺序/随机模式下加载上次已做的记录
        if (isRandomMode() || isSequenceMode()) {
            if (doneOrderQuery == null) {
                QueryBuilder<DoneQuestion> builder = DbManager.getInstance().getUserSession().getDoneQuestionDao().queryBuilder();
                builder.where(DoneQuestionDao.Properties.Order_type.eq(isSequenceMode() ? 1 : 2));
                doneOrderQuery = builder.build();
            }

            // Rebinding the order type lets the cached query follow a mode change between calls.
            doneOrderQuery.setParameter(0, isSequenceMode() ? 1 : 2);
            // 查询后,跟对应的sheet去更改状态
            List<DoneQuestion> orderQuests = doneOrderQuery.list();
            if (orderQuests != null && !orderQuests.isEmpty()) {
                for (DoneQuestion orderQuest : orderQuests) {
                    // Matching relies on DoneQuestion.equals. Records not in sheet are skipped.
                    int index = sheet.indexOf(orderQuest);
                    if (index == -1) continue;
                    sheet.get(index).setState(orderQuest.getState());
                    LogUtils.d("SheetDialo", "load DoneQuestion:qid:" + orderQuest.getQid() + "state:" + orderQuest.getState());
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    public void removeQuestion(BaseActivity activity, ExamineQuestion quest, Callback<List<ExamineQuestion>> callback) {
        // Mode 10 removes the collection, which shows its own toast too. Mode 9 deletes every
        // error record with this qid. Any other mode deletes nothing but still shows the toast and
        // calls back with null.
        if (mode == 10) {
            // 移除收藏
            toggleCollection(activity, false, quest);
        } else if (mode == 9) {
            // 删除错题记录
            AbstractDao dao = DbManager.getInstance().getUserSession().getErrQuestionRecordDao();
            QueryBuilder<ErrQuestionRecord> builder = dao.queryBuilder();
            builder.where(ErrQuestionRecordDao.Properties.Qid.eq(quest.qid));
            // A fresh delete query is built on each call here, unlike the cached ones, so no
            // parameter needs rebinding.
            DeleteQuery<ErrQuestionRecord> deleteQuery = builder.buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
        AppUtils.showToast("移除完成");
        if (callback != null) callback.onResult(null);
    }

    /**
     * isFavorite is the requested new state and the return value is the resulting one. false
     * deletes the row by qid and returns false; true inserts or replaces it with the current time
     * and returns true. A null question does nothing and returns false.
     */
    public boolean toggleCollection(BaseActivity activity, boolean isFavorite, ExamineQuestion question) {
        if (question == null) return false;

        AbstractDao dao = DbManager.getInstance().getUserSession().getCollectQuestionDao();
        if (!isFavorite) {
            activity.trackEvent("remove_collection");
            if (collectDeleteQuery == null) {
                QueryBuilder<CollectQuestion> builder = dao.queryBuilder();
                builder.where(CollectQuestionDao.Properties.Qid.eq(question.qid));
                collectDeleteQuery = builder.buildDelete();
            }
            collectDeleteQuery.setParameter(0, question.qid);
            collectDeleteQuery.executeDeleteWithoutDetachingEntities();
            AppUtils.showToast("已移除收藏");
            return false;
        } else {
            activity.trackEvent("add_collection");
            CollectQuestion collectQuest = new CollectQuestion();
            collectQuest.setQid(question.qid);
            collectQuest.setCid(question.cid);
            collectQuest.setCollect_time(System.currentTimeMillis());
            // insertOrReplace replaces a row with the same key instead of failing on it.
            dao.insertOrReplace(collectQuest);
            AppUtils.showToast("收藏完成");
            return true;
        }
    }

    public boolean isCollected(ExamineQuestion quest) {
        if (collectQuery == null) {
            QueryBuilder<CollectQuestion> builder = DbManager.getInstance().getUserSession().getCollectQuestionDao().queryBuilder();
            builder.where(CollectQuestionDao.Properties.Qid.eq(quest.qid));
            collectQuery = builder.build();
        }
        collectQuery.setParameter(0, quest.qid);

        List<CollectQuestion> collections = collectQuery.list();
        // True when at least one collection row has this qid.
        return collections != null && !collections.isEmpty();
    }

    public final boolean isRandomMode() {
        return mode == 5;
    }

    public final boolean isSequenceMode() {
        return mode == 4;
    }
}
