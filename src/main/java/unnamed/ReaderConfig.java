/*
 * Immutable reading settings made through Builder: the builder gathers the options, and build
 * fixes the screen's pixel size from the context at that moment. getInstance builds nothing and
 * returns what AppStateHolder keeps.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Reading settings of the replica reader (the content store): days a download is kept, one or two
 * pages at a time, the reader's language and the page size of the screen.
 */
public final class ReaderConfig {
    public final int keepDays;
    public final PageLayoutMode pageLayoutMode;
    public final String language;
    public final PageSize pageSize;

    /**
     * Package-private, so configs come from Builder.build. The values are copied, so later builder
     * calls leave a built config unchanged.
     */
    ReaderConfig(Builder builder, PageSize pageSize) {
        this.keepDays = builder.keepDays;
        this.pageLayoutMode = builder.pageLayoutMode;
        this.language = builder.language;
        this.pageSize = pageSize;
    }

    /** The configuration set on AppStateHolder. */
    public static ReaderConfig getInstance() {
        return AppStateHolder.getInstance().contentStore;
    }

    /** Size in pixels of the screen the pages are drawn on. */
    public static final class PageSize {
        public final int width;
        public final int height;

        public PageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static final class Builder {
        /**
         * Options never set keep their defaults: 0 days, single page and a null language.
         */
        int keepDays;
        PageLayoutMode pageLayoutMode = PageLayoutMode.SINGLE_PAGE;
        String language;

        public Builder keepDays(int keepDays) {
            this.keepDays = keepDays;
            return this;
        }

        public Builder pageLayoutMode(PageLayoutMode pageLayoutMode) {
            this.pageLayoutMode = pageLayoutMode;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public ReaderConfig build(Context context) {
            // The size follows the orientation at build time. A 1080 by 1920 portrait screen gives
            // width 1080 and height 1920, swapped if built in landscape, and a built config never
            // updates it.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new ReaderConfig(this, new PageSize(metrics.widthPixels, metrics.heightPixels));
        }
    }
}
