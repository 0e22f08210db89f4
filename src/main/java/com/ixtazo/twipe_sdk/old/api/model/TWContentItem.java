/*
 * Models one content item, made of text fields plus an image path, URL, file name and online flag,
 * that can travel as Java Serializable or Android Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. CREATOR lets Android
 * rebuild single items and arrays from a Parcel.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TWContentItem implements Serializable, Parcelable {

    /**
     * Fixed so Java deserialization accepts streams written with this same value.
     */
    private static final long serialVersionUID = -6166647587948995360L;
    private long ContentItemId;
    private String ContentType;
    private String Title;
    private String ShortText;
    private String HtmlText;
    private Long ContentID;
    private String Author;

    // Strings for ImageContent
    private String contentItemPath;
    private String contentItemUrl;
    private String fileName;
    private boolean isOnlineImage;

    public TWContentItem() {
    }

    public TWContentItem(long contentItemId) {
        ContentItemId = contentItemId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a change to either side must be
     * mirrored in the other.
     */
    public TWContentItem(Parcel in) {
        ContentItemId = in.readLong();
        ContentType = in.readString();
        Title = in.readString();
        ShortText = in.readString();
        HtmlText = in.readString();
        Author = in.readString();
        // A zero marker byte means ContentID was null when written; otherwise the long value
        // follows it.
        if (in.readByte() == 0) {
            ContentID = null;
        } else {
            ContentID = in.readLong();
        }
        contentItemPath = in.readString();
        contentItemUrl = in.readString();
        fileName = in.readString();
        // The flag was written as byte 1 for true and 0 for false.
        isOnlineImage = in.readByte() != 0;
    }

    public static final Creator<TWContentItem> CREATOR = new Creator<TWContentItem>() {
        @Override
        public TWContentItem createFromParcel(Parcel in) {
            return new TWContentItem(in);
        }

        @Override
        public TWContentItem[] newArray(int size) {
            return new TWContentItem[size];
        }
    };

    public final long getContentItemId() {
        return ContentItemId;
    }

    /**
     * Marks the item as image content by setting a fixed type string; no setter accepts any other
     * type.
     */
    public final void setContentTypeImage() {
        this.ContentType = "ContentItemImage";
    }

    public final String getContentItemPath() {
        return contentItemPath;
    }

    public final void setContentItemPath(String contentItemPath) {
        this.contentItemPath = contentItemPath;
    }

    public final String getContentItemUrl() {
        return contentItemUrl;
    }

    public final boolean isOnlineImage() {
        return isOnlineImage;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getHtmlText() {
        return HtmlText;
    }

    public final void setHtmlText(String htmlText) {
        HtmlText = htmlText;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ContentItemId);
        dest.writeString(ContentType);
        dest.writeString(Title);
        dest.writeString(ShortText);
        dest.writeString(HtmlText);
        dest.writeString(Author);
        // Parcel has no nullable long, so a presence byte goes first: ContentID 42 writes 1 and
        // then 42, while null writes only 0.
        if (ContentID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ContentID);
        }
        dest.writeString(contentItemPath);
        dest.writeString(contentItemUrl);
        dest.writeString(fileName);
        dest.writeByte((byte) (isOnlineImage ? 1 : 0));
    }
}
