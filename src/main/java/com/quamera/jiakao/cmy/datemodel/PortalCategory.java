/*
 * Display row for a category: row id, category id, name and how many questions it holds.
 * Implementing CategoryBean lets list code accept it interchangeably with PortalChapter, which has
 * the same fields. The no-argument constructor leaves every field null or zero.
 */
package com.quamera.jiakao.cmy.datemodel;

/**
 * 用于展示种类信息
 */
public class PortalCategory implements CategoryBean {
    public Long id;
    /** 分类id */
    public Long cid;
    /** 分类名称 */
    public String name;
    /** 该分类有多少道题 */
    public int count;

    public PortalCategory(Long id, Long cid, String name, int count) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.count = count;
    }

    public PortalCategory() {
    }

    @Override
    public Long getCid() {
        return this.cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
