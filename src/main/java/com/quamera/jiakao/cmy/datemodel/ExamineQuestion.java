/*
 * Serializable question record holding the stem, an optional picture name, the type, four option
 * texts, the answer and an explanation, keyed by a question id and a category id. Equality uses
 * qid alone. Two instances loaded separately for the same question therefore compare equal,
 * whatever their row id or text.
 */
package com.quamera.jiakao.cmy.datemodel;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ExamineQuestion implements Serializable {
    /**
     * An explicit version keeps serialized questions readable after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
    public Long id;

    /** 问题Id */
    public Long qid;
    /** 问题的分类Id */
    public Long cid;
    /** 题干 */
    public String topic;
    /** 图片名称 */
    public String pic_name;
    /** 题目类型 */
    public int q_type;
    public String option_a;
    public String option_b;
    public String option_c;
    public String option_d;
    public String answer;

    /** 题目解析 */
    public String analyse;

    /**
     * Copies all twelve values as given, without validation.
     */
    public ExamineQuestion(Long id, Long qid, Long cid, String topic, String pic_name, int q_type,
                           String option_a, String option_b, String option_c, String option_d,
                           String answer, String analyse) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.topic = topic;
        this.pic_name = pic_name;
        this.q_type = q_type;
        this.option_a = option_a;
        this.option_b = option_b;
        this.option_c = option_c;
        this.option_d = option_d;
        this.answer = answer;
        this.analyse = analyse;
    }

    public ExamineQuestion() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ExamineQuestion) {
            ExamineQuestion other = (ExamineQuestion) obj;
            // Calls equals on this.qid, so this instance needs a non-null qid; a null qid on the
            // other side just gives false. Example: qid 7 with id 1 and qid 7 with id 2 are equal.
            return qid.equals(other.qid);
        }
        // Any other type falls back to Object identity, which yields false because obj cannot be
        // this.
        return super.equals(obj);
    }

    public String getAnalyse() {
        return this.analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getCid() {
        return this.cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOption_a() {
        return this.option_a;
    }

    public void setOption_a(String option_a) {
        this.option_a = option_a;
    }

    public String getOption_b() {
        return this.option_b;
    }

    public void setOption_b(String option_b) {
        this.option_b = option_b;
    }

    public String getOption_c() {
        return this.option_c;
    }

    public void setOption_c(String option_c) {
        this.option_c = option_c;
    }

    public String getOption_d() {
        return this.option_d;
    }

    public void setOption_d(String option_d) {
        this.option_d = option_d;
    }

    public String getPic_name() {
        return this.pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public int getQ_type() {
        return this.q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public Long getQid() {
        return this.qid;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Sets only id, autoboxing the primitive; qid and every text field stay null.
     */
    public ExamineQuestion(long id) {
        this.id = id;
    }
}
