/*
 * Maps ExamineQuestion rows to objects and back for AbstractDao. Each row has twelve columns: ids,
 * question text, picture name, type, four options, answer and analysis. q_type is the only
 * primitive field, so it is bound and read with no null handling. Every other field is nullable:
 * it is written only when non-null and comes back as null when its column is NULL. Because bind
 * index is ordinal + 1 and cursor index is offset + ordinal, Properties, both bindValues and both
 * readEntity must list the twelve columns in the same order.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;

/**
 * DAO for table "EXAMINE_QUESTION" (question database, shipped in assets), in greenDAO's generated
 * form.
 */
public class ExamineQuestionDao extends AbstractDao<ExamineQuestion, Long> {

    public static final String TABLENAME = "EXAMINE_QUESTION";

    /**
     * Properties of entity ExamineQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 define the column order that everything else relies on. For example,
         * Topic at ordinal 3 is bound at index 4 and read at cursor column offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Topic = new Property(3, String.class, "topic", false, "TOPIC");
        public final static Property Pic_name = new Property(4, String.class, "pic_name", false, "PIC_NAME");
        /**
         * Q_type is the only non-nullable property. Its int type is why bindValues and readEntity
         * treat it without a null check.
         */
        public final static Property Q_type = new Property(5, int.class, "q_type", false, "Q_TYPE");
        public final static Property Option_a = new Property(6, String.class, "option_a", false, "OPTION_A");
        public final static Property Option_b = new Property(7, String.class, "option_b", false, "OPTION_B");
        public final static Property Option_c = new Property(8, String.class, "option_c", false, "OPTION_C");
        public final static Property Option_d = new Property(9, String.class, "option_d", false, "OPTION_D");
        public final static Property Answer = new Property(10, String.class, "answer", false, "ANSWER");
        public final static Property Analyse = new Property(11, String.class, "analyse", false, "ANALYSE");
    }

    public ExamineQuestionDao(DaoConfig config) {
        super(config);
    }

    public ExamineQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamineQuestion entity) {
        // Clears stale values first, so any null field, including a null id for a new row, goes in
        // as NULL even on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long qid = entity.getQid();
        if (qid != null) {
            stmt.bindLong(2, qid);
        }

        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(3, cid);
        }

        // Strings go through bindString. A null string is never passed to it; its slot is simply
        // left NULL by clearBindings above.
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(4, topic);
        }

        String pic_name = entity.getPic_name();
        if (pic_name != null) {
            stmt.bindString(5, pic_name);
        }
        // Bound unconditionally because q_type is a primitive int with no null case; bindLong
        // widens it.
        stmt.bindLong(6, entity.getQ_type());

        String option_a = entity.getOption_a();
        if (option_a != null) {
            stmt.bindString(7, option_a);
        }

        String option_b = entity.getOption_b();
        if (option_b != null) {
            stmt.bindString(8, option_b);
        }

        String option_c = entity.getOption_c();
        if (option_c != null) {
            stmt.bindString(9, option_c);
        }

        String option_d = entity.getOption_d();
        if (option_d != null) {
            stmt.bindString(10, option_d);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(11, answer);
        }

        String analyse = entity.getAnalyse();
        if (analyse != null) {
            stmt.bindString(12, analyse);
        }
    }

    /**
     * Repeats the DatabaseStatement overload for the platform SQLiteStatement, index for index, so
     * any change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamineQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long qid = entity.getQid();
        if (qid != null) {
            stmt.bindLong(2, qid);
        }

        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(3, cid);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(4, topic);
        }

        String pic_name = entity.getPic_name();
        if (pic_name != null) {
            stmt.bindString(5, pic_name);
        }
        stmt.bindLong(6, entity.getQ_type());

        String option_a = entity.getOption_a();
        if (option_a != null) {
            stmt.bindString(7, option_a);
        }

        String option_b = entity.getOption_b();
        if (option_b != null) {
            stmt.bindString(8, option_b);
        }

        String option_c = entity.getOption_c();
        if (option_c != null) {
            stmt.bindString(9, option_c);
        }

        String option_d = entity.getOption_d();
        if (option_d != null) {
            stmt.bindString(10, option_d);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(11, answer);
        }

        String analyse = entity.getAnalyse();
        if (analyse != null) {
            stmt.bindString(12, analyse);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExamineQuestion readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, so the argument order must match
        // its parameters exactly. With offset 0, option_a comes from cursor column 6 and analyse
        // from column 11.
        ExamineQuestion entity = new ExamineQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // qid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic_name
            cursor.getInt(offset + 5), // q_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // option_a
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // option_b
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // option_c
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // option_d
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // answer
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // analyse
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamineQuestion entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null when its column
        // is NULL, so no value from a previously loaded row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTopic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQ_type(cursor.getInt(offset + 5));
        entity.setOption_a(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOption_b(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOption_c(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOption_d(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnswer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAnalyse(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(ExamineQuestion entity, long rowId) {
        // The rowId returned by the insert becomes the id, which matches _id for an INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamineQuestion entity) {
        // Returns null both for a null entity and for one without an id, so the result alone
        // cannot tell those two cases apart.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamineQuestion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into instances, which updateKeyAfterInsert and the
        // in-place readEntity rely on.
        return true;
    }

}
