/*
 * Wrong-answer record with the same shape as CollectQuestion, but with an error time in place of a
 * collect time. Implementing QuestionGetQid lets code pull qids from either record type the same
 * way.
 */
package com.quamera.jiakao.cmy.datemodel;

/** 错题的记录表，与CollectQuestion结构一致 */
public class ErrQuestionRecord implements QuestionGetQid {
    public Long id;

    /** 问题Id */
    public Long qid;
    /** 问题的分类Id */
    public Long cid;

    public Long err_time;

    /**
     * Sets all four fields as given, with no checks; any of them may be null.
     */
    public ErrQuestionRecord(Long id, Long qid, Long cid, Long err_time) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.err_time = err_time;
    }

    public ErrQuestionRecord() {
    }

    public Long getCid() {
        return this.cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getErr_time() {
        return this.err_time;
    }

    public void setErr_time(Long err_time) {
        this.err_time = err_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getQid() {
        return this.qid;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }
}
