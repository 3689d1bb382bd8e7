/*
 * Robolectric tests of QuestionViewModel against the user database session and a cleared SPUtils
 * store. They check how done states, error records, collections and progress are kept apart by
 * mode and subject, and how done states are pushed into a DoneQuestionAdapter. The mode given to
 * setMode picks which order type, record or preference key a call touches, so each test sets it
 * before the call under test.
 */
package exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Callback;
import app.data.PrefKeys;
import app.ui.adapter.DoneQuestionAdapter;
import app.util.DbManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ErrQuestionRecord;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.greendao.DaoSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionViewModelTest {
    /**
     * JUnit makes a new test instance for every test, so each test starts with a fresh model.
     */
    private final QuestionViewModel model = new QuestionViewModel();
    private DaoSession user;

    @Before
    public void setUp() {
        // Utils.init must come before SPUtils.getInstance, which needs the application; clearing
        // the store keeps keys written by one test out of the next.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        user = DbManager.getInstance().getUserSession();
    }

    /**
     * Only qid tells these questions apart; cid is always 1.
     */
    private static ExamineQuestion question(long qid) {
        ExamineQuestion q = new ExamineQuestion();
        q.qid = qid;
        q.cid = 1L;
        return q;
    }

    private void saveDone(int mode, boolean correct, long qid) throws Exception {
        model.setMode(mode);
        model.saveDoneState(correct, new DoneQuestion(0, qid, 0));
        // Waiting on an empty task holds the test until earlier work on the same executor is done,
        // as long as it runs tasks in order, so the saved row is in the table before the next
        // step.
        user.getExecutor().submit(() -> { }).get();
    }

    @Test
    public void saveDoneStateInsertsThenUpdatesPerOrderType() throws Exception {
        // Worked through: mode 4 inserts qid 1 with order_type 1, and its second call updates that
        // row to state 2 after the wrong answer; mode 5 adds its own row with order_type 2 and
        // state 1; modes 9 and 10 add no row, so two rows remain.
        saveDone(4, true, 1);
        saveDone(4, false, 1);
        saveDone(5, true, 1);
        saveDone(9, true, 2);
        saveDone(10, true, 2);
        List<DoneQuestion> rows = user.getDoneQuestionDao().loadAll();
        assertEquals(2, rows.size());
        assertEquals("qid:1,state:2", rows.get(0).toString());
        assertEquals(1, rows.get(0).order_type);
        assertEquals("qid:1,state:1", rows.get(1).toString());
        assertEquals(2, rows.get(1).order_type);
    }

    @Test
    public void errRecordsKeepOneRowPerQidAndTouchRefreshesTheTime() {
        DoneQuestion first = new DoneQuestion(0, 1L, 2);
        first.err_time = 100L;
        model.saveErrRecord(first);
        first.err_time = 200L;
        // Saving qid 1 again updates its row in place: the count stays 2 and err_time reads the
        // second value, 200.
        model.saveErrRecord(first);
        DoneQuestion second = new DoneQuestion(1, 2L, 2);
        second.err_time = 300L;
        model.saveErrRecord(second);
        List<ErrQuestionRecord> rows = user.getErrQuestionRecordDao().loadAll();
        assertEquals(2, rows.size());
        // Relies on loadAll giving rows in insert order, so index 0 is qid 1.
        assertEquals(Long.valueOf(200L), rows.get(0).err_time);

        // touchErrRecord answers true only when a row for that qid exists, and then moves its
        // err_time past 300; for qid 3 it answers false and the qid 1 row stays at 200.
        assertTrue(model.touchErrRecord(second));
        assertTrue(user.getErrQuestionRecordDao().load(rows.get(1).id).err_time > 300L);
        assertFalse(model.touchErrRecord(new DoneQuestion(2, 3L, 2)));
        assertEquals(Long.valueOf(200L), user.getErrQuestionRecordDao().load(rows.get(0).id).err_time);
    }

    @Test
    public void collectionAndRemoveQuestionPerMode() {
        // Made with new, not through Robolectric, so this activity is never started.
        BaseActivity activity = new BaseActivity();
        final List<Object> results = new ArrayList<>();
        Callback<List<ExamineQuestion>> callback = new Callback<List<ExamineQuestion>>() {
            @Override
            public void onResult(List<ExamineQuestion> data) {
                results.add(data);
            }
        };
        // toggleCollection answers the collected state after the call: true when adding, false
        // after removing, and false for a null question.
        assertTrue(model.toggleCollection(activity, true, question(7)));
        assertTrue(model.toggleCollection(activity, true, question(8)));
        assertTrue(model.isCollected(question(7)));
        assertFalse(model.isCollected(question(9)));
        assertFalse(model.toggleCollection(activity, false, question(7)));
        assertFalse(model.isCollected(question(7)));
        assertTrue(model.isCollected(question(8)));
        assertFalse(model.toggleCollection(activity, true, null));

        DoneQuestion wrong = new DoneQuestion(0, 8L, 2);
        model.saveErrRecord(wrong);
        // In mode 4 removeQuestion keeps both the collection and the error record of qid 8; mode
        // 10 drops it from the collection only; mode 9 drops its error record, so touching it then
        // fails. Each call answers the callback once, the last time with null.
        model.setMode(4);
        model.removeQuestion(activity, question(8), callback);
        assertTrue(model.isCollected(question(8)));
        assertEquals(1, user.getErrQuestionRecordDao().count());
        model.setMode(10);
        model.removeQuestion(activity, question(8), callback);
        assertFalse(model.isCollected(question(8)));
        assertEquals(1, user.getErrQuestionRecordDao().count());
        model.setMode(9);
        model.removeQuestion(activity, question(8), callback);
        assertFalse(model.touchErrRecord(wrong));
        assertEquals(3, results.size());
        assertEquals(null, results.get(2));
    }

    @Test
    public void progressIsSavedPerModeAndSubject() {
        // Worked through: position 6 of 10 reads back as 6 but is shown as (7/10), one-based; mode
        // 5 writes the random key, mode 4 the sequence key, and each mode reads back only its own
        // position.
        model.setMode(4);
        model.postProgress(2, 10);
        model.setMode(5);
        model.postProgress(6, 10);
        assertEquals(6, model.getSavedPosition());
        assertEquals("(7/10)", SPUtils.getInstance().getString(PrefKeys.randomProgressKey()));
        model.setMode(4);
        assertEquals(2, model.getSavedPosition());
        assertEquals("(3/10)", SPUtils.getInstance().getString(PrefKeys.sequenceProgressKey()));
        // With the subject changed, nothing saved under the first subject is read, so the position
        // falls back to 0.
        PrefKeys.setSubject(PrefKeys.SUBJECT_FOUR);
        assertEquals(0, model.getSavedPosition());
    }

    @Test
    public void applyDoneStatesMarksTheMatchingRowsOfTheAdapter() {
        // Of these rows only qids 2 and 3 have cells on the sheet; qid 9 has none, so it marks
        // nothing.
        user.getDoneQuestionDao().insert(new DoneQuestion(null, 2L, 1, 1));
        user.getDoneQuestionDao().insert(new DoneQuestion(null, 3L, 2, 2));
        user.getDoneQuestionDao().insert(new DoneQuestion(null, 9L, 2, 1));
        List<DoneQuestion> sheet = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Cells hold qids 1 to 4 at positions 0 to 3, all in state 0.
            sheet.add(new DoneQuestion(i, (long) i + 1, 0));
        }
        DoneQuestionAdapter adapter = new DoneQuestionAdapter(sheet);
        final List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        // Three passes, in modes 4, 5 and 10, report changes only at positions 1 and 2, the cells
        // of qids 2 and 3, each once; cells with no matching row keep state 0.
        model.setMode(4);
        model.applyDoneStates(sheet, adapter);
        model.setMode(5);
        model.applyDoneStates(sheet, adapter);
        model.setMode(10);
        model.applyDoneStates(sheet, adapter);
        assertEquals("[1, 2]", changed.toString());
        assertEquals("[qid:1,state:0, qid:2,state:1, qid:3,state:2, qid:4,state:0]", sheet.toString());

        // A RecyclerView with a layout manager gives the parent needed to create and bind a holder
        // off screen.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Position 2 holds qid 3 in state 2, which must show the text 3 on the done_cell_wrong
        // colour.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        assertEquals("3", ((TextView) holder.itemView).getText().toString());
        assertEquals(ContextCompat.getColor(parent.getContext(), R.color.done_cell_wrong),
                ((ColorDrawable) holder.itemView.getBackground()).getColor());
    }
}
