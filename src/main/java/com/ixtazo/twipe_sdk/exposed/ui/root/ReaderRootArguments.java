/*
 * Parcelable pair of ids that tells the reader which publication to open, so the pair can travel
 * through intent extras and fragment bundles. The parcel holds just two ints, written and read in
 * the same order.
 */
package com.ixtazo.twipe_sdk.exposed.ui.root;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The publication the reader opens, passed to ReaderRootActivity and ReaderRootFragment.
 */
public final class ReaderRootArguments implements Parcelable {
    public final int contentPackageId;
    public final int publicationId;

    public ReaderRootArguments(int contentPackageId, int publicationId) {
        this.contentPackageId = contentPackageId;
        this.publicationId = publicationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentPackageId);
        dest.writeInt(publicationId);
    }

    public static final Creator<ReaderRootArguments> CREATOR = new Creator<ReaderRootArguments>() {
        @Override
        public ReaderRootArguments createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read becomes
            // contentPackageId and the second publicationId, mirroring writeToParcel.
            return new ReaderRootArguments(in.readInt(), in.readInt());
        }

        @Override
        public ReaderRootArguments[] newArray(int size) {
            return new ReaderRootArguments[size];
        }
    };
}
