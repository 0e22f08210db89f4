/*
 * Maps PageList objects to and from rows of CONTENT_PACKAGE_PUBLICATION, and lists the rows that
 * share a content package ID. readEntity and bindValues convert between cursor columns, statement
 * parameters and entity fields in the order Properties gives, with bind index equal to position
 * plus one. Non-null booleans are stored as 1 or 0. queryByContentPackageId builds one query on
 * its first call, keeps it in contentPackageQuery, and reuses it later with a new parameter.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.PageList;
import unnamed.PreparedQuery;
import unnamed.QueryBuilder;

/**
 * DAO for table "CONTENT_PACKAGE_PUBLICATION"
 */
public final class ContentPackagePublicationDao extends BaseDao {

    public static final String TABLENAME = "CONTENT_PACKAGE_PUBLICATION";
    /**
     * Column properties of table CONTENT_PACKAGE_PUBLICATION.
     */
    public static class Properties {
        /**
         * Positions here are the cursor indexes in readEntity and one less than the bind indexes
         * in bindValues. Only PublicationID passes true.
         */
        public final static ColumnProperty PublicationID = new ColumnProperty(0, long.class, "PublicationID", true, "PUBLICATION_ID");
        public final static ColumnProperty PublicationName = new ColumnProperty(1, String.class, "PublicationName", false, "PUBLICATION_NAME");
        public final static ColumnProperty PublicationThumbnail = new ColumnProperty(2, int.class, "PublicationThumbnail", false, "PUBLICATION_THUMBNAIL");
        public final static ColumnProperty PublicationPosition = new ColumnProperty(3, int.class, "PublicationPosition", false, "PUBLICATION_POSITION");
        public final static ColumnProperty PublicationType = new ColumnProperty(4, String.class, "PublicationType", false, "PUBLICATION_TYPE");
        public final static ColumnProperty PublicationTitleFormat = new ColumnProperty(5, String.class, "PublicationTitleFormat", false, "PUBLICATION_TITLE_FORMAT");
        public final static ColumnProperty TextAvailable = new ColumnProperty(6, boolean.class, "TextAvailable", false, "TEXT_AVAILABLE");
        public final static ColumnProperty ImagesAvailable = new ColumnProperty(7, boolean.class, "ImagesAvailable", false, "IMAGES_AVAILABLE");
        public final static ColumnProperty Optional = new ColumnProperty(8, boolean.class, "Optional", false, "OPTIONAL");
        public final static ColumnProperty NumberOfPages = new ColumnProperty(9, int.class, "NumberOfPages", false, "NUMBER_OF_PAGES");
        public final static ColumnProperty Timestamp = new ColumnProperty(10, String.class, "Timestamp", false, "TIMESTAMP");
        public final static ColumnProperty Downloaded = new ColumnProperty(11, Boolean.class, "Downloaded", false, "DOWNLOADED");
        public final static ColumnProperty Read = new ColumnProperty(12, boolean.class, "Read", false, "READ");
        public final static ColumnProperty ContentPackageID = new ColumnProperty(13, long.class, "ContentPackageID", false, "CONTENT_PACKAGE_ID");
        public final static ColumnProperty ShelfDate = new ColumnProperty(14, String.class, "ShelfDate", false, "SHELF_DATE");
        public final static ColumnProperty LastPage = new ColumnProperty(15, String.class, "LastPage", false, "LAST_PAGE");
    };

    public DaoSession daoSession;
    
    /**
     * Null until the first queryByContentPackageId call builds it. After that, each call reuses it
     * by changing only its parameter.
     */
    public PreparedQuery<PageList> contentPackageQuery;

    
    public ContentPackagePublicationDao(DaoConfig config) {
        super(config);
    }

