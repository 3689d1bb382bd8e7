package com.quamera.jiakao.cmy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PrefKeys;
import app.util.DbManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;
import com.quamera.jiakao.cmy.greendao.ExamRecordDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MockExamTest {
    private ExamRecordDao dao;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        dao = DbManager.getInstance().getUserSession().getExamRecordDao();
        dao.deleteAll();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void examHomeShowsTheSubjectsRulesAndBackCloses() {
        PrefKeys.setSubject(PrefKeys.SUBJECT_FOUR);
        ExamHomeActivity home = Robolectric.setupActivity(ExamHomeActivity.class);
        assertEquals("出题规则：从科目四题库随机抽取50题", home.binding.tvExamRule.getText().toString());
        assertEquals("考试标准：30分钟，50题，满分100分，90分及格", home.binding.tvExamStandard.getText().toString());
        home.binding.ivBack.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void recordsScreenListsSavedRecordsNewestFirst() {
        dao.insert(new ExamRecord(80, 2, 754_000L, 1_000L));
        dao.insert(new ExamRecord(96, 0, 60_000L, 3_000L));
        ExamRecordActivity activity = Robolectric.setupActivity(ExamRecordActivity.class);
        RecyclerView list = activity.binding.examRecordList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("96分", text(list.getChildAt(0), R.id.tvScore));
        assertEquals("80分", text(list.getChildAt(1), R.id.tvScore));
        assertEquals("用时：12:34", text(list.getChildAt(1), R.id.tvSpendTime));
    }

    @Test
    public void scoreScreenCountsExamsAndRoundsThePassRate() {
        dao.insert(new ExamRecord(90, 10, 1_000L, 1L));
        dao.insert(new ExamRecord(89, 11, 1_000L, 2L));
        ExamRecord last = new ExamRecord(100, 0, 61_000L, 3L);
        dao.insert(last);
        Intent intent = new Intent().putExtra(ScoreActivity.EXTRA_EXAM_RECORD, last);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        assertEquals("考试次数：3", score.binding.historyCount.getText().toString());
        assertEquals("及格率：67%", score.binding.passRate.getText().toString());
        assertEquals("恭喜，考试合格", score.binding.scoreDesc.getText().toString());
    }
}
