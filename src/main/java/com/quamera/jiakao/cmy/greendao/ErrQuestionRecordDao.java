/*
 * Maps ErrQuestionRecord objects to rows of a four-column table of nullable integers and back, so
 * that greenDAO's AbstractDao can query, insert and cache them. createTable sets the column order,
 * and the Properties ordinals follow it. bindValues writes each field at statement parameter
 * ordinal + 1. Both readEntity overloads read each field from cursor column offset + ordinal. To
 * add or move a column, change the table SQL, every bind index and every cursor index together.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.ErrQuestionRecord;

/**
 * DAO for table "ERR_QUESTION_RECORD" (user database), in greenDAO's generated form.
 */
public class ErrQuestionRecordDao extends AbstractDao<ErrQuestionRecord, Long> {

    public static final String TABLENAME = "ERR_QUESTION_RECORD";

    /**
     * Properties of entity ErrQuestionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It fixes the column's position, its bind index
         * (ordinal + 1) and its cursor index (offset + ordinal). The boolean marks the primary
         * key, and the last argument is the SQL column name that queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Err_time = new Property(3, Long.class, "err_time", false, "ERR_TIME");
    }

    public ErrQuestionRecordDao(DaoConfig config) {
        super(config);
    }

    public ErrQuestionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ERR_QUESTION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QID\" INTEGER," + // 1: qid
                "\"CID\" INTEGER," + // 2: cid
                "\"ERR_TIME\" INTEGER);"); // 3: err_time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrQuestionRecord entity) {
        // Every parameter is reset to NULL first. Null fields below are skipped rather than bound,
        // so without this a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left as NULL, so SQLite picks the AUTOINCREMENT key, which is larger than
        // any id the table has ever held. For example, after rows 1 to 5 with row 5 deleted, the
        // next insert still gets 6.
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

        Long err_time = entity.getErr_time();
        if (err_time != null) {
            stmt.bindLong(4, err_time);
        }
    }

    /**
     * Makes the same bindings at the same indices as the DatabaseStatement overload, but for the
     * platform SQLiteStatement, so the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrQuestionRecord entity) {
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

        Long err_time = entity.getErr_time();
        if (err_time != null) {
            stmt.bindLong(4, err_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, id is
        // column 0 and err_time is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ErrQuestionRecord readEntity(Cursor cursor, int offset) {
        ErrQuestionRecord entity = new ErrQuestionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // qid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // err_time
        );
        return entity;
    }

    /**
     * Refills an existing instance in place from the same columns as the constructor call above. A
     * NULL column sets its field back to null.
     */
    @Override
    public void readEntity(Cursor cursor, ErrQuestionRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setErr_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(ErrQuestionRecord entity, long rowId) {
        // rowId is the value SQLite returned for the insert. For an INTEGER PRIMARY KEY column it
        // equals _id, so the entity now carries the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrQuestionRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ErrQuestionRecord entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into ErrQuestionRecord instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