    @Override
    public final Long getKey(Object entity) {
        PageList publicationItem = (PageList) entity;
        return publicationItem != null ? Long.valueOf(publicationItem.publicationID) : null;
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        // Name and type are read without null checks. Title format, timestamp and downloaded are
        // checked with isNull and may come back null.
        PageList entity = new PageList(0);

        entity.publicationID = cursor.getLong(0);
        entity.publicationName = cursor.getString(1);
        entity.publicationThumbnail = cursor.getInt(2);
        entity.publicationPosition = cursor.getInt(3);
        entity.publicationType = cursor.getString(4);
        entity.publicationTitleFormat = cursor.isNull(5) ? null : cursor.getString(5);
        // Primitive boolean columns treat any nonzero stored value as true; a NULL in such a
        // column would read as false.
        entity.textAvailable = cursor.getShort(6) != 0;
        entity.imagesAvailable = cursor.getShort(7) != 0;
        entity.optional = cursor.getShort(8) != 0;
        entity.numberOfPages = cursor.getInt(9);
        entity.timestamp = cursor.isNull(10) ? null : cursor.getString(10);
        entity.downloaded = cursor.isNull(11) ? null : Boolean.valueOf(cursor.getShort(11) != 0);
        entity.read = cursor.getShort(12) != 0;
        entity.contentPackageID = cursor.getLong(13);
        entity.shelfDate = cursor.getString(14);
        // lastPage is read as an int, the same type bindValues writes at parameter 16.
        entity.lastPage = cursor.getInt(15);
        return entity;
    }

    @Override
    public final Long readKey(Cursor cursor) {
        // The key is column 0, PUBLICATION_ID.
        return cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(long rowId, Object entity) {
        PageList publicationItem = (PageList) entity;
        // The row id SQLite returns for the insert becomes the entity's publicationID.
        publicationItem.publicationID = rowId;
        return rowId;
    }

    /**
     * Links the entity to the session and the session's DAO.
     */
    @Override
    public final void attachEntity(Object object){
        PageList publicationItem = (PageList) object;
        DaoSession session = this.daoSession;
        publicationItem.daoSession = session;
        // Without a session the entity gets a null dao; with one it gets the session's
        // contentPackagePublicationDao.
        publicationItem.dao = session != null ? session.contentPackagePublicationDao : null;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        // Clearing resets every parameter to NULL, so nullable fields skipped below do not carry
        // over values from an earlier row bound to the same statement.
        stmt.clearBindings();

        PageList publicationItem = (PageList) object;
        stmt.bindLong(1, publicationItem.publicationID);
        stmt.bindString(2, publicationItem.publicationName);
        stmt.bindLong(3, publicationItem.publicationThumbnail);
        stmt.bindLong(4, publicationItem.publicationPosition);
        stmt.bindString(5, publicationItem.publicationType);

        String publicationTitleFormat = publicationItem.publicationTitleFormat;
        if (publicationTitleFormat != null) {
            stmt.bindString(6, publicationTitleFormat);
        }
        // Primitive booleans are always bound as 1 or 0. Only downloaded, a Boolean, can be left
        // NULL.
        stmt.bindLong(7, publicationItem.textAvailable ? 1L: 0L);
        stmt.bindLong(8, publicationItem.imagesAvailable ? 1L: 0L);
        stmt.bindLong(9, publicationItem.optional ? 1L: 0L);
        stmt.bindLong(10, publicationItem.numberOfPages);

        String timestamp = publicationItem.timestamp;
        if (timestamp != null) {
            stmt.bindString(11, timestamp);
        }

        Boolean downloaded = publicationItem.downloaded;
        if (downloaded != null) {
            stmt.bindLong(12, downloaded ? 1L: 0L);
        }
        stmt.bindLong(13, publicationItem.read ? 1L: 0L);
        stmt.bindLong(14, publicationItem.contentPackageID);

        String shelfDate = publicationItem.shelfDate;
        if (shelfDate != null) {
            stmt.bindString(15, shelfDate);
        }
        // Negative page numbers are stored as 0: a lastPage of -1 is written as 0, and 12 is
        // written as 12.
        stmt.bindLong(16, publicationItem.lastPage > 0 ? publicationItem.lastPage : 0);

    }
    
    /**
     * Returns the publications of the given content package.
     */
    public final synchronized ArrayList queryByContentPackageId(long contentPackageId) {
        // The first call builds the query with the given ID in its WHERE clause. Later calls go to
        // the else branch and reuse the built query. The method is synchronized because all
        // callers share that one query and its parameter, so each call sets the parameter and
        // lists without another call changing it in between.
        if (contentPackageQuery == null) {
            QueryBuilder<PageList> queryBuilder = new QueryBuilder<PageList>(this);
            queryBuilder.where(Properties.ContentPackageID.eq(contentPackageId));
            contentPackageQuery = queryBuilder.build();
        } else {
            // For example, a first call with 7 builds the query for ID 7; a later call with 9
            // passes 9 through setParameter before list runs.
            contentPackageQuery.setParameter(contentPackageId);
        }
        return contentPackageQuery.list();
    }
}
