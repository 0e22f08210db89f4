/*
 * Mirrors a remote response as nested JSON-bound objects: a hash string plus a list of entries,
 * each pairing a content package id with its list of publications. Each level's toString includes
 * the level below, so printing the root prints the whole tree.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import java.util.ArrayList;

import unnamed.JsonField;

public class TWKiosquePublicationsRemoteObject {

    @JsonField("Hash")
    public String kiosqueHash;

    @JsonField("KiosquePublications")
    public ArrayList<KiosquePublication> kiosquePublicationsList;

    /**
     * One entry of the list, pairing a content package id with the publications it holds.
     */
    public class KiosquePublication {

        @JsonField("ContentPackageId")
        public long contentPackageId;

        @JsonField("Publications")
        public ArrayList<Publication> publications;

        @Override
        public final String toString() {
            // The publication list prints through ArrayList's toString, which calls each element's
            // toString.
            return "KiosquePublication{" +
                    "contentPackageId=" + contentPackageId +
                    ", publications=" + publications +
                    '}';
        }
    }

    /**
     * Same fields as TWKiosquePublication except contentPackageId, which here lives on the
     * enclosing KiosquePublication.
     */
    public class Publication {

        @JsonField("PublicationId")
        public long publicationId;

        @JsonField("ThumbnailPublicationPageId")
        public long thumbnailPublicationPageId;

        @JsonField("PublicationName")
        public String publicationName;

        @JsonField("PublicationType")
        public String publicationType;

        @JsonField("PublicationTitleFormat")
        public String publicationTitleFormat;

        @JsonField("Priority")
        public int priority;

        @Override
        public final String toString() {
            return "Publication{" +
                    "publicationId=" + publicationId +
                    ", thumbnailPublicationPageId=" + thumbnailPublicationPageId +
                    ", publicationName='" + publicationName + '\'' +
                    ", publicationType='" + publicationType + '\'' +
                    ", publicationTitleFormat='" + publicationTitleFormat + '\'' +
                    ", priority=" + priority +
                    '}';
        }
    }

    @Override
    public final String toString() {
        // Prints the list before the hash; a null list prints as null.
        return "TWKiosquePublicationsRemoteObject{" +
                "kiosquePublicationsList=" + kiosquePublicationsList +
                ", kiosqueHash='" + kiosqueHash + '\'' +
                '}';
    }
}
