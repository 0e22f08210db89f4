/*
 * Maps Publication objects to and from rows of the CONTENT_PACKAGE table. createTable builds the
 * table and its four indexes, readEntity turns a cursor row into a Publication, and bindValues
 * writes a Publication's fields into an insert or update statement. getKey, readKey and
 * updateKeyAfterInsert handle the CONTENT_PACKAGE_ID primary key. Properties, the CREATE TABLE
 * column list, the cursor indexes in readEntity and the bind indexes in bindValues all use one
 * column order. A column added or moved in one place must be changed in all four.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.Publication;

/**
 * DAO for table "CONTENT_PACKAGE".
 */
public final class ContentPackageDao extends BaseDao {

    public static final String TABLENAME = "CONTENT_PACKAGE";
    /**
     * Column properties of table CONTENT_PACKAGE.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: the cursor index used in readEntity, and
         * one less than the bind index used in bindValues. Only ContentPackageID passes true, and
         * it is the PRIMARY KEY column in createTable.
         */
        public final static ColumnProperty ContentPackageID = new ColumnProperty(0, long.class, "ContentPackageID", true, "CONTENT_PACKAGE_ID");
        public final static ColumnProperty ContentPackageName = new ColumnProperty(1, String.class, "ContentPackageName", false, "CONTENT_PACKAGE_NAME");
        public final static ColumnProperty ContentPackageFormat = new ColumnProperty(2, String.class, "ContentPackageFormat", false, "CONTENT_PACKAGE_FORMAT");
        public final static ColumnProperty PublicationTitleID = new ColumnProperty(3, Integer.class, "PublicationTitleID", false, "PUBLICATION_TITLE_ID");
        public final static ColumnProperty ContentPackagePublicationDate = new ColumnProperty(4, Date.class, "ContentPackagePublicationDate", false, "CONTENT_PACKAGE_PUBLICATION_DATE");
        public final static ColumnProperty ContentPackageExpirationDate = new ColumnProperty(5, Date.class, "ContentPackageExpirationDate", false, "CONTENT_PACKAGE_EXPIRATION_DATE");
        public final static ColumnProperty ContentPackageiTunesID = new ColumnProperty(6, String.class, "ContentPackageiTunesID", false, "CONTENT_PACKAGEI_TUNES_ID");
        public final static ColumnProperty ContentPackagePrice = new ColumnProperty(7, String.class, "ContentPackagePrice", false, "CONTENT_PACKAGE_PRICE");
        public final static ColumnProperty ThumbnailPublicationPageID = new ColumnProperty(8, int.class, "ThumbnailPublicationPageID", false, "THUMBNAIL_PUBLICATION_PAGE_ID");
        public final static ColumnProperty ThumbnailSupplementPublicationPageID = new ColumnProperty(9, int.class, "ThumbnailSupplementPublicationPageID", false, "THUMBNAIL_SUPPLEMENT_PUBLICATION_PAGE_ID");
        public final static ColumnProperty ContentPackageDownloaded = new ColumnProperty(10, Boolean.class, "ContentPackageDownloaded", false, "CONTENT_PACKAGE_DOWNLOADED");
        public final static ColumnProperty DownloadToken = new ColumnProperty(11, String.class, "DownloadToken", false, "DOWNLOAD_TOKEN");
        public final static ColumnProperty ContentPackageStatus = new ColumnProperty(12, String.class, "ContentPackageStatus", false, "CONTENT_PACKAGE_STATUS");
        public final static ColumnProperty Quality = new ColumnProperty(13, String.class, "Quality", false, "QUALITY");
        public final static ColumnProperty ContentPackageDownloadDate = new ColumnProperty(14, Date.class, "ContentPackageDownloadDate", false, "CONTENT_PACKAGE_DOWNLOAD_DATE");
        public final static ColumnProperty UpdateTime = new ColumnProperty(15, String.class, "UpdateTime", false, "UPDATE_TIME");
        public final static ColumnProperty State = new ColumnProperty(16, String.class, "State", false, "STATE");
        public final static ColumnProperty PaymentMethod = new ColumnProperty(17, String.class, "PaymentMethod", false, "PaymentMethod");
        public final static ColumnProperty OrderID = new ColumnProperty(18, int.class, "OrderID", false, "OrderID");
    }

    /**
     * Read by attachEntity; while it is null, attached entities get a null session and a null dao.
     */
    public DaoSession daoSession;


    public ContentPackageDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(boolean ifNotExists, SQLiteDatabase db) {
        // The same prefix goes on the table and on each index, so a call with ifNotExists set can
        // run on a database that already has them without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ID, name, format and both thumbnail page IDs are NOT NULL. readEntity reads these
        // without null checks, and bindValues binds them unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "'CONTENT_PACKAGE' ("
                + "'CONTENT_PACKAGE_ID' INTEGER PRIMARY KEY NOT NULL ,"
                + "'CONTENT_PACKAGE_NAME' TEXT NOT NULL ,"
                + "'CONTENT_PACKAGE_FORMAT' TEXT NOT NULL ,"
                + "'PUBLICATION_TITLE_ID' INTEGER,"
                + "'CONTENT_PACKAGE_PUBLICATION_DATE' INTEGER,"
                + "'CONTENT_PACKAGE_EXPIRATION_DATE' INTEGER,"
                + "'CONTENT_PACKAGEI_TUNES_ID' TEXT,"
                + "'CONTENT_PACKAGE_PRICE' TEXT,"
                + "'THUMBNAIL_PUBLICATION_PAGE_ID' INTEGER NOT NULL ,"
                + "'THUMBNAIL_SUPPLEMENT_PUBLICATION_PAGE_ID' INTEGER NOT NULL ,"
                + "'CONTENT_PACKAGE_DOWNLOADED' INTEGER,"
                + "'DOWNLOAD_TOKEN' TEXT,"
                + "'CONTENT_PACKAGE_STATUS' TEXT,"
                + "'QUALITY' TEXT,"
                + "'CONTENT_PACKAGE_DOWNLOAD_DATE' INTEGER,"
                + "'UPDATE_TIME' TEXT,"
                + "'STATE' TEXT,"
                + "'PaymentMethod' TEXT,"
                + "'OrderID' INTEGER);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PACKAGE_CONTENT_PACKAGE_PUBLICATION_DATE ON CONTENT_PACKAGE"
                + " (CONTENT_PACKAGE_PUBLICATION_DATE);");
        // Both date indexes are on the epoch-millisecond integers that bindValues stores.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PACKAGE_CONTENT_PACKAGE_EXPIRATION_DATE ON CONTENT_PACKAGE"
                + " (CONTENT_PACKAGE_EXPIRATION_DATE);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PACKAGE_DOWNLOAD_TOKEN ON CONTENT_PACKAGE"
                + " (DOWNLOAD_TOKEN);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PACKAGE_QUALITY ON CONTENT_PACKAGE"
                + " (QUALITY);");
    }

    @Override
    public final Long getKey(Object entity) {
        Publication contentPackageItem = (Publication) entity;
        // A null entity gives a null key rather than an exception; otherwise the primitive ID is
        // boxed.
        return contentPackageItem != null ? Long.valueOf(contentPackageItem.contentPackageID) : null;
    }

    @Override
    public final Object readEntity(Cursor cursor) {
        // Columns 17 and 18 are read first, but each assignment uses a fixed index, so the order
        // of the reads does not change the result.
        Publication entity = new Publication(0);
        // Payment method and order id are read back from columns 17 and 18
        entity.orderID = cursor.getInt(18);
        entity.paymentMethod = cursor.isNull(17) ? null : cursor.getString(17);

        // These three columns are NOT NULL, so they are read with no isNull check.
        entity.contentPackageID = cursor.getLong(0);
        entity.contentPackageName = cursor.getString(1);
        entity.contentPackageFormat = cursor.getString(2);
        // A nullable column is checked with isNull first, so a SQL NULL comes back as a Java null
        // rather than a default number or string.
        entity.publicationTitleID = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
        // Dates are stored as milliseconds since the epoch. A stored 86400000 reads back as the
        // Date one day after the epoch, and a NULL reads back as null.
        entity.contentPackagePublicationDate = cursor.isNull(4) ? null : new Date(cursor.getLong(4));
        entity.contentPackageExpirationDate = cursor.isNull(5) ? null : new Date(cursor.getLong(5));
        entity.contentPackageiTunesID = cursor.isNull(6) ? null : cursor.getString(6);
        entity.contentPackagePrice = cursor.isNull(7) ? null : cursor.getString(7);
        entity.thumbnailPublicationPageID = cursor.getInt(8);
        entity.thumbnailSupplementPublicationPageID = cursor.getInt(9);
        // Booleans are stored as integers. 1 reads as TRUE and 0 as FALSE, and NULL stays null, so
        // all three states survive a write and read.
        entity.contentPackageDownloaded = cursor.isNull(10) ? null : Boolean.valueOf(cursor.getShort(10) != 0);
        entity.downloadToken = cursor.isNull(11) ? null : cursor.getString(11);
        entity.contentPackageStatus = cursor.isNull(12) ? null : cursor.getString(12);
        entity.quality = cursor.isNull(13) ? null : cursor.getString(13);
        entity.contentPackageDownloadDate = cursor.isNull(14) ? null : new Date(cursor.getLong(14));
        entity.updateTime = cursor.isNull(15) ? null : cursor.getString(15);
        entity.state = cursor.isNull(16) ? null : cursor.getString(16);
        return entity;
    }

    @Override
    public final Long readKey(Cursor cursor) {
        // The primary key is always column 0, the first column in createTable.
        return cursor.getLong(0);
    }

    @Override
    public final Long updateKeyAfterInsert(long rowId, Object entity) {
        Publication contentPackageItem = (Publication) entity;
        // CONTENT_PACKAGE_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
        // the insert's row id is the entity's key.
        contentPackageItem.contentPackageID = rowId;
        return rowId;
    }

    /**
     * Links the entity to the session and the session's DAO.
     */
    @Override
    public final void attachEntity(Object object){
        Publication contentPackageItem = (Publication) object;
        // The session's contentPackageDao becomes the entity's dao; with no session, both links
        // are set to null.
        DaoSession session = this.daoSession;
        contentPackageItem.daoSession = session;
        if (session == null) {
            contentPackageItem.daoSession = session;
        }
        contentPackageItem.dao = session != null ? session.contentPackageDao : null;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        // A statement may be reused across rows. Clearing first makes every parameter NULL, so a
        // field skipped below because it is null does not keep the previous row's value.
        stmt.clearBindings();

        Publication contentPackageItem = (Publication) object;
        // Bind indexes start at 1, so each one is the column position plus one. For example,
        // contentPackageName, at position 1, is bound to parameter 2.
        stmt.bindLong(1, contentPackageItem.contentPackageID);
        // Name and format are bound without a null check and their columns are NOT NULL, so both
        // fields must be set before an insert.
        stmt.bindString(2, contentPackageItem.contentPackageName);
        stmt.bindString(3, contentPackageItem.contentPackageFormat);

        Integer publicationTitleID = contentPackageItem.publicationTitleID;
        // Each nullable field is bound only when set. Otherwise its parameter keeps the NULL left
        // by clearBindings.
        if (publicationTitleID != null) {
            stmt.bindLong(4, publicationTitleID);
        }

        Date contentPackagePublicationDate = contentPackageItem.contentPackagePublicationDate;
        if (contentPackagePublicationDate != null) {
            // getTime stores the date as epoch milliseconds, the form readEntity turns back into a
            // Date.
            stmt.bindLong(5, contentPackagePublicationDate.getTime());
        }

        Date contentPackageExpirationDate = contentPackageItem.contentPackageExpirationDate;
        if (contentPackageExpirationDate != null) {
            stmt.bindLong(6, contentPackageExpirationDate.getTime());
        }

        String contentPackageiTunesID = contentPackageItem.contentPackageiTunesID;
        if (contentPackageiTunesID != null) {
            stmt.bindString(7, contentPackageiTunesID);
        }

        String contentPackagePrice = contentPackageItem.contentPackagePrice;
        if (contentPackagePrice != null) {
            stmt.bindString(8, contentPackagePrice);
        }
        // The thumbnail page IDs are primitive ints and always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(9, contentPackageItem.thumbnailPublicationPageID);
        stmt.bindLong(10, contentPackageItem.thumbnailSupplementPublicationPageID);

        Boolean contentPackageDownloaded = contentPackageItem.contentPackageDownloaded;
        if (contentPackageDownloaded != null) {
            // TRUE is written as 1 and FALSE as 0; readEntity treats any nonzero value as TRUE.
            stmt.bindLong(11, contentPackageDownloaded ? 1L: 0L);
        }

        String downloadToken = contentPackageItem.downloadToken;
        if (downloadToken != null) {
            stmt.bindString(12, downloadToken);
        }

        String contentPackageStatus = contentPackageItem.contentPackageStatus;
        if (contentPackageStatus != null) {
            stmt.bindString(13, contentPackageStatus);
        }

        String quality = contentPackageItem.quality;
        if (quality != null) {
            stmt.bindString(14, quality);
        }

        Date contentPackageDownloadDate = contentPackageItem.contentPackageDownloadDate;
        if (contentPackageDownloadDate != null) {
            stmt.bindLong(15, contentPackageDownloadDate.getTime());
        }

        String updateTime = contentPackageItem.updateTime;
        if (updateTime != null) {
            stmt.bindString(16, updateTime);
        }

        String state = contentPackageItem.state;
        if (state != null) {
            stmt.bindString(17, state);
        }

        String paymentMethod = contentPackageItem.paymentMethod;
        if (paymentMethod != null) {
            stmt.bindString(18, paymentMethod);
        }
        // orderID is a primitive int and is always bound, so rows written here never hold NULL in
        // OrderID, although the schema allows it.
        stmt.bindLong(19, contentPackageItem.orderID);
    }
}
