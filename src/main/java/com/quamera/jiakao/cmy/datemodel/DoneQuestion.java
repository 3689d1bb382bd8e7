/*
 * Per-question progress entry holding the question id, answer state, order type and a list
 * position; it can be sorted by qid and passed between components as a Parcelable. Identity rests
 * on qid alone: equals and compareTo both treat two entries with the same qid as the same,
 * whatever their state or position. So qid must be set before either is used.
 */
package com.quamera.jiakao.cmy.datemodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 表示某一道题的完成
 */
public class DoneQuestion implements Comparable<DoneQuestion>, Parcelable {
    /**
     * Android uses this to rebuild single entries and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<DoneQuestion> CREATOR = new Creator<DoneQuestion>() {
        @Override
        public DoneQuestion createFromParcel(Parcel in) {
            return new DoneQuestion(in);
        }

        @Override
        public DoneQuestion[] newArray(int size) {
            return new DoneQuestion[size];
        }
    };
    public Long id;
    /** 问题Id */
    public Long qid;
    /**
     * 0为未做，1为正确，2为错误
     */
    public int state;
    /**
     * 做题的顺序
     */
    public int order_type;

    /**
     * 错题的记录
     */
    public Long err_time;

    public int position;

    /**
     * Creates a placeholder for a list slot, with null ids and state 0.
     */
    public DoneQuestion(int position) {
        this.position = position;
    }

    public DoneQuestion(int position, Long qid, int state) {
        this.position = position;
        this.qid = qid;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a 0/1 presence byte, followed by the value only when
        // present. The Parcel constructor must read the fields in exactly this order.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (qid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(qid);
        }
        dest.writeInt(state);
        dest.writeInt(order_type);
        dest.writeInt(position);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof DoneQuestion) {
            return ((DoneQuestion) obj).qid.equals(qid);
        }
        return super.equals(obj);
    }

    @NonNull
    @Override
    public String toString() {
        return "qid:" + qid + ",state:" + state;
    }

    @Override
    public int compareTo(DoneQuestion o) {
        // 相同qid的元素认为是相同的
        Long qid = o.qid;
        // Sorts ascending by qid. For this.qid 5 and o.qid 3, 3.compareTo(5) is negative, so this
        // returns 1 and this entry sorts after o.
        if (qid.equals(this.qid)) {
            return 0;
        }
        int result = qid.compareTo(this.qid);
        if (result < 0) {
            return 1;
        } else {
            return -1;
        }
    }

    public void setState(boolean result) {
        // true maps to 1 (correct) and false to 2 (wrong). State 0 (not done) can only be set
        // through the int overload.
        state = result ? 1 : 2;
    }

    public DoneQuestion(Long id, Long qid, int state, int order_type) {
        this.id = id;
        this.qid = qid;
        this.state = state;
        this.order_type = order_type;
    }

    public DoneQuestion() {
    }

    public DoneQuestion(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            qid = null;
        } else {
            qid = in.readLong();
        }
        state = in.readInt();
        order_type = in.readInt();
        position = in.readInt();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQid() {
        return this.qid;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOrder_type() {
        return this.order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
