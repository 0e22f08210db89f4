/*
 * Maps PageItem objects to and from rows of the PUBLICATION_PAGE table and offers a cached query
 * for the pages of one publication. bindValues and readEntity use the same column order, given by
 * each property's first argument, with statement slots one higher than cursor columns.
 * attachEntity hands an entity the daoSession field. getPagesByPublicationId reuses a single
 * prepared query across calls, so that query is the state those calls share.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.PageItem;
import unnamed.PreparedQuery;
import unnamed.QueryBuilder;

public final class PublicationPageDao extends BaseDao {
    public static final String TABLENAME = "PUBLICATION_PAGE";
    /**
     * Handed to each entity in attachEntity; it stays null until something assigns it.
     */
    public DaoSession daoSession;
    /**
     * Built on the first getPagesByPublicationId call and reused after that.
     */
    public PreparedQuery<PageItem> pagesByPublicationQuery;

    /**
     * Declared out of order: the first argument, not the declaration order, gives each column's
     * position, from PublicationPageID at 0 to PublicationID at 9.
     */
    public static class Properties {
        public static final ColumnProperty ExternalPageReference = new ColumnProperty(4, String.class, "ExternalPageReference", false, "EXTERNAL_PAGE_REFERENCE");
        public static final ColumnProperty PDFDownloaded = new ColumnProperty(6, Boolean.class, "PDFDownloaded", false, "PDFDOWNLOADED");
        public static final ColumnProperty PageCategory = new ColumnProperty(5, String.class, "PageCategory", false, "PAGE_CATEGORY");
        public static final ColumnProperty PageLabel = new ColumnProperty(2, String.class, "PageLabel", false, "PAGE_LABEL");
        public static final ColumnProperty PageNumber = new ColumnProperty(1, Integer.TYPE, "PageNumber", false, "PAGE_NUMBER");
        public static final ColumnProperty PagePositionType = new ColumnProperty(3, String.class, "PagePositionType", false, "PAGE_POSITION_TYPE");
        public static final ColumnProperty PublicationID = new ColumnProperty(9, Long.TYPE, "PublicationID", false, "PUBLICATION_ID");
        public static final ColumnProperty PublicationPageID = new ColumnProperty(0, Long.TYPE, "PublicationPageID", true, "PUBLICATION_PAGE_ID");
        public static final ColumnProperty Template = new ColumnProperty(7, String.class, "Template", false, "TEMPLATE");
        public static final ColumnProperty Timestamp = new ColumnProperty(8, String.class, "Timestamp", false, "TIMESTAMP");
    }

    public PublicationPageDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    @Override
    public final void attachEntity(Object obj) {
        ((PageItem) obj).setDaoSession(this.daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        PageItem pageItem = (PageItem) obj;
        // Resets all slots to NULL so that nullable fields skipped below are stored as NULL rather
        // than as values left from an earlier binding.
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, pageItem.getPublicationPageId());
        sQLiteStatement.bindLong(2, pageItem.getPageNumber());
        String pageLabel = pageItem.getPageLabel();
        if (pageLabel != null) {
            sQLiteStatement.bindString(3, pageLabel);
        }
        String pagePositionType = pageItem.getPagePositionType();
        if (pagePositionType != null) {
            sQLiteStatement.bindString(4, pagePositionType);
        }
        String externalPageReference = pageItem.getExternalPageReference();
        if (externalPageReference != null) {
            sQLiteStatement.bindString(5, externalPageReference);
        }
        // The page category is bound without a null check, so it must be non-null here, because
        // SQLiteStatement.bindString rejects null.
        sQLiteStatement.bindString(6, pageItem.getPageCategory());
        // A null value leaves slot 7 NULL; otherwise true is stored as 1 and false as 0, and
        // readEntity turns any non-zero value back into true.
        Boolean pdfDownloaded = pageItem.getPDFDownloaded();
        boolean downloaded = true;
        if (pdfDownloaded != null) {
            if (!pdfDownloaded.booleanValue()) {
                downloaded = false;
            }
            sQLiteStatement.bindLong(7, downloaded ? 1 : 0);
        }
        String template = pageItem.getTemplate();
        if (template != null) {
            sQLiteStatement.bindString(8, template);
        }
        String timestamp = pageItem.getTimestamp();
        if (timestamp != null) {
            sQLiteStatement.bindString(9, timestamp);
        }
        sQLiteStatement.bindLong(10, pageItem.getPublicationId());
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        PageItem pageItem = new PageItem(0);
        pageItem.publicationPageId = cursor.getLong(0);
        pageItem.pageNumber = cursor.getInt(1);
        pageItem.pageLabel = cursor.isNull(2) ? null : cursor.getString(2);
        pageItem.pagePositionType = cursor.isNull(3) ? null : cursor.getString(3);
        pageItem.externalPageReference = cursor.isNull(4) ? null : cursor.getString(4);
        // Read without an isNull check, matching the unconditional bind of the category.
        pageItem.pageCategory = cursor.getString(5);
        pageItem.pdfDownloaded = cursor.isNull(6) ? null : Boolean.valueOf(cursor.getShort(6) != 0);
        pageItem.template = cursor.isNull(7) ? null : cursor.getString(7);
        pageItem.timestamp = cursor.isNull(8) ? null : cursor.getString(8);
        pageItem.publicationId = cursor.getLong(9);
        return pageItem;
    }

    @Override
    public final Long getKey(Object obj) {
        PageItem pageItem = (PageItem) obj;
        // Returns null for a null entity instead of throwing.
        return pageItem != null ? Long.valueOf(pageItem.getPublicationPageId()) : null;
    }

    @Override
    public final Long readKey(Cursor cursor) {
        return cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(long key, Object obj) {
        ((PageItem) obj).setPublicationPageId(key);
        return key;
    }

    /**
     * Synchronized because every caller shares and changes one cached query. The first call builds
     * it with the id as the PUBLICATION_ID filter, and later calls pass the new id to setParameter
     * before listing; for example, a call with 42 after one with 7 lists the pages of publication
     * 42.
     */
    public final synchronized ArrayList getPagesByPublicationId(long publicationId) {
        PreparedQuery<PageItem> preparedQuery = this.pagesByPublicationQuery;
        if (preparedQuery == null) {
            QueryBuilder queryBuilder = new QueryBuilder<>(this);
            queryBuilder.where(Properties.PublicationID.eq(publicationId));
            this.pagesByPublicationQuery = queryBuilder.build();
        } else {
            preparedQuery.setParameter(publicationId);
        }
        return this.pagesByPublicationQuery.list();
    }
}
