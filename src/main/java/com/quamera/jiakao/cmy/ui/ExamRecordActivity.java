/*
 * Loads the exam records from the user session's ExamRecordDao and shows them in a list.
 */
package com.quamera.jiakao.cmy.ui;

import android.os.Bundle;

import app.exam.ui.binding.ExamRecordBinding;
import app.ui.adapter.ExamRecordAdapter;
import app.util.DbManager;

import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.greendao.ExamRecordDao;

/**
 * 考试记录: the current subject's exam records, newest first.
 */
public class ExamRecordActivity extends BaseActivity {
    public ExamRecordBinding binding;
    public ExamRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExamRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());

        // orderDesc on Exam_time puts the largest exam_time first. list() runs the query once
        // here, so the adapter gets a snapshot of the table as it was when the screen was created.
        adapter = new ExamRecordAdapter(DbManager.getInstance().getUserSession().getExamRecordDao()
                .queryBuilder().orderDesc(ExamRecordDao.Properties.Exam_time).list());
        binding.examRecordList.setAdapter(adapter);
    }
}
