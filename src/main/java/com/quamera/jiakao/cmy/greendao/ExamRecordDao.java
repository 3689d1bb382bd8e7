/*
 * Maps ExamRecord objects to rows of a five-column table and back for AbstractDao. Apart from the
 * nullable id, every column is NOT NULL and backed by a primitive field. So bindValues binds those
 * columns unconditionally and readEntity reads them without null checks. The createTable order,
 * the Properties ordinals, the bind indices (ordinal + 1) and the cursor indices (offset +
 * ordinal) must stay in step.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.ExamRecord;

/**
 * DAO for table "EXAM_RECORD" (user database), in greenDAO's generated form.
 */
public class ExamRecordDao extends AbstractDao<ExamRecord, Long> {

    public static final String TABLENAME = "EXAM_RECORD";

    /**
     * Properties of entity ExamRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int and long properties map to INTEGER NOT NULL columns, unlike the nullable Long
         * id. Their ordinals 1 to 4 give bind indices 2 to 5.
         */
        public final static Property Score = new Property(1, int.class, "score", false, "SCORE");
        public final static Property Err_count = new Property(2, int.class, "err_count", false, "ERR_COUNT");
        public final static Property Spend_time = new Property(3, long.class, "spend_time", false, "SPEND_TIME");
        public final static Property Exam_time = new Property(4, long.class, "exam_time", false, "EXAM_TIME");
    }

    public ExamRecordDao(DaoConfig config) {
        super(config);
    }

    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // These NOT NULL declarations match the primitive entity fields, which bindValues always
        // binds.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCORE\" INTEGER NOT NULL ," + // 1: score
                "\"ERR_COUNT\" INTEGER NOT NULL ," + // 2: err_count
                "\"SPEND_TIME\" INTEGER NOT NULL ," + // 3: spend_time
                "\"EXAM_TIME\" INTEGER NOT NULL );"); // 4: exam_time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamRecord entity) {
        // Clearing first leaves a NULL id when getId() is null, so SQLite assigns the key. The
        // other four slots are overwritten on every call.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // score and err_count are ints widened to long for bindLong. Primitives have no null case,
        // so there is no check.
        stmt.bindLong(2, entity.getScore());
        stmt.bindLong(3, entity.getErr_count());
        stmt.bindLong(4, entity.getSpend_time());
        stmt.bindLong(5, entity.getExam_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScore());
        stmt.bindLong(3, entity.getErr_count());
        stmt.bindLong(4, entity.getSpend_time());
        stmt.bindLong(5, entity.getExam_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExamRecord readEntity(Cursor cursor, int offset) {
        // Only id can come back as null. The other columns are read directly with getInt or
        // getLong, which matches their NOT NULL declarations.
        ExamRecord entity = new ExamRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // score
            cursor.getInt(offset + 2), // err_count
            cursor.getLong(offset + 3), // spend_time
            cursor.getLong(offset + 4) // exam_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScore(cursor.getInt(offset + 1));
        entity.setErr_count(cursor.getInt(offset + 2));
        entity.setSpend_time(cursor.getLong(offset + 3));
        entity.setExam_time(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ExamRecord entity, long rowId) {
        // Stores the rowid from the insert as the id. For an INTEGER PRIMARY KEY this is the _id
        // value, so the record can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamRecord entity) {
        // True only once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
