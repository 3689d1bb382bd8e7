/*
 * Shows one finished exam's result from the ExamRecord passed as a Serializable extra. It then
 * loads every stored exam record to show how many exams were taken and what percentage reached
 * ExamHomeActivity.PASS_SCORE. Its button opens the wrong-question list in mode 9. formatTime is
 * also used by ExamineListActivity's exam timer.
 */
package com.quamera.jiakao.cmy.ui;

import android.os.Bundle;

import app.exam.ui.binding.ScoreBinding;
import app.util.DbManager;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;

import java.util.List;
import java.util.Locale;

/**
 * 考试成绩: the finished exam's score, errors and time spent, and over all records of the subject
 * the number of exams and the share of them passed.
 */
public class ScoreActivity extends BaseActivity {
    public static final String EXTRA_EXAM_RECORD = "EXTRA_EXAM_RECORD";

    public ScoreBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());

        // The extra must be present; ExamineListActivity.finishExam always sets it.
        ExamRecord record = (ExamRecord) getIntent().getSerializableExtra(EXTRA_EXAM_RECORD);
        binding.score.setText(getString(R.string.mock_score, record.score));
        binding.scoreDesc.setText(record.score >= ExamHomeActivity.PASS_SCORE ? R.string.mock_passed : R.string.mock_failed);
        binding.errCount.setText(getString(R.string.mock_err_count, record.err_count));
        binding.spendTime.setText(getString(R.string.mock_spend_time, formatTime(record.spend_time)));

        List<ExamRecord> records = DbManager.getInstance().getUserSession().getExamRecordDao().loadAll();
        int passed = 0;
        for (ExamRecord r : records) {
            if (r.score >= ExamHomeActivity.PASS_SCORE) passed++;
        }
        binding.historyCount.setText(getString(R.string.mock_history_count, records.size()));
        // The pass rate is rounded to a whole percent: 2 passed of 3 gives 67. With no records it
        // shows 0 instead of dividing.
        binding.passRate.setText(getString(R.string.mock_pass_rate,
                records.isEmpty() ? 0 : Math.round(passed * 100f / records.size())));

        // 查看错题
        binding.viewErrQues.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 9, 0, getString(R.string.exam_wrong_questions))));
    }

    /** 用时 as minutes:seconds, e.g. 754000 ms -> "12:34" */
    public static String formatTime(long ms) {
        // Whole seconds only, and minutes are not folded into hours: 3,900,000 ms gives "65:00".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
