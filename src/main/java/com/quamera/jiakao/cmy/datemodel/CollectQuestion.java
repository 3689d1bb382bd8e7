/*
 * Record of a collected question that pairs a question id and its category id with a collect time.
 * Implementing QuestionGetQid lets code read qid from it the same way as from other question
 * records. The no-argument constructor leaves every field null.
 */
package com.quamera.jiakao.cmy.datemodel;

public class CollectQuestion implements QuestionGetQid {
    public Long id;

    /** 问题Id */
    public Long qid;
    /** 问题的分类Id */
    public Long cid;

    public Long collect_time;

    public CollectQuestion(Long id, Long qid, Long cid, Long collect_time) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.collect_time = collect_time;
    }

    public CollectQuestion() {
    }

    public Long getCid() {
        return this.cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getCollect_time() {
        return this.collect_time;
    }

    public void setCollect_time(Long collect_time) {
        this.collect_time = collect_time;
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
