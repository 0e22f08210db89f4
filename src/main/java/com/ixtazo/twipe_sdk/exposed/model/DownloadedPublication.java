/*
 * Immutable value type for a publication of the reader. The two ids always identify it, while
 * date, cover path and title are optional extras that a downloaded-list entry fills in.
 */
package com.ixtazo.twipe_sdk.exposed.model;

import java.util.Date;

/**
 * A publication of the reader, named by its content package and publication ids; the downloaded
 * list also carries its date, cover URL and title.
 */
public final class DownloadedPublication {
    public final int contentPackageId;
    public final int publicationId;
    public final Date publicationDate;
    public final String thumbnailPath;
    public final String title;

    /**
     * The short form leaves date, thumbnail path and title null, so readers of those fields must
     * handle null.
     */
    public DownloadedPublication(int contentPackageId, int publicationId) {
        this(contentPackageId, publicationId, null, null, null);
    }

    public DownloadedPublication(int contentPackageId, int publicationId, Date publicationDate, String thumbnailPath, String title) {
        this.contentPackageId = contentPackageId;
        this.publicationId = publicationId;
        this.publicationDate = publicationDate;
        this.thumbnailPath = thumbnailPath;
        this.title = title;
    }
}
