/*
 * Holds the settings for one image page (a content item, its position and two display flags) and
 * carries them across a Parcel. writeToParcel and the Parcel constructor must read and write the
 * fields in the same order: item, position, controls flag, fullscreen flag.
 */
package com.ixtazo.twipe_sdk.internal.ui.image.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtazo.twipe_sdk.old.api.model.TWContentItem;

public final class ImageFragmentArguments implements Parcelable {

    public static final Creator<ImageFragmentArguments> CREATOR = new Creator<ImageFragmentArguments>() {

        @Override
        public ImageFragmentArguments createFromParcel(Parcel in) {
            return new ImageFragmentArguments(in);
        }

        @Override
        public ImageFragmentArguments[] newArray(int i) {
            return new ImageFragmentArguments[i];
        }
    };

    public final TWContentItem contentItem;

    public final boolean showControls;

    public final boolean fullscreen;

    public final int position;

    /**
     * Takes position before the two flags, which differs from the order the fields are declared
     * in.
     */
    public ImageFragmentArguments(TWContentItem contentItem, int position, boolean showControls, boolean fullscreen) {
        this.contentItem = contentItem;
        this.position = position;
        this.showControls = showControls;
        this.fullscreen = fullscreen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(contentItem, i);
        parcel.writeInt(position);
        // Booleans go into the parcel as one byte each, 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        parcel.writeByte((byte) (showControls ? 1 : 0));
        parcel.writeByte((byte) (fullscreen ? 1 : 0));
    }


    public ImageFragmentArguments(Parcel in) {
        // The item's class loader is passed so its own Parcelable class can be found while
        // reading.
        contentItem = in.readParcelable(TWContentItem.class.getClassLoader());
        position = in.readInt();
        showControls = in.readByte() != 0;
        fullscreen = in.readByte() != 0;
    }
}
