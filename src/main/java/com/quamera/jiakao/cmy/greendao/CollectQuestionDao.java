/*
 * Maps CollectQuestion entities to the COLLECT_QUESTION table and back. Properties gives each
 * column an ordinal. bindValues writes the fields at ordinal + 1 as statement parameters, and
 * readEntity and readKey read them at offset + ordinal from a cursor. updateKeyAfterInsert, getKey
 * and hasKey let greenDAO track rows by the _id key. All four columns are nullable Longs, so every
 * field is bound or read only when it is not null.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.CollectQuestion;

/**
 * DAO for table "COLLECT_QUESTION" (user database), in greenDAO's generated form.
 */
public class CollectQuestionDao extends AbstractDao<CollectQuestion, Long> {

    /**
     * The table lives in the user database, where DbManager creates it.
     */
    public static final String TABLENAME = "COLLECT_QUESTION";

    /**
     * Properties of entity CollectQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the cursor offset used by readEntity and, plus
         * one, the bind index used by bindValues. Id maps to _id and is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Collect_time = new Property(3, Long.class, "collect_time", false, "COLLECT_TIME");
    }

    public CollectQuestionDao(DaoConfig config) {
        super(config);
    }

    public CollectQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table and its rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite choose the key when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QID\" INTEGER," + // 1: qid
                "\"CID\" INTEGER," + // 2: cid
                "\"COLLECT_TIME\" INTEGER);"); // 3: collect_time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectQuestion entity) {
        // Clearing first means a null field is written as NULL rather than keeping a value bound
        // for the previous entity on a reused statement.
        stmt.clearBindings();

        // A null id is left unbound, so the insert stores NULL and SQLite assigns the next row id.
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

        Long collect_time = entity.getCollect_time();
        if (collect_time != null) {
            stmt.bindLong(4, collect_time);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement, and the same indices must be kept in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectQuestion entity) {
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

        Long collect_time = entity.getCollect_time();
        if (collect_time != null) {
            stmt.bindLong(4, collect_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider cursor, for example after the
        // columns of a joined table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectQuestion readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals 0 to 3, so a new column must be added
        // here, in bindValues and in createTable, at the same position.
        CollectQuestion entity = new CollectQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // qid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // collect_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectQuestion entity, int offset) {
        // Overwrites every field of an existing entity, turning a NULL column back into null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCollect_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CollectQuestion entity, long rowId) {
        // After an insert, the row id SQLite chose is written back into the entity, so the entity
        // then has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectQuestion entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectQuestion entity) {
        // greenDAO's save uses this check to choose between update, when an id is present, and
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on these entities.
        return true;
    }

}
