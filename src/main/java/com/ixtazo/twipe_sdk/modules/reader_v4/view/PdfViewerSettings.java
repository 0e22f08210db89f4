/*
 * Immutable settings object with a mutable Builder. New Builder() carries the defaults, build()
 * copies its public fields into the final ones, and toBuilder() copies them back, so a change is
 * made by toBuilder(), setting fields, then build(). Built settings never change even when the
 * builder used to make them is changed later. The placeholder Bitmap is shared by reference, not
 * duplicated.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The page viewer's settings: one or two pages a screen, zoom levels, debug drawing, the loading look and how
 * many pages are kept rendered. Immutable; {@link #toBuilder()} gives a builder to change them.
 */
public final class PdfViewerSettings {
    public final boolean dualPage;
    public final boolean showDebugOutlines;
    public final boolean showNormalizedGridDebugOutlines;
    public final boolean doubleTapEnabled;
    public final float minZoom;
    public final float midZoom;
    public final float maxZoom;
    public final int progressBarColor;
    public final Bitmap placeholder;
    public final int debounceDelay;
    public final int debounceInterval;
    public final int offscreenPageLimit;
    public final int pagesToCache;

    /**
     * Package-private, so the only way in from outside is Builder.build().
     */
    PdfViewerSettings(Builder b) {
        dualPage = b.dualPage;
        showDebugOutlines = b.showDebugOutlines;
        showNormalizedGridDebugOutlines = b.showNormalizedGridDebugOutlines;
        doubleTapEnabled = b.doubleTapEnabled;
        minZoom = b.minZoom;
        midZoom = b.midZoom;
        maxZoom = b.maxZoom;
        progressBarColor = b.progressBarColor;
        placeholder = b.placeholder;
        debounceDelay = b.debounceDelay;
        debounceInterval = b.debounceInterval;
        offscreenPageLimit = b.offscreenPageLimit;
        pagesToCache = b.pagesToCache;
    }

    /**
     * Copies every field. A new setting must be added to the fields, this constructor and
     * toBuilder, or a toBuilder round trip resets it to the builder default.
     */
    public Builder toBuilder() {
        Builder b = new Builder();
        b.dualPage = dualPage;
        b.showDebugOutlines = showDebugOutlines;
        b.showNormalizedGridDebugOutlines = showNormalizedGridDebugOutlines;
        b.doubleTapEnabled = doubleTapEnabled;
        b.minZoom = minZoom;
        b.midZoom = midZoom;
        b.maxZoom = maxZoom;
        b.progressBarColor = progressBarColor;
        b.placeholder = placeholder;
        b.debounceDelay = debounceDelay;
        b.debounceInterval = debounceInterval;
        b.offscreenPageLimit = offscreenPageLimit;
        b.pagesToCache = pagesToCache;
        return b;
    }

    /**
     * Defaults: new Builder().build() gives single pages with double tap on, zoom 1, 1.75 and 3, a
     * gray progress bar, no placeholder, debounce delay 250 and interval 500, and one offscreen
     * page and one cached page. build() checks nothing and passes the values on as given.
     */
    public static final class Builder {
        public boolean dualPage;
        public boolean showDebugOutlines;
        public boolean showNormalizedGridDebugOutlines;
        public boolean doubleTapEnabled = true;
        public float minZoom = 1f;
        public float midZoom = 1.75f;
        public float maxZoom = 3f;
        public int progressBarColor = Color.GRAY;
        public Bitmap placeholder;
        public int debounceDelay = 250;
        public int debounceInterval = 500;
        public int offscreenPageLimit = 1;
        public int pagesToCache = 1;

        public PdfViewerSettings build() {
            return new PdfViewerSettings(this);
        }
    }
}
