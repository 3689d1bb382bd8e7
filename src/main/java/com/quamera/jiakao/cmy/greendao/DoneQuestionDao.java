/*
 * Maps DoneQuestion records to the DONE_QUESTION table and back. The column ordinals in Properties
 * are used both as cursor offsets and, plus one, as statement parameter indices. The id and qid
 * columns are nullable Longs, while state and order_type are ints that are always written and
 * read. The STATE value is what DoneQuestionAdapter colours by: 0 not done, 1 right, 2 wrong.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.DoneQuestion;

/**
 * DAO for table "DONE_QUESTION" (user database), in greenDAO's generated form. err_time and
 * position are not stored.
 */
public class DoneQuestionDao extends AbstractDao<DoneQuestion, Long> {

    public static final String TABLENAME = "DONE_QUESTION";

    /**
     * Properties of entity DoneQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 fix the column order used by bindValues, readEntity and readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        /**
         * State and Order_type are primitive ints, which is why their columns are created NOT
         * NULL.
         */
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Order_type = new Property(3, int.class, "order_type", false, "ORDER_TYPE");
    }

    public DoneQuestionDao(DaoConfig config) {
        super(config);
    }

    public DoneQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table keeps its rows. DbManager calls it on every
        // user session open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DONE_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QID\" INTEGER," + // 1: qid
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"ORDER_TYPE\" INTEGER NOT NULL );"); // 3: order_type
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DoneQuestion entity) {
        // Clearing first means a null id or qid is written as NULL rather than keeping an earlier
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long qid = entity.getQid();
        if (qid != null) {
            stmt.bindLong(2, qid);
        }
        // state and order_type are bound on every call, because an int field cannot be null.
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getOrder_type());
    }

    /**
     * Same bindings for a raw SQLiteStatement, and they must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DoneQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long qid = entity.getQid();
        if (qid != null) {
            stmt.bindLong(2, qid);
        }
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getOrder_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset, returning null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DoneQuestion readEntity(Cursor cursor, int offset) {
        // Only id and qid are null-checked, because the other two columns are NOT NULL in this
        // table.
        DoneQuestion entity = new DoneQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // qid
            cursor.getInt(offset + 2), // state
            cursor.getInt(offset + 3) // order_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DoneQuestion entity, int offset) {
        // Refreshes an existing entity in place from the cursor, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setOrder_type(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(DoneQuestion entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later saves update that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DoneQuestion entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DoneQuestion entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on these entities.
        return true;
    }

}
