/*
 * Packs the settings for a multi-image viewer into a Parcel: the list of content items, the index
 * to open at, and several display options. The public constructor fixes every option except the
 * items and initial index. writeToParcel and the Parcel constructor keep one order: items,
 * startOffset, three flags, initialIndex.
 */
package com.ixtazo.twipe_sdk.internal.ui.image.root;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtazo.twipe_sdk.old.api.model.TWContentItem;

import java.util.ArrayList;

public final class ImageViewerFragmentArguments implements Parcelable {

    public final ArrayList<TWContentItem> items;

    public final int startOffset;

    public final boolean showToolbar;

    public final boolean zoomEnabled;

    public final boolean loop;

    public final int initialIndex;

    /**
     * Only the list and starting index vary here; startOffset is 0, the toolbar is shown, and zoom
     * and looping are off.
     */
    public ImageViewerFragmentArguments(int initialIndex, ArrayList<TWContentItem> items) {
        this.items = items;
        startOffset = 0;
        showToolbar = true;
        zoomEnabled = false;
        loop = false;
        this.initialIndex =  initialIndex;
    }

    public static final Parcelable.Creator<ImageViewerFragmentArguments> CREATOR = new Creator<ImageViewerFragmentArguments>() {
        @Override
        public ImageViewerFragmentArguments createFromParcel(Parcel in) {
            return new ImageViewerFragmentArguments(in);
        }

        @Override
        public ImageViewerFragmentArguments[] newArray(int size) {
            return new ImageViewerFragmentArguments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A typed list writes each item through its own writeToParcel; a null list is written as
        // length -1 and read back as null.
        parcel.writeTypedList(items);
        parcel.writeInt(startOffset);
        parcel.writeByte((byte) (showToolbar ? 1 : 0));
        parcel.writeByte((byte) (zoomEnabled ? 1 : 0));
        // Each flag takes one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (loop ? 1 : 0));
        parcel.writeInt(initialIndex);
    }

    public ImageViewerFragmentArguments(Parcel in) {
        // Reads the items with TWContentItem.CREATOR, matching writeTypedList above.
        items = in.createTypedArrayList(TWContentItem.CREATOR);
        startOffset = in.readInt();
        showToolbar = in.readByte() != 0;
        zoomEnabled = in.readByte() != 0;
        loop = in.readByte() != 0;
        initialIndex = in.readInt();
    }

}
