/*
 * Maps MyGreenDaoBean objects to rows of the MY_GREEN_DAO_BEAN table for greenDAO. The static
 * methods create and drop the table, bindValues writes an entity into statement slots 1 to 5, and
 * readKey and readEntity read it back from a cursor starting at a column offset. The Properties
 * ordinals, the CREATE TABLE text, the bind slots and the cursor offsets all follow the same order
 * 0 to 4, so changing a column means changing all of them together.
 */
package com.rj.parallelworld.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rj.parallelworld.bean.MyGreenDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MY_GREEN_DAO_BEAN".
*/
public class MyGreenDaoBeanDao extends AbstractDao<MyGreenDaoBean, Long> {

    public static final String TABLENAME = "MY_GREEN_DAO_BEAN";

    /**
     * Properties of entity MyGreenDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the cursor offset that readEntity uses for that column; Id is
         * the primary key and is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MYxId = new Property(1, String.class, "mYxId", false, "M_YX_ID");
        public final static Property YxId = new Property(2, String.class, "yxId", false, "YX_ID");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsCanChat = new Property(4, boolean.class, "isCanChat", false, "IS_CAN_CHAT");
    }


    public MyGreenDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyGreenDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_GREEN_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_YX_ID\" TEXT," + // 1: mYxId
                "\"YX_ID\" TEXT," + // 2: yxId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"IS_CAN_CHAT\" INTEGER NOT NULL );"); // 4: isCanChat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_GREEN_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyGreenDaoBean entity) {
        // Bindings are cleared first because the statement is reused across entities; a null id,
        // mYxId or yxId then leaves its slot unbound, which SQLite reads as NULL, and a NULL id
        // lets the INTEGER PRIMARY KEY take a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mYxId = entity.getMYxId();
        if (mYxId != null) {
            stmt.bindString(2, mYxId);
        }
 
        String yxId = entity.getYxId();
        if (yxId != null) {
            stmt.bindString(3, yxId);
        }
        stmt.bindLong(4, entity.getCreateTime());
        // The boolean is written as 1 or 0 because the column is INTEGER NOT NULL.
        stmt.bindLong(5, entity.getIsCanChat() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyGreenDaoBean entity) {
        // Binds the same slots as the DatabaseStatement overload, but for the platform
        // SQLiteStatement; the two must change in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mYxId = entity.getMYxId();
        if (mYxId != null) {
            stmt.bindString(2, mYxId);
        }
 
        String yxId = entity.getYxId();
        if (yxId != null) {
            stmt.bindString(3, yxId);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getIsCanChat() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the id sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGreenDaoBean readEntity(Cursor cursor, int offset) {
        // createTime and isCanChat are read without null checks because their columns are NOT
        // NULL; isCanChat is true for any nonzero stored value.
        MyGreenDaoBean entity = new MyGreenDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mYxId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // yxId
            cursor.getLong(offset + 3), // createTime
            cursor.getShort(offset + 4) != 0 // isCanChat
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGreenDaoBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMYxId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYxId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setIsCanChat(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyGreenDaoBean entity, long rowId) {
        // After an insert, the row id SQLite assigned becomes the entity's id, so later updates
        // and deletes can find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyGreenDaoBean entity) {
        // Returns null for a null entity instead of throwing; hasKey below expects a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyGreenDaoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
