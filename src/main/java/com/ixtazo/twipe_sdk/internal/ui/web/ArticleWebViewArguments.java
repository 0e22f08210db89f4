/*
 * Carries a URL and an optional title for an article web view through a Parcel, writing and
 * reading the two strings in the same order.
 */
package com.ixtazo.twipe_sdk.internal.ui.web;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArticleWebViewArguments implements Parcelable {

    public final String url;

    public final String title;

    /**
     * The title is always null when built this way; only the Parcel constructor can restore a
     * non-null one.
     */
    public ArticleWebViewArguments(String url) {
        this.url = url;
        title = null;
    }

    public static final Creator<ArticleWebViewArguments> CREATOR = new Creator<ArticleWebViewArguments>() {
        @Override
        public ArticleWebViewArguments createFromParcel(Parcel in) {
            return new ArticleWebViewArguments(in);
        }

        @Override
        public ArticleWebViewArguments[] newArray(int size) {
            return new ArticleWebViewArguments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing title round-trips as null.
        dest.writeString(url);
        dest.writeString(title);
    }

    public ArticleWebViewArguments(Parcel in) {
        url = in.readString();
        title = in.readString();
    }
}
