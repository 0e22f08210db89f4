/*
 * Plain mutable record of a content package. Its public fields are set directly by the code that
 * loads, syncs and downloads issues, and nothing here checks or converts them.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import java.util.Date;

/**
 * A content package (one issue) of the reader, a row of table CONTENT_PACKAGE.
 */
public class Publication {
    public int orderID;
    public String paymentMethod;
    public long contentPackageID;
    public String contentPackageName;
    public String contentPackageFormat;
    /**
     * Boxed, unlike the other ids, so it may be null.
     */
    public Integer publicationTitleID;
    public Date contentPackagePublicationDate;
    public Date contentPackageExpirationDate;
    public String contentPackageiTunesID;
    public String contentPackagePrice;
    public int thumbnailPublicationPageID;
    public int thumbnailSupplementPublicationPageID;
    /**
     * Boxed, so null is a third state besides true and false, and unboxing it while null throws.
     */
    public Boolean contentPackageDownloaded;
    public String downloadToken;
    public String contentPackageStatus;
    public String quality;
    public Date contentPackageDownloadDate;
    public String updateTime;
    public String state;
    /** Set by the content package list sync; not columns of this schema version. */
    public String version;
    public int progress;
    public String localFolder;
    /** Set by the download request and confirmation; not columns of this schema version either. */
    public String type;
    /**
     * Boxed like contentPackageDownloaded, with the same null case.
     */
    public Boolean downloadConfirmed;
    /**
     * Both stay null unless other code sets them; this class never reads them.
     */
    public DaoSession daoSession;
    public ContentPackageDao dao;

    /**
     * Leaves contentPackageID at 0, the primitive default, until a caller sets it.
     */
    public Publication() {
    }

    public Publication(long contentPackageID) {
        this.contentPackageID = contentPackageID;
    }
}
