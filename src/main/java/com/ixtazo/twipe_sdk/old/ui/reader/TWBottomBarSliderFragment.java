/*
 * Shows a bottom page slider for a reader: a seek bar, a start and end page label, and a
 * horizontal strip of page thumbnails that appears only while the bar is being dragged.
 * refreshThumbnails fills the strip from the ContentManager pages for the parent reader's key,
 * sets the page total and the bar range, then restores the current position. Dragging goes through
 * PagerSeekListener, which shows the strip, keeps the selected thumbnail centred through
 * moveToPosition and scrollToCenter, and on release opens the chosen page in the reader's HTML
 * page fragment. onCreateView must run before the other methods, since they use the views it looks
 * up.
 */
package com.ixtazo.twipe_sdk.old.ui.reader;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BottomFragment;
import unnamed.BottomFragmentListener;
import unnamed.ContentManager;
import unnamed.HtmlPageFragment;
import unnamed.HybridReaderFragment;
import unnamed.ImageTarget;
import unnamed.ImageViewTarget;
import unnamed.PageItem;
import unnamed.PageList;
import unnamed.StringFormatter;
import unnamed.ThumbnailFiles;
import unnamed.TypefaceCache;
import unnamed.AppStateHolder;

public class TWBottomBarSliderFragment extends Fragment implements BottomFragment {
    /**
     * Set through setListener; when it is null, releasing the bar does not navigate.
     */
    public BottomFragmentListener listener;

    public LinearLayout thumbContainer;
    public LinearLayout thumbParentView;
    public View shadowView;
    /**
     * Zero-based page index mirrored by the seek bar progress; it survives refreshThumbnails,
     * which moves back to it.
     */
    public int currentPosition = 0;
    public HorizontalScrollView thumbScrollView;
    /**
     * Thumbnail width plus both side margins, in pixels, computed in onCreateView and used to size
     * the strip's end spacers.
     */
    public float itemWidth = 0;
    public SeekBar pagerSeekBar;
    /**
     * True between the start and stop of a drag; while it is set, the bar drives the position
     * instead of the reverse.
     */
    public boolean isTracking;
    /**
     * Progress when the drag began, compared on release to decide whether the page changed.
     */
    public int startProgress;
    public View borderView;
    public List<PageItem> pages;
    public TextView pageStartNumberView;
    public TextView pageEndNumberView;
    /**
     * Makes the second start-tracking call of one gesture a no-op, because the touch listener and
     * the seek bar can both report the start.
     */
    public boolean skipNextTouch;
    public final PagerSeekListener seekListener = new PagerSeekListener();

    @Override
    public void moveToPosition(int position) {
        currentPosition = position;

        // Setting progress here fires onProgressChanged, but that only acts while tracking, so the
        // two calls do not loop into each other.
        if (!isTracking) {
            pagerSeekBar.setProgress(position);
            getActivity();
        }

        scrollToCenter(position);
    }

    @Override
    public void setListener(BottomFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadThumbnail(int pos) {
        // pos is one-based, while thumbnails are tagged with their zero-based page index, so page
        // 1 has tag 0; a missing view means refreshThumbnails has not built that item.
        ViewGroup container = (ViewGroup) thumbContainer.findViewWithTag(pos - 1);

        if(container == null) {
            return;
        }

        ImageView thumnailImageView = container.findViewById(R.id.thumbnailImageView);
        if(thumnailImageView == null) {
            return;
        }
        Context context = getActivity().getApplicationContext();
        PageItem page =  pages.get(pos - 1);

        ImageTarget<ImageViewTarget> view = new ImageViewTarget(thumnailImageView);
        File file = ThumbnailFiles.getFile((int)page.getPublicationPageId(), context, (int)page.getPublicationId());
        float width = getResources().getDimension(R.dimen.bottom_slider_image_width);
        // Target size is density over 160 times the dimension, e.g. 480 dpi gives 3 times a 100 px
        // dimension, so 300.
        view.load(file, (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * width));
    }

    /**
     * Scrolls the strip so the child at this index sits in the middle of the screen. The index
     * counts the leading spacer as child 0, and index 0 scrolls to the start.
     */
    public void scrollToCenter(final int selectedPosition) {
        Log.v("BottomBar", "autoScrollMiddle: " + selectedPosition);
        //Width of screen
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        Log.v("BottomBar", "Width screen total = " + screenWidth);

        Log.v("BottomBar", "Width container total = " + thumbContainer.getWidth());

        // Returns before layout, when children still have zero width; the post in
        // onStartTrackingTouch waits for layout for this reason.
        if (thumbContainer.getChildAt(selectedPosition) == null || thumbContainer.getChildAt(selectedPosition).getWidth()  == 0) {
            return;
        }
        int childWidth = thumbContainer.getChildAt(selectedPosition).getWidth();
        Log.v("BottomBar", "Width child = " + childWidth);

        Log.v("BottomBar", "Width screen total / Width child = " + screenWidth / childWidth);

        View child = thumbContainer.getChildAt(selectedPosition);
        double scrollPosition = 0;
        if(child != null) {
            double childLeft = child.getRight();
            Log.v("BottomBar", "child left position = " + childLeft);
            if (selectedPosition == 0) {
                scrollPosition = 0;
            } else {
                // Uses the child's right edge: with a 1080 px screen, a 200 px child and a right
                // edge at 1400 the offset is 1400 - 540 + 100 = 960.
                scrollPosition = childLeft - (screenWidth / 2) + (child.getWidth() / 2);
            }
        }
        thumbScrollView.scrollTo((int) scrollPosition, 0);
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.to_bottom_slider_layout, null);

        float width = getResources().getDimension(R.dimen.bottom_slider_image_width);
        float margin = getResources().getDimension(R.dimen.bottom_slider_image_margin);
        // For example a 100 px image with 8 px margins gives 116 px per item.
        itemWidth = width + (margin * 2);

        RelativeLayout rootLayout = view.findViewById(R.id.bottomSliderRootLayout);

        thumbContainer = view.findViewById(R.id.thumbHorizontalScrollViewContentView);
        thumbParentView = view.findViewById(R.id.thumbHorizontalScrollViewParentView);
        thumbScrollView = view.findViewById(R.id.thumbHorizontalScrollView);
        pagerSeekBar = view.findViewById(R.id.pagerSeekBar);
        pageStartNumberView = view.findViewById(R.id.textViewSliderPageStartNumber);
        pageEndNumberView = view.findViewById(R.id.textViewSliderPageEndNumber);
        shadowView = view.findViewById(R.id.bottomSliderShadowView);
        borderView = view.findViewById(R.id.borderView);

        pagerSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes ACTION_DOWN and starts tracking itself, so the strip opens on the first
                // touch; other events go on to the seek bar.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    seekListener.onStartTrackingTouch(pagerSeekBar);
                    return true;
                }

