/*
 * Parcelable triple of ids (article, publication, page) that carries the tapped article into the
 * lightbox through a bundle. The parcel holds three ints, written by writeToParcel and read back
 * by the Parcel constructor.
 */
package com.ixtazo.twipe_sdk.internal.ui.lightbox.root;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable arguments of the article lightbox: the tapped article, its publication and its page. */
public final class ArticleLightBoxFragmentArguments implements Parcelable {
    public final int articleId;
    public final int publicationId;
    public final int pageId;

    public ArticleLightBoxFragmentArguments(int articleId, int publicationId, int pageId) {
        this.articleId = articleId;
        this.publicationId = publicationId;
        this.pageId = pageId;
    }

    /**
     * Reads the ints in the order writeToParcel writes them (article, publication, page); changing
     * one order without the other would swap the ids silently.
     */
    ArticleLightBoxFragmentArguments(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * Android's parcel machinery looks this field up by name, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ArticleLightBoxFragmentArguments> CREATOR = new Creator<ArticleLightBoxFragmentArguments>() {
        @Override
        public ArticleLightBoxFragmentArguments createFromParcel(Parcel in) {
            return new ArticleLightBoxFragmentArguments(in);
        }

        @Override
        public ArticleLightBoxFragmentArguments[] newArray(int size) {
            return new ArticleLightBoxFragmentArguments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleId);
        dest.writeInt(publicationId);
        dest.writeInt(pageId);
    }
}
