package com.quamera.jiakao.cmy.ui;

import static app.vip.VipTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DbManager;
import app.vip.VipTests;

import com.blankj.utilcode.util.SPUtils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.greendao.DaoSession;

import exam.ui.ExamineDetailFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Rule
    public VipTests vip = new VipTests();
    private DaoSession user;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        user = DbManager.getInstance().getUserSession();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void flush() throws Exception {
        user.getExecutor().submit(() -> { }).get();
    }

    private static ExamineListActivity open(int mode, long cid) {
        Intent intent = ExamineListActivity.newIntent(RuntimeEnvironment.getApplication(), mode, cid, "练习");
        ExamineListActivity activity = Robolectric.buildActivity(ExamineListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ExamineDetailFragment page(ExamineListActivity activity, int position) {
        activity.binding.vpExame.setCurrentItem(position, false);
        idle();
        return (ExamineDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("f" + activity.questions.get(position).qid);
    }

    /** Taps the options, then the confirm button of a multiple choice. */
    private static TextView answer(ExamineDetailFragment page, int... options) {
        RecyclerView rows = page.binding.recyAnswer;
        for (int option : options) {
            rows.getChildAt(option).performClick();
            idle();
        }
        if (page.optionAdapter.multiSelect) {
            page.optionAdapter.confirmButton.performClick();
        }
        return page.binding.tvExamResult;
    }

    private static void assertResult(String text, int color, TextView result) {
        assertEquals(text, result.getText().toString());
        assertEquals(ContextCompat.getColor(result.getContext(), color), result.getCurrentTextColor());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void answersShowTheResultAndSaveTheStates() throws Exception {
        ExamineListActivity activity = open(4, 0);
        assertEquals("(1/10)", activity.binding.pageDesc.getText().toString());
        ExamineDetailFragment trueFalse = page(activity, 0);
        assertEquals("判断", trueFalse.binding.tvQType.getText().toString());
        assertEquals(View.GONE, trueFalse.binding.tvExamResult.getVisibility());
        assertResult("回答错误，正确答案：A", R.color.colorRed, answer(trueFalse, 1));
        // the rows are locked once answered
        answer(trueFalse, 0);
        assertResult("回答错误，正确答案：A", R.color.colorRed, trueFalse.binding.tvExamResult);
        assertResult("回答正确", R.color.answer_window, answer(page(activity, 1), 0));
        ExamineDetailFragment multi = page(activity, 2);
        multi.optionAdapter.confirmButton.performClick();
        assertEquals("请选择答案", toast());
        assertEquals(View.GONE, multi.binding.tvExamResult.getVisibility());
        assertResult("回答正确", R.color.answer_window, answer(multi, 2, 0));
        assertResult("回答错误，正确答案：ABC", R.color.colorRed, answer(page(activity, 5), 0, 1));
        flush();
        List<DoneQuestion> done = user.getDoneQuestionDao().loadAll();
        assertEquals("[qid:1,state:2, qid:2,state:1, qid:3,state:1, qid:6,state:2]", done.toString());
        assertEquals(2, user.getErrQuestionRecordDao().count());
    }
}
