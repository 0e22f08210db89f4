/*
 * Maps PageStats objects to and from rows of PUBLICATION_PAGE_CONTENT, and lists the rows for one
 * publication page ID. Each row holds content and publication IDs, an optional start position and
 * size, the page ID and an optional order. readEntity and bindValues share the column order of
 * Properties, with bind index equal to position plus one. queryByPublicationPageId builds its
 * query once, caches it, and passes a new page ID through setParameter on later calls.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.PageStats;
import unnamed.PreparedQuery;
import unnamed.QueryBuilder;

/**
 * DAO for table "PUBLICATION_PAGE_CONTENT"
 */
public final class PublicationPageContentDao extends BaseDao {

    public static final String TABLENAME = "PUBLICATION_PAGE_CONTENT";

    /**
     * Column properties of table PUBLICATION_PAGE_CONTENT.
     */
    public static class Properties {
        /**
         * Positions match the cursor indexes in readEntity and are one less than the bind indexes
         * in bindValues. Only PublicationPageContentID passes true.
         */
        public final static ColumnProperty PublicationPageContentID = new ColumnProperty(0, long.class, "PublicationPageContentID", true, "PUBLICATION_PAGE_CONTENT_ID");
        public final static ColumnProperty ContentID = new ColumnProperty(1, int.class, "ContentID", false, "CONTENT_ID");
        public final static ColumnProperty PublicationID = new ColumnProperty(2, int.class, "PublicationID", false, "PUBLICATION_ID");
        public final static ColumnProperty StartX = new ColumnProperty(3, Integer.class, "StartX", false, "START_X");
        public final static ColumnProperty StartY = new ColumnProperty(4, Integer.class, "StartY", false, "START_Y");
        public final static ColumnProperty Width = new ColumnProperty(5, Integer.class, "Width", false, "WIDTH");
        public final static ColumnProperty Height = new ColumnProperty(6, Integer.class, "Height", false, "HEIGHT");
        public final static ColumnProperty PublicationPageID = new ColumnProperty(7, long.class, "PublicationPageID", false, "PUBLICATION_PAGE_ID");
        /**
         * The property is named Order but its column is ARTICLE_ORDER, so SQL that names this
         * column must use ARTICLE_ORDER.
         */
        public final static ColumnProperty Order = new ColumnProperty(8, Integer.class, "Order", false, "ARTICLE_ORDER");
    };

    /**
     * Null until the first queryByPublicationPageId call; after that it is shared by all calls.
     */
    public PreparedQuery<PageStats> publicationPageQuery;

    public PublicationPageContentDao(DaoConfig config) {
        super(config);
    }

    @Override
    public final Long getKey(Object entity) {
        PageStats publicationPageContentItem = (PageStats) entity;
        return publicationPageContentItem != null ? Long.valueOf(publicationPageContentItem.publicationPageContentID) : null;
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        // IDs are read as primitives. Start position, size and order are checked with isNull so
        // they can come back as null.
        PageStats entity = new PageStats(0);

        entity.publicationPageContentID = cursor.getLong(0);
        entity.contentID = cursor.getInt(1);
        entity.publicationID = cursor.getInt(2);
        // All four rectangle values are independently nullable, so a row can hold some of them and
        // not others.
        entity.startX = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
        entity.startY = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
        entity.width = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
        entity.height = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
        entity.publicationPageID = cursor.getLong(7);
        // The int read from the cursor is boxed to Integer, so the null branch stays a Java null
        // rather than causing an unboxing error.
        entity.order = !cursor.isNull(8) ? cursor.getInt(8) : null;
        return entity;
    }

    @Override
    public final Long readKey(Cursor cursor) {
        return cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(long rowId, Object entity) {
        PageStats publicationPageContentItem = (PageStats) entity;
        publicationPageContentItem.publicationPageContentID = rowId;
        return rowId;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        PageStats publicationPageContentItem = (PageStats) object;
        // Clearing sets every parameter to NULL, so null fields skipped below do not keep values
        // from a previous row.
        stmt.clearBindings();

        // The key is bound explicitly at parameter 1, and updateKeyAfterInsert later copies
        // SQLite's row id back into publicationPageContentID.
        stmt.bindLong(1, publicationPageContentItem.publicationPageContentID);
        stmt.bindLong(2, publicationPageContentItem.contentID);
        stmt.bindLong(3, publicationPageContentItem.publicationID);

        // Each rectangle value is bound only when set. A null leaves the NULL from clearBindings,
        // which readEntity reads back as null.
        Integer startX = publicationPageContentItem.startX;
        if (startX != null) {
            stmt.bindLong(4, startX);
        }

        Integer startY = publicationPageContentItem.startY;
        if (startY != null) {
            stmt.bindLong(5, startY);
        }
 
        Integer width = publicationPageContentItem.width;
        if (width != null) {
            stmt.bindLong(6, width);
        }
 
        Integer height = publicationPageContentItem.height;
        if (height != null) {
            stmt.bindLong(7, height);
        }        
        
        stmt.bindLong(8, publicationPageContentItem.publicationPageID);
        // order is nullable, like the values that readEntity reads back as null.
        Integer order = publicationPageContentItem.order;
        if (order != null) {
            stmt.bindLong(9, order);
        }
    }
    
    /**
     * Returns the contents of the given publication page.
     */
    public final synchronized ArrayList queryByPublicationPageId(long publicationPageId) {
        // The first call builds the query filtered on PUBLICATION_PAGE_ID. Later calls reuse it
        // with a new parameter. The method is synchronized because the cached query and its
        // parameter are shared by all callers.
        if (publicationPageQuery == null) {
            QueryBuilder<PageStats> queryBuilder = new QueryBuilder<PageStats>(this);
            queryBuilder.where(Properties.PublicationPageID.eq(publicationPageId));
            publicationPageQuery = queryBuilder.build();
        } else {
            publicationPageQuery.setParameter(publicationPageId);
        }
        return publicationPageQuery.list();
    }
}
