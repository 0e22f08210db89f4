/*
 * Maps ContentRecord objects to rows of the CONTENT table, whose three columns are a primitive
 * key, a required publication id and an optional category. Writes bind parameters 1 to 3 in
 * Properties order, and reads take cursor columns 0 to 2 in the same order.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import unnamed.ContentRecord;
import org.greenrobot.greendao.internal.DaoConfig;

public final class ContentDao extends BaseDao {

	public static final String TABLENAME = "CONTENT";

	/**
	 * Column properties of entity ContentRecord.
	 */
	public static class Properties {
		public final static ColumnProperty ContentID = new ColumnProperty(0, long.class, "ContentID", true, "CONTENT_ID");
		/**
		 * PublicationID uses primitive int, so it is always bound and always read, and a NULL in
		 * the database would read back as 0.
		 */
		public final static ColumnProperty PublicationID = new ColumnProperty(1, int.class, "PublicationID", false, "PUBLICATION_ID");
		public final static ColumnProperty Category = new ColumnProperty(2, String.class, "Category", false, "CATEGORY");
	}


	public ContentDao(DaoConfig config) {
		super(config);
	}

	@Override
	public Long getKey(Object o) {
		ContentRecord entity = (ContentRecord) o;
		// A null entity yields a null key; otherwise the primitive contentId is boxed.
		return entity != null ? entity.contentId : null;
	}

    @Override
	public void bindValues(SQLiteStatement stmt, Object o) {
		ContentRecord entity = (ContentRecord) o;
		// Clearing first makes a null category end up as SQL NULL instead of a value left over
		// from an earlier bind.
		stmt.clearBindings();
		stmt.bindLong(1, entity.contentId);
		// The publication id is bound with no null check because the field is primitive; the int
		// widens to long for bindLong.
		stmt.bindLong(2, entity.publicationId);
 
		String category = entity.category;
		if (category != null) {
			stmt.bindString(3, category);
		}
	}

	@Override
	public Long updateKeyAfterInsert(long key, Object o) {
		((ContentRecord) o).contentId = key;
		return key;
	}

	@Override
	public void attachEntity(Object o) {
		// Nothing to attach; only requires a non-null entity.
		((ContentRecord) o).getClass();
	}
	
	@Override
	public Long readKey(Cursor cursor) {
		return cursor.getLong(0);
	}    

	@Override
	public Object readEntity(Cursor cursor) {
		ContentRecord entity = new ContentRecord(0);
		entity.contentId = cursor.getLong(0);
		// Read with getInt and no isNull guard, matching the primitive field written by
		// bindValues.
		entity.publicationId = cursor.getInt(1);
		entity.category = cursor.isNull(2) ? null : cursor.getString(2);
		return entity;
	}
}
