/*
 * Shows the exam rules for the selected subject and starts the mock exam. The rule text, the
 * question count and the time limit all depend on PrefKeys.getSubject(). SUBJECT_FOUR is handled
 * separately, and every other value falls to the subject-one figures. The two helpers are public
 * and static, so the same numbers can be read without an instance.
 */
package com.quamera.jiakao.cmy.ui;

import android.os.Bundle;

import app.data.PrefKeys;
import app.exam.ui.binding.ExamHomeBinding;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;

/**
 * 模拟考试: the current subject's exam rules; the start button opens the exam (mode 8).
 */
public class ExamHomeActivity extends BaseActivity {
    /** 满分100分，90分及格 */
    public static final int PASS_SCORE = 90;

    public ExamHomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExamHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());

        // Any subject other than SUBJECT_FOUR is labelled as subject one.
        String subject = getString(PrefKeys.getSubject() == PrefKeys.SUBJECT_FOUR
                ? R.string.mock_subject_four : R.string.mock_subject_one);
        binding.tvExamRule.setText(getString(R.string.mock_exam_rule, subject, questionCount()));
        binding.tvExamStandard.setText(getString(R.string.mock_exam_standard, examMinutes(), questionCount()));

        // Passes mode 8, 0 in the place where CategoryActivity passes a cid, and the mock exam
        // title.
        binding.btnStartExam.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 8, 0, getString(R.string.exam_mock_exam))));
    }

    /** 科目一考100题，科目四考50题 */
    public static int questionCount() {
        return PrefKeys.getSubject() == PrefKeys.SUBJECT_FOUR ? 50 : 100;
    }

    /** 科目一考45分钟，科目四考30分钟 */
    public static int examMinutes() {
        return PrefKeys.getSubject() == PrefKeys.SUBJECT_FOUR ? 30 : 45;
    }
}
