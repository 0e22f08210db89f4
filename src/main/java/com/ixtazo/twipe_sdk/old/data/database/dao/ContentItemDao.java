/*
 * Maps ContentItemRecord objects to rows of the CONTENT_ITEM table, 13 columns of text plus a
 * primitive key and a nullable ContentID reference. bindValues fills statement parameters 1 to 13,
 * and readEntity reads cursor columns 0 to 12 in the same order as the Properties ordinals. Two
 * columns are required, the key and ContentType, and they are bound and read without null checks.
 * All the others are bound only when set and read back as null when the column is NULL.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import unnamed.ContentItemRecord;
import org.greenrobot.greendao.internal.DaoConfig;

public final class ContentItemDao extends BaseDao {

	public static final String TABLENAME = "CONTENT_ITEM";

	/**
	 * Column properties of entity ContentItemRecord.
	 */
	public static class Properties {
		public final static ColumnProperty ContentItemId = new ColumnProperty(0, long.class, "ContentItemId", true, "CONTENT_ITEM_ID");
		public final static ColumnProperty ContentType = new ColumnProperty(1, String.class, "ContentType", false, "CONTENT_TYPE");
		public final static ColumnProperty SuperTitle = new ColumnProperty(2, String.class, "SuperTitle", false, "SUPER_TITLE");
		public final static ColumnProperty Title = new ColumnProperty(3, String.class, "Title", false, "TITLE");
		public final static ColumnProperty SubTitle = new ColumnProperty(4, String.class, "SubTitle", false, "SUB_TITLE");
		public final static ColumnProperty ShortText = new ColumnProperty(5, String.class, "ShortText", false, "SHORT_TEXT");
		public final static ColumnProperty IntroText = new ColumnProperty(6, String.class, "IntroText", false, "INTRO_TEXT");
		public final static ColumnProperty HtmlText = new ColumnProperty(7, String.class, "HtmlText", false, "HTML_TEXT");
		public final static ColumnProperty Author = new ColumnProperty(8, String.class, "Author", false, "AUTHOR");
		public final static ColumnProperty ContentItemUrl = new ColumnProperty(9, String.class, "ContentItemUrl", false, "CONTENT_ITEM_URL");
		public final static ColumnProperty Byline = new ColumnProperty(10, String.class, "Byline", false, "BYLINE");
		/**
		 * ContentID is an object Long, unlike the primitive key, so an item need not reference a
		 * content row.
		 */
		public final static ColumnProperty ContentID = new ColumnProperty(11, Long.class, "ContentID", false, "CONTENT_ID");
		public final static ColumnProperty ExternalContentItemReference = new ColumnProperty(12, String.class, "ExternalContentItemReference", false, "EXTERNAL_CONTENT_ITEM_REFERENCE");
	}


	public ContentItemDao(DaoConfig config) {
		super(config);
	}

	@Override
	public Long getKey(Object o) {
		ContentItemRecord entity = (ContentItemRecord) o;
		// Returns null for a null entity, otherwise the boxed contentItemId.
		return entity != null ? entity.contentItemId : null;
	}

    @Override
	public void bindValues(SQLiteStatement stmt, Object o) {
		ContentItemRecord entity = (ContentItemRecord) o;
		// Clearing first turns every skipped optional field into SQL NULL for this execution.
		stmt.clearBindings();
		stmt.bindLong(1, entity.contentItemId);
		// ContentType has no null guard, so callers must set it: SQLiteStatement.bindString
		// rejects a null value with an IllegalArgumentException.
		stmt.bindString(2, entity.contentType);
 
		String superTitle = entity.superTitle;
		if (superTitle != null) {
			stmt.bindString(3, superTitle);
		}
 
		String title = entity.title;
		if (title != null) {
			stmt.bindString(4, title);
		}
 
		String subTitle = entity.subTitle;
		if (subTitle != null) {
			stmt.bindString(5, subTitle);
		}
 
		String shortText = entity.shortText;
		if (shortText != null) {
			stmt.bindString(6, shortText);
		}
 
		String introText = entity.introText;
		if (introText != null) {
			stmt.bindString(7, introText);
		}
 
		String htmlText = entity.htmlText;
		if (htmlText != null) {
			stmt.bindString(8, htmlText);
		}
 
		String author = entity.author;
		if (author != null) {
			stmt.bindString(9, author);
		}
 
		String contentItemUrl = entity.contentItemUrl;
		if (contentItemUrl != null) {
			stmt.bindString(10, contentItemUrl);
		}
 
		String byline = entity.byline;
		if (byline != null) {
			stmt.bindString(11, byline);
		}
 
		// The content reference is copied to a local Long and unboxed for bindLong only after the
		// null check, which avoids a NullPointerException when it is unset.
		Long contentId = entity.contentId;
		if (contentId != null) {
			stmt.bindLong(12, contentId);
		}
 
		String externalContentItemReference = entity.externalContentItemReference;
		if (externalContentItemReference != null) {
			stmt.bindString(13, externalContentItemReference);
		}
	}

	@Override
	public Long updateKeyAfterInsert(long key, Object o) {
		((ContentItemRecord) o).contentItemId = key;
		return key;
	}

	@Override
	public Long readKey(Cursor cursor) {
		return cursor.getLong(0);
	}    

	@Override
	public Object readEntity(Cursor cursor) {
		ContentItemRecord entity = new ContentItemRecord(0);
		entity.contentItemId = cursor.getLong(0);
		// Read without isNull, matching bindValues, which always binds this column.
		entity.contentType = cursor.getString(1);
		entity.superTitle = cursor.isNull(2) ? null : cursor.getString(2);
		entity.title = cursor.isNull(3) ? null : cursor.getString(3);
		entity.subTitle = cursor.isNull(4) ? null : cursor.getString(4);
		entity.shortText = cursor.isNull(5) ? null : cursor.getString(5);
		entity.introText = cursor.isNull(6) ? null : cursor.getString(6);
		entity.htmlText = cursor.isNull(7) ? null : cursor.getString(7);
		entity.author = cursor.isNull(8) ? null : cursor.getString(8);
		entity.contentItemUrl = cursor.isNull(9) ? null : cursor.getString(9);
		entity.byline = cursor.isNull(10) ? null : cursor.getString(10);
		// A NULL reference stays null rather than becoming getLong's 0, so "no content" is not
		// confused with content id 0.
		entity.contentId = cursor.isNull(11) ? null : cursor.getLong(11);
		entity.externalContentItemReference = cursor.isNull(12) ? null : cursor.getString(12);
		return entity;
	}
}
