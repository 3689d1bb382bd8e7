/*
 * Maps PortalCategory rows of id, cid, name and count to objects and back for AbstractDao. Three
 * fields are nullable and are bound only when set, while count is an int that is always bound and
 * read. Each value is bound at ordinal + 1 and read at cursor column offset + ordinal. So
 * Properties, bindValues and readEntity must keep the same four-column order.
 */
package com.quamera.jiakao.cmy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quamera.jiakao.cmy.datemodel.PortalCategory;

/**
 * DAO for table "PORTAL_CATEGORY" (question database, shipped in assets), in greenDAO's generated form.
 */
public class PortalCategoryDao extends AbstractDao<PortalCategory, Long> {

    public static final String TABLENAME = "PORTAL_CATEGORY";

    /**
     * Properties of entity PortalCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Long.class, "cid", false, "CID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Count is the only primitive property. At ordinal 3 it is bind index 4 and cursor column
         * offset + 3.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }

    public PortalCategoryDao(DaoConfig config) {
        super(config);
    }

    public PortalCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PortalCategory entity) {
        // Clearing first means a null id, cid or name is stored as NULL even when the statement
        // was last used for another entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // count is an int, so it is always bound, widened to long by bindLong.
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PortalCategory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PortalCategory readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order. With offset 0, id, cid, name
        // and count come from columns 0 to 3.
        PortalCategory entity = new PortalCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PortalCategory entity, int offset) {
        // Refills an existing instance from the same columns and replaces every field, so NULL
        // columns clear whatever the instance held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(PortalCategory entity, long rowId) {
        // Takes the rowid SQLite returned for the insert as the id, which for an INTEGER PRIMARY
        // KEY is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PortalCategory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PortalCategory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write back into PortalCategory instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