                return false;
            }
        });

        Typeface typeface = TypefaceCache.getTypeface(getContext());
        pageStartNumberView.setTypeface(typeface);
        pageEndNumberView.setTypeface(typeface);

        int color = AppStateHolder.getInstance().sessionStore.themeColor;
        DrawableCompat.setTint(pagerSeekBar.getThumb(), color);
        DrawableCompat.setTint(pagerSeekBar.getProgressDrawable(), color);
        GradientDrawable gradientDrawable = (GradientDrawable) borderView.getBackground();
        // Mutated first so the stroke change applies to this view's background and not to others
        // sharing the drawable's state.
        gradientDrawable.mutate();
        int borderWidth = 2;
        gradientDrawable.setStroke(borderWidth, color);

        return view;
    }

    @Override
    public void refreshThumbnails() {
        // Requires the parent fragment to be a HybridReaderFragment, whose pageKey selects the
        // page list.
        HybridReaderFragment hybridReaderFragment = (HybridReaderFragment) getParentFragment();
        pages = ContentManager.getInstance().getPages(hybridReaderFragment.pageKey);

        if(pages != null) {
            long before = System.currentTimeMillis();

            if (getActivity() != null && pages != null) {
                Context context = getActivity().getApplicationContext();
                int itemCount = pages.size();
                // Rebuilds the whole strip, so calling this again does not duplicate thumbnails.
                thumbContainer.removeAllViews();

                // draw first blank padding as cover before
                ViewGroup container = thumbContainer;
                // Half the screen minus half an item, e.g. 540 - 58 = 482 px on a 1080 px screen
                // with 116 px items, so the first thumbnail can be centred.
                int paddingPixel = ((context.getResources().getDisplayMetrics().widthPixels) / 2) - (int) (itemWidth / 2);
                View spaceView = new View(getActivity());
                ViewGroup.LayoutParams loc = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loc.height = 1;
                loc.width = paddingPixel;
                spaceView.setLayoutParams(loc);
                container.addView(spaceView);

                Typeface typeface = TypefaceCache.getTypeface(context);

                int pageCount = 0;
                String lastCategory = null;
                for (int i = 0; i < itemCount; i++) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    LinearLayout topLevelView = (LinearLayout) inflater.inflate(R.layout.bottom_slider_thumbnail_view, null);
                    // The tag is the zero-based page index that loadThumbnail looks up.
                    topLevelView.setTag(i);

                    ImageView thumnailImageView = topLevelView.findViewById(R.id.thumbnailImageView);

                    TextView pageNumberTextView = topLevelView.findViewById(R.id.thumbnailPageNumberTextView);
                    TextView pageCategoryTextView = topLevelView.findViewById(R.id.thumbnailPageCategoryTextView);

                    pageNumberTextView.setTypeface(typeface);
                    pageCategoryTextView.setTypeface(typeface);

                    ImageTarget<ImageViewTarget> view = new ImageViewTarget(thumnailImageView);

                    PageItem page = pages.get(i);

                    ImageTarget numberView = new ImageViewTarget(pageNumberTextView);
                    ImageTarget categoryView = new ImageViewTarget(pageCategoryTextView);

                    pageCount ++;
                    // Numbers run from one in list order, counting every page, ads included.
                    String pageNumber = StringFormatter.format(pageCount, "");
                    View numberTarget = numberView.view;
                    if (numberTarget instanceof TextView) {
                        ((TextView) numberTarget).setText(pageNumber);
                    }

                    String category = page.getPageCategory();
                    // A label is shown only when the category changes, ignoring case; an empty
                    // category still gets set but does not replace the last one. For "News",
                    // "news", "", "News" only the first and the empty one set text.
                    // getPageCategory must not return null here.
                    if (!category.equalsIgnoreCase(lastCategory)) {
                        View categoryTarget = categoryView.view;
                        if (categoryTarget instanceof TextView) {
                            ((TextView) categoryTarget).setText(category);
                        }

                        if (!category.equals("")) {
                            lastCategory = category;
                        }
                    }

                    File file = ThumbnailFiles.getFile((int)page.getPublicationPageId(), context, (int)page.getPublicationId());
                    float width = getResources().getDimension(R.dimen.bottom_slider_image_width);
                    view.load(file, (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * width));
                    thumbContainer.addView(topLevelView);

                }

                // draw last blank padding as cover after
                ViewGroup container2 = thumbContainer;
                // Matching spacer after the last item so the final thumbnail can also reach the
                // centre.
                int paddingPixel2 = ((getActivity().getResources().getDisplayMetrics().widthPixels) / 2) - (int) (itemWidth / 2);
                View spaceView2 = new View(getActivity());
                ViewGroup.LayoutParams loc2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loc2.height = 1;
                loc2.width = paddingPixel2;
                spaceView2.setLayoutParams(loc2);
                container2.addView(spaceView2);

                long after = System.currentTimeMillis();
            }



            int adsCount = 0;
            int itemCount = pages.size();
            if (pages != null)
            {
                for (int i = 0; i < pages.size();i++)
                {
                    // Only the exact category "Ad" is excluded from the total, e.g. 40 pages with
                    // 4 ads show 36.
                    if (pages.get(i).getPageCategory().equals("Ad"))
                    {
                        adsCount++;
                    }
                }
            }

            int finalCount = itemCount - adsCount;

            pageEndNumberView.setText("" + finalCount);

            // Progress runs from 0 to the page count minus one, one step per page including ads.
            pagerSeekBar.setMax(itemCount - 1);

            pagerSeekBar.setOnSeekBarChangeListener(seekListener);

            int childCount = thumbContainer.getChildCount();
            int position = currentPosition;

            // Puts the bar and strip back on the saved position after the rebuild.
            this.moveToPosition(position);
        }
        thumbContainer.postInvalidate();

    }

    /**
     * Connects seek bar drags to the strip and to page navigation in the reader.
     */
    private class PagerSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar s, final int position, boolean fromUser) {
            // Outside a drag, progress changes come from moveToPosition itself and are ignored.
            if (isTracking) {
                moveToPosition(position);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

            // Every call after a started tracking is skipped once
            if(skipNextTouch) {
                skipNextTouch = false;
                return;
            }

            shadowView.setVisibility(View.VISIBLE);

            isTracking = true;
            startProgress = seek.getProgress();
            thumbParentView.setVisibility(View.VISIBLE);
            skipNextTouch = true;
            // Posted so the scroll runs after the newly visible strip is laid out; before that,
            // children have zero width and scrollToCenter does nothing.
            thumbParentView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToCenter(currentPosition);
                }
            });
        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {

            shadowView.setVisibility(View.GONE);
            thumbParentView.setVisibility(View.GONE);

            // Navigates only if a listener is set and the drag ended on a different page than it
            // started.
            if(listener != null && startProgress != seek.getProgress()) {
                BottomFragmentListener bottomListener = listener;
                int progress = seek.getProgress();
                HybridReaderFragment readerFragment = bottomListener.readerFragment;
                HtmlPageFragment htmlPageFragment;
                // Reuse the shown HTML fragment if there is one, else show a new one
                if (readerFragment.getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG") instanceof HtmlPageFragment
                        && (htmlPageFragment = (HtmlPageFragment) readerFragment.getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG")) != null) {
                    htmlPageFragment.showPage(progress);
                } else {
                    ContentManager.ReaderSessionKey pageKey = readerFragment.pageKey;
                    try {
                        FragmentTransaction transaction = readerFragment.getChildFragmentManager().beginTransaction();
                        PageList pageList = ContentManager.getInstance().getPublication(pageKey);
                        ArrayList<String> pageUrls = ContentManager.getInstance().getPagePaths(pageKey);
                        int publicationId = (int) pageList.publicationID;
                        int contentPackageId = (int) pageList.contentPackageID;
                        int startIndex = progress;
                        // A negative progress is clamped to 0 for the start index.
                        HtmlPageFragment newFragment = HtmlPageFragment.newInstance(contentPackageId, publicationId, pageUrls, startIndex <= 0 ? 0 : startIndex);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        transaction.replace(R.id.layout_content, newFragment, "HTML_FRAGMENT_TAG");
                        // Allowing state loss lets the swap go through even after the activity has
                        // saved its state.
                        transaction.commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        new TWApiException(e.getMessage());
                    }
                }
            }

            // Cleared last so the progress changes above are not treated as drag input.
            isTracking = false;
        }
    }
}
