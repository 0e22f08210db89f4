/*
 * Holds one shelf publication's metadata, each public field bound to a JSON key: ids for the
 * publication, title, content package and thumbnail page, dates kept as raw strings, and a full
 * PDF flag.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import unnamed.JsonField;

public class TWNonExpiredShelfPublicationObject {

    /**
     * A primitive, so it is false rather than null until assigned.
     */
    @JsonField("FullPdfAvailable")
    public boolean fullPdfAvailable;
    @JsonField("PublicationDate")
    public String publicationDate;
    @JsonField("PublicationType")
    public String publicationType;
    @JsonField("PublicationName")
    public String publicationName;
    @JsonField("PublicationId")
    public long publicationId;
    @JsonField("PublicationTitleId")
    public long publicationTitleId;
    @JsonField("ContentPackageId")
    public long contentPackageId;
    @JsonField("ShelfDate")
    public String shelfDate;
    @JsonField("ThumbnailPublicationPageId")
    public long thumbnailPublicationPageId;

    @Override
    public final String toString() {
        // Prints fields in an order that differs from the declarations; string fields are
        // single-quoted, while numbers and the boolean are not.
        return "TWNonExpiredShelfPublicationObject{" +
                "fullPdfAvailable=" + fullPdfAvailable +
                ", publicationDate='" + publicationDate + '\'' +
                ", publicationId=" + publicationId +
                ", publicationName='" + publicationName + '\'' +
                ", publicationTitleId=" + publicationTitleId +
                ", publicationType='" + publicationType + '\'' +
                ", shelfDate='" + shelfDate + '\'' +
                ", thumbnailPublicationPageId=" + thumbnailPublicationPageId +
                ", contentPackageId=" + contentPackageId +
                '}';
    }
}
