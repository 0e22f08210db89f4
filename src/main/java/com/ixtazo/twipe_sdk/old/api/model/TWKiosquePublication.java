/*
 * Flat record of one publication together with the id of the content package it belongs to;
 * toString prints every field.
 */
package com.ixtazo.twipe_sdk.old.api.model;

public class TWKiosquePublication {

    public long contentPackageId;
    public long publicationId;
    public long thumbnailPublicationPageId;
    public String publicationName;
    public String publicationType;
    public String publicationTitleFormat;
    public int priority;

    @Override
    public final String toString() {
        // String fields are wrapped in single quotes, so a null one shows as 'null'.
        return "Publication{" +
                "contentPackageId=" + contentPackageId +
                ", publicationId=" + publicationId +
                ", thumbnailPublicationPageId=" + thumbnailPublicationPageId +
                ", publicationName='" + publicationName + '\'' +
                ", publicationType='" + publicationType + '\'' +
                ", publicationTitleFormat='" + publicationTitleFormat + '\'' +
                ", priority=" + priority +
                '}';
    }
}
