/*
 * Lets different question records expose their question id through one method.
 */
package com.quamera.jiakao.cmy.datemodel;

/**
 * 用于通过实例获取到题目的qid
 */
public interface QuestionGetQid {
    Long getQid();
}
