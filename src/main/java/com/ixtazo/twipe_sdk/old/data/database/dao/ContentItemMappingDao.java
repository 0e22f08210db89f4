/*
 * Maps ContentItemMappingRecord objects to the CONTENT_ITEM_MAPPING table and can create that
 * table with its indexes. Each row links three ids under its own surrogate key. Unlike the other
 * tables, the key is a nullable Long on an AUTOINCREMENT column: a new record is inserted with its
 * key unbound, SQLite assigns the id, and updateKeyAfterInsert copies it back. The three link
 * columns are primitive and NOT NULL, so they are always bound and always read.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import unnamed.ContentItemMappingRecord;
import org.greenrobot.greendao.internal.DaoConfig;

public final class ContentItemMappingDao extends BaseDao {

	public static final String TABLENAME = "CONTENT_ITEM_MAPPING";

	/**
	 * Column properties of entity ContentItemMappingRecord.
	 */
	public static class Properties {
		/**
		 * The key column is named "_id" in SQL while the property is "id"; the other three columns
		 * follow the upper-case naming.
		 */
		public final static ColumnProperty Id = new ColumnProperty(0, Long.class, "id", true, "_id");
		public final static ColumnProperty PublicationPageContentItemID = new ColumnProperty(1, long.class, "PublicationPageContentItemID", false, "PUBLICATION_PAGE_CONTENT_ITEM_ID");
		public final static ColumnProperty PublicationID = new ColumnProperty(2, long.class, "PublicationID", false, "PUBLICATION_ID");
		public final static ColumnProperty ContentItemID = new ColumnProperty(3, long.class, "ContentItemID", false, "CONTENT_ITEM_ID");
	}


	public ContentItemMappingDao(DaoConfig config) {
		super(config);
	}

    /** Creates the underlying database table. */
    public static void createTable(boolean ifNotExists, SQLiteDatabase db) {
        // With ifNotExists true, each statement becomes "CREATE ... IF NOT EXISTS ...", so calling
        // this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CONTENT_ITEM_MAPPING' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PUBLICATION_PAGE_CONTENT_ITEM_ID' INTEGER NOT NULL ," + // 1: PublicationPageContentItemID
                "'PUBLICATION_ID' INTEGER NOT NULL ," + // 2: PublicationID
                "'CONTENT_ITEM_ID' INTEGER NOT NULL );"); // 3: ContentItemID
        // Each of the three link columns gets its own single-column index, so a lookup by any one
        // id can use an index; there is no composite or unique index, so the same pair of ids may
        // be stored twice.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_ITEM_MAPPING_PUBLICATION_PAGE_CONTENT_ITEM_ID ON CONTENT_ITEM_MAPPING" +
                " (PUBLICATION_PAGE_CONTENT_ITEM_ID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_ITEM_MAPPING_PUBLICATION_ID ON CONTENT_ITEM_MAPPING" +
                " (PUBLICATION_ID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_ITEM_MAPPING_CONTENT_ITEM_ID ON CONTENT_ITEM_MAPPING" +
                " (CONTENT_ITEM_ID);");
    }

    @Override
	public Long getKey(Object o) {
		ContentItemMappingRecord entity = (ContentItemMappingRecord) o;
		return entity != null ? entity.id : null;
	}

    @Override
	public void bindValues(SQLiteStatement stmt, Object o) {
		ContentItemMappingRecord entity = (ContentItemMappingRecord) o;
		// Clearing first leaves parameter 1 as NULL when id is null, which lets AUTOINCREMENT
		// assign the key.
		stmt.clearBindings();
 
		Long id = entity.id;
		// For example, a record with id null and links 5, 9, 12 binds only parameters 2 to 4; if
		// the insert returns row 7, updateKeyAfterInsert sets id to 7.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.publicationPageContentItemId);
		stmt.bindLong(3, entity.publicationId);
		stmt.bindLong(4, entity.contentItemId);
	}

	@Override
	public Long updateKeyAfterInsert(long key, Object o) {
		((ContentItemMappingRecord) o).id = key;
		return key;
	}
	
	@Override
	public Long readKey(Cursor cursor) {
		// The key is nullable here, so NULL is returned as null rather than 0.
		return cursor.isNull(0) ? null : cursor.getLong(0);
	}    

	@Override
	public Object readEntity(Cursor cursor) {
		ContentItemMappingRecord entity = new ContentItemMappingRecord(0);
		entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
		// The link columns are NOT NULL in createTable, so they are read without isNull checks
		// into primitive fields.
		entity.publicationPageContentItemId = cursor.getLong(1);
		entity.publicationId = cursor.getLong(2);
		entity.contentItemId = cursor.getLong(3);
		return entity;
	}
}
