/*
 * Read-only view of a category's ids, name and question count.
 */
package com.quamera.jiakao.cmy.datemodel;

public interface CategoryBean {
    Long getCid();

    int getCount();

    Long getId();

    String getName();
}
