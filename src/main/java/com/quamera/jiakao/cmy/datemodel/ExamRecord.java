/*
 * Serializable result of one exam: score, count of wrong answers, time spent and when the exam was
 * taken, plus a nullable row id.
 */
package com.quamera.jiakao.cmy.datemodel;

import java.io.Serializable;

public class ExamRecord implements Serializable {
    /**
     * Fixed so that serialized records stay readable after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so it may be null, unlike the primitive fields, which default to 0 under the
     * no-argument constructor.
     */
    public Long id;
    /** 成绩 */
    public int score;
    /** 错题数 */
    public int err_count;
    /** 考试用时 */
    public long spend_time;
    /** 考试时间 */
    public long exam_time;

    public ExamRecord(Long id, int score, int err_count, long spend_time, long exam_time) {
        this.id = id;
        this.score = score;
        this.err_count = err_count;
        this.spend_time = spend_time;
        this.exam_time = exam_time;
    }

    public ExamRecord() {
    }

    /**
     * Leaves id null; the other full constructor takes an explicit id.
     */
    public ExamRecord(int score, int err_count, long spend_time, long exam_time) {
        this.score = score;
        this.err_count = err_count;
        this.spend_time = spend_time;
        this.exam_time = exam_time;
    }

    public int getErr_count() {
        return this.err_count;
    }

    public void setErr_count(int err_count) {
        this.err_count = err_count;
    }

    public long getExam_time() {
        return this.exam_time;
    }

    public void setExam_time(long exam_time) {
        this.exam_time = exam_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getSpend_time() {
        return this.spend_time;
    }

    public void setSpend_time(long spend_time) {
        this.spend_time = spend_time;
    }

    @Override
    public String toString() {
        // Omits id, so two records that differ only in id print identically.
        return "ExamRecord{" + "score=" + score + ", err_count=" + err_count + ", spend_time=" +
                spend_time + ", exam_time=" + exam_time + '}';
    }
}
