/*
 * Maps PageContentItem objects to and from rows of the PUBLICATION_PAGE_CONTENT_ITEM table.
 * createTable builds the table and its four lookup indexes, bindValues writes an item's fields
 * into a prepared statement, and readEntity rebuilds an item from a cursor row. Both directions
 * use the same fixed column order, the one given in Properties. Statement slots are 1-based and
 * cursor columns 0-based, so the field at position k is bound at slot k+1 and read from column k.
 * The primary key and the page id are non-null longs, and every other column is a nullable integer
 * that maps to null in both directions.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.PageContentItem;

public final class PublicationPageContentItemDao extends BaseDao {
    public static final String TABLENAME = "PUBLICATION_PAGE_CONTENT_ITEM";

    /**
     * Column descriptors whose first argument is the column's position, which must stay in step
     * with the column order in createTable, bindValues and readEntity; only the first entry is
     * flagged as the primary key.
     */
    public static class Properties {
        public static final ColumnProperty PublicationPageContentItemID = new ColumnProperty(0, Long.TYPE, "PublicationPageContentItemID", true, "PUBLICATION_PAGE_CONTENT_ITEM_ID");
        public static final ColumnProperty ContentID = new ColumnProperty(1, Integer.class, "ContentID", false, "CONTENT_ID");
        public static final ColumnProperty ContentItemID = new ColumnProperty(2, Integer.class, "ContentItemID", false, "CONTENT_ITEM_ID");
        public static final ColumnProperty PublicationID = new ColumnProperty(3, Integer.class, "PublicationID", false, "PUBLICATION_ID");
        public static final ColumnProperty StartX = new ColumnProperty(4, Integer.class, "StartX", false, "START_X");
        public static final ColumnProperty StartY = new ColumnProperty(5, Integer.class, "StartY", false, "START_Y");
        public static final ColumnProperty Width = new ColumnProperty(6, Integer.class, "Width", false, "WIDTH");
        public static final ColumnProperty Height = new ColumnProperty(7, Integer.class, "Height", false, "HEIGHT");
        public static final ColumnProperty Contour = new ColumnProperty(8, Integer.class, "Contour", false, "CONTOUR");
        public static final ColumnProperty PublicationPageID = new ColumnProperty(9, Long.TYPE, "PublicationPageID", false, "PUBLICATION_PAGE_ID");
    }

    /**
     * ifNotExists adds IF NOT EXISTS to the table and to each index, so true makes repeated calls
     * succeed, while false fails as soon as any of them already exists.
     */
    public static void createTable(boolean ifNotExists, SQLiteDatabase sQLiteDatabase) {
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        sQLiteDatabase.execSQL("CREATE TABLE " + str + "'PUBLICATION_PAGE_CONTENT_ITEM' ('PUBLICATION_PAGE_CONTENT_ITEM_ID' INTEGER PRIMARY KEY NOT NULL ,'CONTENT_ID' INTEGER,'CONTENT_ITEM_ID' INTEGER,'PUBLICATION_ID' INTEGER,'START_X' INTEGER,'START_Y' INTEGER,'WIDTH' INTEGER,'HEIGHT' INTEGER,'CONTOUR' INTEGER,'PUBLICATION_PAGE_ID' INTEGER NOT NULL );");
        sQLiteDatabase.execSQL("CREATE INDEX " + str + "IDX_PUBLICATION_PAGE_CONTENT_ITEM_CONTENT_ID ON PUBLICATION_PAGE_CONTENT_ITEM (CONTENT_ID);");
        sQLiteDatabase.execSQL("CREATE INDEX " + str + "IDX_PUBLICATION_PAGE_CONTENT_ITEM_CONTENT_ITEM_ID ON PUBLICATION_PAGE_CONTENT_ITEM (CONTENT_ITEM_ID);");
        sQLiteDatabase.execSQL("CREATE INDEX " + str + "IDX_PUBLICATION_PAGE_CONTENT_ITEM_PUBLICATION_ID ON PUBLICATION_PAGE_CONTENT_ITEM (PUBLICATION_ID);");
        sQLiteDatabase.execSQL("CREATE INDEX " + str + "IDX_PUBLICATION_PAGE_CONTENT_ITEM_PUBLICATION_PAGE_ID ON PUBLICATION_PAGE_CONTENT_ITEM (PUBLICATION_PAGE_ID);");
    }

    public PublicationPageContentItemDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        PageContentItem pageContentItem = (PageContentItem) obj;
        // Resets every slot to NULL first, so a field skipped below because it is null is stored
        // as NULL, not as a value bound during an earlier use of this statement.
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, pageContentItem.publicationPageContentItemId);
        // Nullable Integer fields are bound only when present; for example startX = 120 is bound
        // at slot 5 and read back from cursor column 4, while a null startX leaves slot 5 NULL.
        Integer contentId = pageContentItem.contentId;
        if (contentId != null) {
            sQLiteStatement.bindLong(2, contentId.intValue());
        }
        Integer contentItemId = pageContentItem.contentItemId;
        if (contentItemId != null) {
            sQLiteStatement.bindLong(3, contentItemId.intValue());
        }
        Integer publicationId = pageContentItem.publicationId;
        if (publicationId != null) {
            sQLiteStatement.bindLong(4, publicationId.intValue());
        }
        Integer startX = pageContentItem.startX;
        if (startX != null) {
            sQLiteStatement.bindLong(5, startX.intValue());
        }
        Integer startY = pageContentItem.startY;
        if (startY != null) {
            sQLiteStatement.bindLong(6, startY.intValue());
        }
        Integer width = pageContentItem.width;
        if (width != null) {
            sQLiteStatement.bindLong(7, width.intValue());
        }
        Integer height = pageContentItem.height;
        if (height != null) {
            sQLiteStatement.bindLong(8, height.intValue());
        }
        Integer contour = pageContentItem.contour;
        if (contour != null) {
            sQLiteStatement.bindLong(9, contour.intValue());
        }
        // The page id is a primitive and is bound unconditionally, matching its NOT NULL column.
        sQLiteStatement.bindLong(10, pageContentItem.publicationPageId);
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        // Every field set by the constructor is overwritten from the row; each nullable column is
        // checked with isNull first, because getInt cannot return null and would lose the
        // difference between a missing value and zero.
        PageContentItem pageContentItem = new PageContentItem(0);
        pageContentItem.publicationPageContentItemId = cursor.getLong(0);
        pageContentItem.contentId = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
        pageContentItem.contentItemId = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
        pageContentItem.publicationId = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
        pageContentItem.startX = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
        pageContentItem.startY = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
        pageContentItem.width = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
        pageContentItem.height = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
        pageContentItem.contour = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
        pageContentItem.publicationPageId = cursor.getLong(9);
        return pageContentItem;
    }

    @Override
    public final Long getKey(Object obj) {
        PageContentItem pageContentItem = (PageContentItem) obj;
        // Returns null for a null entity instead of throwing.
        return pageContentItem != null ? Long.valueOf(pageContentItem.publicationPageContentItemId) : null;
    }

    @Override
    public final Long readKey(Cursor cursor) {
        // Column 0 is the primary key in createTable's column order.
        return cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(long key, Object obj) {
        ((PageContentItem) obj).publicationPageContentItemId = key;
        return key;
    }
}
