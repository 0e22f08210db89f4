/*
 * Shows a lightbox over the reader in which the user swipes through the articles of a publication
 * page, with a category header, back and forward buttons and a button that counts the article's
 * non-text media. onCreateView binds the layout, reads the parcelled arguments, builds the
 * PageStats list from the page items of the given page and opens the pager on the requested
 * article. It then moves the reading analytics into lightbox reading, wires the click and
 * page-change listeners, calls updateEnrichmentState and starts a dim-in colour animation.
 * updateEnrichmentState reads the pager position and the adapter, so it needs both binding and
 * adapter to be set first. onDestroyView stops the animation and moves analytics back to replica
 * reading.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.common.base.Strings;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager;
import com.ixtazo.twipe_sdk.internal.ui.lightbox.root.ArticleLightBoxFragmentArguments;
import com.ixtazo.twipe_sdk.internal.view.pager.TouchDisableableViewPager;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class ArticleLightBoxFragment extends LightBoxBaseFragment {
    /**
     * Set once in onCreateView, after every required child view has been found; every other method
     * reaches its views through it.
     */
    public ArticleDialogLayoutBinding binding;
    @Nullable
    public ArticleLightBoxFragmentArguments arguments;
    /**
     * Animates the dim colour from transparent to lightbox_dim_color over 300 ms; onDestroyView
     * cancels it if it is still running.
     */
    public ValueAnimator colorAnimator;
    /**
     * Holds the ordered, de-duplicated PageStats list shown by the pager, so a pager position maps
     * straight to an article.
     */
    public WebPagerAdapter adapter;
    /**
     * Category of the current photo content, never null: it starts empty and null categories are
     * stored as empty strings.
     */
    public String category = "";

    /**
     * Closes the lightbox by asking the parent to go back, which only works when the parent
     * fragment is a ReaderRootFragment; under any other parent nothing happens.
     */
    public final void notifyParentClose() {
        AppStateHolder.getInstance().contentStore.getClass();
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ReaderRootFragment) {
            ((ReaderRootFragment) parentFragment).goBack();
        }
    }

    /**
     * Gathers the analytics fields from three lookups: the page item by publicationPageID, the
     * content record by contentID and the page list by the page item's publication ID. It returns
     * quietly when there is no context or when any lookup gives null.
     */
    public final void logArticleViewEvent(@NonNull PageStats currentPageStats) {
        Context requiredContext = getContext();
        if (requiredContext == null) {
            return;
        }

        // Get the PageItem for the current page and the Photo it refers to, for the ArticleViewEvent
        PageItem pageItem = (PageItem) TwipeSdk.getInstance().session.publicationPageDao.load(currentPageStats.publicationPageID);
        ContentRecord photo = ImageUrls.findContent(currentPageStats.contentID);
        if (pageItem == null || photo == null) {
            return;
        }
        PageList page = PublicationDates.findPageList(pageItem.getPublicationId());
        if (page == null) return;

        // Create the ArticleViewEvent
        ReaderAnalyticsManager readerAnalyticsManager = ReaderAnalyticsManager.getInstance();
        ArticleViewEvent.Builder builder = new ArticleViewEvent.Builder();
        Date date = PublicationDates.dateOf(page);
        // The publication date comes from the page list, not the current time, and is formatted
        // with the compact analytics date format.
        builder.date = AnalyticsEvent4.DateFormats.compactDateFormat.format(date);
        builder.pageListName = page.publicationName;
        builder.configKey = SharedPrefsHelper.getConfigKey();
        builder.issueNumber = page.publicationTitleFormat;
        builder.editionName = page.publicationType;
        // Read from the private "login_prefs" preferences, with an empty string when no
        // subscription reference is stored.
        builder.subscriptionReference = requiredContext.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("SubscriptionReference", "");
        builder.articleTitle = pageItem.getPageLabel();
        // A null photo title becomes an empty string here, while photoCategory is passed through
        // as it is and can still fail the check below.
        builder.photoTitle = Strings.nullToEmpty(photo.getTitle());
        builder.photoCategory = photo.category;
        String str = pageItem.getPageCategory();
        // The page category is optional for the event, so null is turned into an empty string
        // instead of failing the check.
        String categoryName = str != null ? str : "";
        // Any null among these fields throws IllegalArgumentException out of this method, and from
        // there out of onCreateView, which calls it.
        if (builder.date == null || builder.pageListName == null || builder.configKey == null
                || builder.issueNumber == null || builder.editionName == null
                || builder.subscriptionReference == null || builder.articleTitle == null
                || builder.photoTitle == null || builder.photoCategory == null) {
            throw new IllegalArgumentException("One of the fields for ArticleViewEvent was null.");
        }
        new ArticleViewEvent(
                builder.date,
                builder.pageListName,
                builder.configKey,
                builder.issueNumber,
                builder.editionName,
                builder.subscriptionReference,
                builder.articleTitle,
                builder.photoTitle,
                builder.photoCategory,
                categoryName);

        // The event is built but not dispatched
        readerAnalyticsManager.readingState.getClass();
        TwipeSdk.getInstance().getClass();
    }

    /**
     * Refreshes the header, the navigation buttons and the enrichment button for the pager's
     * current item. It must run after binding and adapter are set, because it reads both.
     */
    public final void updateEnrichmentState() {
        // Same value as currentPageStats.contentID below; both read the adapter item at the
        // pager's current position.
        int contentKey = adapter.getItem(binding.viewPager.getCurrentItem()).contentID;
        PageStats currentPageStats = adapter.getItem(binding.viewPager.getCurrentItem());

        // Get the PageItem
        PageItem pageItem;
        pageItem = (PageItem) TwipeSdk.getInstance().session.publicationPageDao.load(currentPageStats.publicationPageID);
        PageList page = PublicationDates.findPageList(pageItem.getPublicationId());
        PublicationDates.findPageList(page.publicationID);
        int contentKeyForURL = currentPageStats.contentID;
        ContentRecord photo = ImageUrls.findContent(contentKeyForURL);
        // The field is only replaced when the category really differs, ignoring case, and null is
        // treated as empty.
        if (!category.equalsIgnoreCase(Strings.nullToEmpty(photo.category))) {
            category = Strings.nullToEmpty(photo.category);
        }

        // An empty prefix resource makes the header just the page category; otherwise it is prefix
        // + divider + category.
        String prefix = getString(R.string.alb_category_prefix_text);
        String author;
        if (prefix.equals("")) {
            author = pageItem.getPageCategory();
        } else {
            author = new StringBuilder(prefix).append(getString(R.string.alb_category_prefix_divider)).append(pageItem.getPageCategory()).toString();
        }

        // The coloured span covers the first place the category appears in the header text. For
        // example, prefix "In", divider ": " and category "Sport" give "In: Sport", so startPos 4
        // and endPos 9 colour "SPORT" in the upper-cased "IN: SPORT". If the prefix itself
        // contains the category text, the span lands on the prefix instead.
        int startPos = author.indexOf(pageItem.getPageCategory());
        int endPos = startPos + pageItem.getPageCategory().length();
        SpannableString authorSpan = new SpannableString(author.toUpperCase());
        int color = getResources().getColor(R.color.alb_category_color);
        authorSpan.setSpan(new ForegroundColorSpan(color), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtCategory.setText(authorSpan);

        // Back is disabled and half transparent on the first item, forward on the last. With 3
        // items at position 2, forward gets alpha 0.5 and back stays at 1.0.
        binding.buttonBack.setEnabled(binding.viewPager.getCurrentItem() > 0 ? true : false);
        binding.buttonBack.setAlpha(binding.viewPager.getCurrentItem() > 0 ? 1.0f : 0.5f);
        binding.buttonForward.setEnabled(binding.viewPager.getCurrentItem() < adapter.getCount() - 1 ? true : false);
        binding.buttonForward.setAlpha(binding.viewPager.getCurrentItem() < adapter.getCount() - 1 ? 1.0f : 0.5f);

        // Fetch the non-text content items of the current article on its publication page
        long publicationPageId = currentPageStats.publicationPageID;
        // All three DAOs come from the same SDK session, so the queries below read one database.
        PublicationPageContentItemDao pageContentItemDao = TwipeSdk.getInstance().session.publicationPageContentItemDao;
        ContentItemMappingDao contentItemMappingDao = TwipeSdk.getInstance().session.contentItemMappingDao;
        BaseDao contentItemDao = TwipeSdk.getInstance().session.contentItemDao;
        QueryBuilder pageItemQuery = new QueryBuilder<>(pageContentItemDao);
        // Both conditions are combined, which picks only the page content items of this article on
        // this exact page.
        pageItemQuery.where(PublicationPageContentItemDao.Properties.ContentID.eq(contentKey),
                PublicationPageContentItemDao.Properties.PublicationPageID.eq(publicationPageId));
        ArrayList pageContentItems = pageItemQuery.list();
        List<ContentItemRecord> filterList = new ArrayList<>();
        for (PageContentItem pageContentItem : (ArrayList<PageContentItem>) pageContentItems) {
            long pageContentItemId = pageContentItem.publicationPageContentItemId;
            QueryBuilder imageQuery = new QueryBuilder<>(contentItemDao);
            WhereCondition idCondition = ContentItemDao.Properties.ContentItemId.eq(pageContentItem.contentItemId);
            Property contentTypeProperty = ContentItemDao.Properties.ContentType;
            // The raw "<>?" condition looks up the linked content item by ID but leaves out plain
            // "ContentItemImage" rows; unique() gives a single record or null.
            imageQuery.where(idCondition, new WhereCondition.PropertyCondition(contentTypeProperty, "<>?", "ContentItemImage"));
            ContentItemRecord image = (ContentItemRecord) imageQuery.unique();
            // Content items reached through the mapping table are collected as well as the
            // directly linked item, and for each page content item the mapped ones are added
            // first.
            QueryBuilder mappingQuery = new QueryBuilder<>(contentItemMappingDao);
            mappingQuery.where(ContentItemMappingDao.Properties.PublicationPageContentItemID.eq(pageContentItemId));
            for (ContentItemMappingRecord mapping : (ArrayList<ContentItemMappingRecord>) mappingQuery.list()) {
                ContentItemRecord mapped = (ContentItemRecord) contentItemDao.load(mapping.contentItemId);
                // Text items are skipped, and contains() relies on ContentItemRecord equality to
                // drop duplicates, so an item reached by both paths is counted once.
                if (mapped != null && !mapped.contentType.equals("ContentItemText") && !filterList.contains(mapped)) {
                    filterList.add(mapped);
                }
            }
            if (image != null && !image.contentType.equals("ContentItemText") && !filterList.contains(image)) {
                filterList.add(image);
            }
        }

        // Add the image enrichments of the article
        List<ContentItemRecord> enrichmentList = new ArrayList<>();
        // Image enrichments that belong to the article's content ID are appended last, again
        // without duplicates.
        QueryBuilder enrichmentQuery = new QueryBuilder<>(contentItemDao);
        enrichmentQuery.where(ContentItemDao.Properties.ContentID.eq(contentKey),
                ContentItemDao.Properties.ContentType.eq("ContentItemImageEnrichment"));
        enrichmentList.addAll(enrichmentQuery.list());
        for (ContentItemRecord photo1 : enrichmentList) {
            if (!filterList.contains(photo1)) {
                filterList.add(photo1);
            }
        }

        // The count shown is the number of distinct non-text items, and the icon depends on
        // whether they share one kind.
        if (filterList.size() > 0) {
            binding.btnEnrichment.setVisibility(View.VISIBLE);
            binding.txtNumberEnrichments.setVisibility(View.VISIBLE);
            binding.txtNumberEnrichments.setText("" + filterList.size());
            String firstType = filterList.get(0).contentType;
            boolean mixedTypes = false;
            // Each type is compared with the first. A difference only counts as mixed when one of
            // the two is not an image kind ("image/url" or "ContentItemImageEnrichment"). So
            // ["image/url", "ContentItemImageEnrichment"] keeps the image icon, while
            // ["image/url", "video/url"] gets the plus icon.
            for (int i = 0; i < filterList.size(); i++) {
                String type = filterList.get(i).contentType;
                if (!firstType.equalsIgnoreCase(type)) {
                    // Types differ, test whether both are image types
                    if (!("image/url".equalsIgnoreCase(type) || "ContentItemImageEnrichment".equalsIgnoreCase(type)) ||
                            !("image/url".equalsIgnoreCase(firstType) || "ContentItemImageEnrichment".equalsIgnoreCase(firstType))) {
                        binding.btnEnrichment.setBackgroundDrawable(getResources().getDrawable(R.drawable.enrichment_plus));
                        mixedTypes = true;
                        break;
                    }
                }
            }
            // For a list of one kind the icon follows the first type; any type other than image,
            // video or ad leaves the button background unchanged.
            if (!mixedTypes) {
                if (firstType.equalsIgnoreCase("image/url") || firstType.equalsIgnoreCase("ContentItemImageEnrichment")) {
                    binding.btnEnrichment.setBackgroundDrawable(getResources().getDrawable(R.drawable.enrichment_image));
                } else if (firstType.equalsIgnoreCase("video/url")) {
                    binding.btnEnrichment.setBackgroundDrawable(getResources().getDrawable(R.drawable.enrichment_video));
                } else if (firstType.equalsIgnoreCase("ad/url")) {
                    binding.btnEnrichment.setBackgroundDrawable(getResources().getDrawable(R.drawable.enrichment_link));
                }
            }
        } else {
            // With no enrichments, both the button and its counter are hidden rather than showing
            // zero.
            binding.btnEnrichment.setVisibility(View.GONE);
            binding.txtNumberEnrichments.setVisibility(View.GONE);
        }
        // The share button is hidden again on every refresh, whatever the state of the article.
        binding.buttonShare.setVisibility(View.GONE);
    }

    /**
     * The nested checks find each required child view in turn. Before each lookup, i is set to the
     * ID being searched for, so that if a view is missing the throw at the end names that view.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_dialog_layout, container, false);
        int i = R.id.articleLightBoxLayout;
        if (((LinearLayout) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.btnEnrichment;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.buttonBack;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton != null) {
                    i = R.id.buttonClose;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
                    if (imageButton2 != null) {
                        i = R.id.buttonFontChange;
                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, i);
                        if (imageButton3 != null) {
                            i = R.id.buttonForward;
                            ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, i);
                            if (imageButton4 != null) {
                                i = R.id.buttonRead;
                                ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, i);
                                if (imageButton5 != null) {
                                    i = R.id.buttonShare;
                                    ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, i);
                                    if (imageButton6 != null) {
                                        i = R.id.clickableRight;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout != null) {
                                            i = R.id.cliclableLeft;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout2 != null) {
                                                // The root view is itself the RelativeLayout and is
                                                // given to the binding twice, as rootView and as a
                                                // layout field.
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                i = R.id.linearLayout1;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout3 != null) {
                                                    i = R.id.txtCategory;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView != null) {
                                                        i = R.id.txtNumberEnrichments;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.view_pager;
                                                            TouchDisableableViewPager touchDisableableViewPager = (TouchDisableableViewPager) ViewBindings.findChildViewById(view, i);
                                                            if (touchDisableableViewPager != null) {
                                                                binding = new ArticleDialogLayoutBinding(relativeLayout, button, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, linearLayout, linearLayout2, relativeLayout, textView, textView2, touchDisableableViewPager);
                                                                AppStateHolder.getInstance().contentStore.getClass();
                                                                Bundle args = getArguments();
                                                                if (args != null) {
                                                                    // The arguments are read from the
                                                                    // ".ArticleLightBoxFragment.KEY_ARGUMENTS" key; if
                                                                    // that key is missing the field becomes null and the
                                                                    // pager setup below is skipped.
                                                                    arguments = (ArticleLightBoxFragmentArguments) args.getParcelable(".ArticleLightBoxFragment.KEY_ARGUMENTS");
                                                                }
                                                                // Locks the activity to the orientation chosen by
                                                                // getScreenOrientation while the lightbox is shown.
                                                                int orientation = getScreenOrientation();
                                                                requireActivity().setRequestedOrientation(orientation);
                                                                // The category header is shown only when the device
                                                                // is online and the alb_display_category flag allows
                                                                // it.
                                                                if (!ConnectivityHelper.isConnected(getContext()) || !(getContext().getResources().getBoolean(R.bool.alb_display_category))) {
                                                                    binding.txtCategory.setVisibility(View.GONE);
                                                                } else {
                                                                    binding.txtCategory.setVisibility(View.VISIBLE);
                                                                }

                                                                if (getContext().getResources().getBoolean(R.bool.alb_enable_font_size_button)) {
                                                                    binding.buttonFontChange.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    binding.buttonFontChange.setVisibility(View.GONE);
                                                                }

                                                                binding.buttonRead.setVisibility(View.GONE);
                                                                if (arguments != null) {
                                                                    // When alb_show_articles_for_current_page_only is
                                                                    // set, only the page item whose ID equals
                                                                    // arguments.pageId adds its stats; otherwise every
                                                                    // page item returned for that page adds them, and
                                                                    // repeated PageStats are skipped.
                                                                    boolean getPageStatsForCurrentPageOnly = getContext().getResources().getBoolean(R.bool.alb_show_articles_for_current_page_only);
                                                                    ArrayList<PageStats> pageStatsList = new ArrayList<>();
                                                                    List<PageItem> pages = ArticleRepository.getPageItems(arguments.pageId);
                                                                    for (PageItem pageItem : pages) {
                                                                        if (!getPageStatsForCurrentPageOnly || pageItem.getPublicationPageId() == arguments.pageId) {
                                                                            for (PageStats pageStats : pageItem.getPageStats()) {
                                                                                if (!pageStatsList.contains(pageStats)) {
                                                                                    pageStatsList.add(pageStats);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // Find initial position
                                                                    int startPosition = 0;
                                                                    // startPosition becomes the index of the first entry
                                                                    // whose contentID equals articleId. For example,
                                                                    // contentIDs [10, 12, 15] with articleId 12 give 1.
                                                                    // If nothing matches, it ends up equal to the list
                                                                    // size.
                                                                    for (PageStats pageStats : pageStatsList) {
                                                                        if (pageStats.contentID == arguments.articleId) {
                                                                            break;
                                                                        }
                                                                        ++startPosition;
                                                                    }

                                                                    // Set up view pager
                                                                    PagerItemCallback callback = new PagerItemCallback(this);
                                                                    WebPagerAdapter pagerAdapter = new WebPagerAdapter();
                                                                    pagerAdapter.items = pageStatsList;
                                                                    pagerAdapter.listener = callback;
                                                                    // Each new adapter starts with an empty map of web
                                                                    // views.
                                                                    pagerAdapter.webViews = new LinkedHashMap<>();
                                                                    adapter = pagerAdapter;
                                                                    binding.viewPager.setAdapter(pagerAdapter);
                                                                    binding.viewPager.setCurrentItem(startPosition);

                                                                    // Get current page reading event
                                                                    PageStats currentPageStats = adapter.getItem(startPosition);
                                                                    // Analytics and the view event depend on an item
                                                                    // actually existing at the start position.
                                                                    if (currentPageStats != null) {
                                                                        // Update analytics
                                                                        ReaderAnalyticsManager replicaAnalyticsManager = ReaderAnalyticsManager.getInstance();
                                                                        AnalyticsState analyticsState = replicaAnalyticsManager.readingState;
                                                                        AnalyticsState.ReadingState readingState = analyticsState.readingState;
                                                                        // Only replica reading, or the background state left
                                                                        // by an earlier lightbox, switches to ALB_READING
                                                                        // and starts article reading. In any other state the
                                                                        // analytics are left as they are, but the view event
                                                                        // below is still logged.
                                                                        if (readingState == AnalyticsState.ReadingState.REPLICA_READING ||
                                                                                readingState == AnalyticsState.ReadingState.BACKGROUND_WHILE_ALB) {
                                                                            analyticsState.readingState = AnalyticsState.ReadingState.ALB_READING;
                                                                            analyticsState.currentPage = currentPageStats;
                                                                            replicaAnalyticsManager.eventTracker.startArticleReading(currentPageStats);
                                                                        }
                                                                        logArticleViewEvent(currentPageStats);
                                                                    }
                                                                }

                                                                // Listeners are attached only after the adapter has
                                                                // been set, since the navigation handlers work on
                                                                // the pager.
                                                                binding.btnEnrichment.setOnClickListener(new ClickListener(this));
                                                                binding.buttonFontChange.setOnClickListener(new FontChangeClickListener(this));
                                                                binding.buttonBack.setOnClickListener(new BackClickListener(this));
                                                                binding.buttonForward.setOnClickListener(new ForwardClickListener(this));
                                                                binding.buttonClose.setOnClickListener(new CloseClickListener(this));
                                                                binding.cliclableLeft.setOnClickListener(new LeftSideClickListener(this));
                                                                binding.clickableRight.setOnClickListener(new ClickHandler(this, 0));
                                                                binding.buttonRead.setOnClickListener(new ViewClickListener(this, 0));


                                                                binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));

                                                                // All icons take the session's icon tint; back and
                                                                // forward use SRC_IN, while the others use SRC_ATOP.
                                                                int currentFontColor = AppStateHolder.getInstance().sessionStore.iconTintColor;
                                                                binding.buttonBack.setColorFilter(currentFontColor, PorterDuff.Mode.SRC_IN);
                                                                binding.buttonForward.setColorFilter(currentFontColor, PorterDuff.Mode.SRC_IN);
                                                                binding.buttonFontChange.setColorFilter(currentFontColor, PorterDuff.Mode.SRC_ATOP);
                                                                binding.buttonClose.setColorFilter(currentFontColor, PorterDuff.Mode.SRC_ATOP);
                                                                binding.buttonRead.setColorFilter(currentFontColor, PorterDuff.Mode.SRC_ATOP);

                                                                // Called last in setup, once the adapter, the
                                                                // current item and the listeners are in place.
                                                                updateEnrichmentState();

                                                                // Fades the background from transparent to the dim
                                                                // colour in 300 ms; DimColorUpdateListener applies
                                                                // each animated value.
                                                                colorAnimator =
                                                                        ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(android.R.color.transparent), getResources().getColor(R.color.lightbox_dim_color));
                                                                colorAnimator.setDuration(300);
                                                                colorAnimator.addUpdateListener(
                                                                        new DimColorUpdateListener(this));
                                                                colorAnimator.start();

                                                                return binding.rootView;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; i still holds that view's ID, so the
        // message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // Stops the dim animation only if it is still running when the view is torn down.
        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
        // Update analytics
        AppStateHolder.getInstance().contentStore.getClass();
        ReaderAnalyticsManager replicaAnalyticsManager = ReaderAnalyticsManager.getInstance();
        AnalyticsState analyticsState = replicaAnalyticsManager.readingState;
        // Undoes the switch made in onCreateView, and only when the lightbox is still the active
        // reading state.
        if (analyticsState.readingState == AnalyticsState.ReadingState.ALB_READING) {
            analyticsState.readingState = AnalyticsState.ReadingState.REPLICA_READING;

            // End Article Reading Event
            ReaderAnalyticsManager.EventTracker tracker = replicaAnalyticsManager.eventTracker;
            tracker.endArticleReading();
            // Replica reading is resumed only when publication, page and article IDs have all been
            // recorded; otherwise it just stays in the replica state.
            if (analyticsState.publicationId != null &&
                    analyticsState.pageId != null &&
                    analyticsState.articleId != null) {
                TwipeSdk.getInstance().getClass();
                tracker.resumeReplicaReading(analyticsState.publicationId, analyticsState.pageId, analyticsState.articleId);
            }
        }
        AppStateHolder.getInstance().contentStore.getClass();

        // The superclass teardown runs only after the animation and analytics have been handled.
        super.onDestroyView();
    }
}
