// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served on JitPack only): the zoomable image view of the reader's picture page.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.PhotoViewAttacher;

/**
 * An image view whose zoom settings and tap listeners are kept by its {@link PhotoViewAttacher}; this
 * stand-in shows the picture fitted to the view and has no zoom gestures.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        // PhotoView itself sets MATRIX on the ImageView and lets its attacher fit the picture;
        // this stub has the ImageView scale it.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setZoomable(boolean zoomable) {
        attacher.zoomable = zoomable;
    }
}
