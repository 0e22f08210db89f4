/*
 * Phone header that lists the current publication's page categories in a dropdown and moves the
 * hybrid reader to the first page of the chosen category. loadSections gathers pages, from a
 * grouped database query in PDF mode or from ContentManager otherwise, turns their distinct
 * categories into spinnerItems and calls setupSpinner to install the adapter and listeners. The
 * fields scrollPending, userTouched and showMainSection are shared between these methods and the
 * listeners. A selection started by scrollToSection is marked pending, and unless the user touched
 * the spinner, the listener only clears the flags. The parent fragment must be a
 * HybridReaderFragment, because its pageKey selects the publication.
 */
package com.ixtazo.twipe_sdk.old.ui.hybrid;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.TWSection;
import com.ixtazo.twipe_sdk.old.view.TWWrappedDefaultSpinner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateHolder;
import unnamed.ArticleRepository;
import unnamed.BaseDao;
import unnamed.BaseHeaderFragment;
import unnamed.CloseClickListener;
import unnamed.ContentManager;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DownloadHelper2;
import unnamed.HtmlPageFragment;
import unnamed.HybridReaderFragment;
import unnamed.ListUtils;
import unnamed.PageItem;
import unnamed.PageList;
import unnamed.Publication;
import unnamed.ScrollToPositionTask;
import unnamed.SectionAdapter;
import unnamed.SectionHolder;
import unnamed.TwipeSdk;

public class TWHeaderPhoneDropdownFragment extends BaseHeaderFragment {
    public TWWrappedDefaultSpinner spinner;
    public ImageView closeButton;
    public PageList publication;
    public ArrayList<SectionHolder> spinnerItems;
    /**
     * Set by scrollToSection before a delayed selection; while it is set, any selection the user
     * did not touch is skipped, and the listener clears it after every selection.
     */
    public boolean scrollPending;
    public ArrayList<TWSection> sections;
    public ArrayList<String> pageNumbers;
    public TextView titleView;
    /**
     * Set in loadSections; when false, a two-item spinner ignores selection of its first item, and
     * a single category is replaced by the publication title.
     */
    public boolean showMainSection;
    /**
     * Set by the spinner's touch listener and cleared after each selection, in setupSpinner and in
     * scrollToSection; page jumps happen only while it is set.
     */
    public boolean userTouched;

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.to_header_phone_dropdown_layout, null);
        this.catLayout = (LinearLayout) inflate.findViewById(R.id.catLayout);
        // If the title id field cannot be resolved, titleView stays null, and loadSections checks
        // for null before setting the title.
        try {
            this.titleView = (TextView) inflate.findViewById(R.id.topNavTitle);
        } catch (NoSuchFieldError unused) {
        }
        this.spinner = (TWWrappedDefaultSpinner) inflate.findViewById(R.id.spinnerMore);
        this.closeButton = (ImageView) inflate.findViewById(R.id.image_close);
        this.closeButton.setColorFilter(AppStateHolder.getInstance().sessionStore.themeColor);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        return inflate;
    }

    public final void setupSpinner() {
        // The listener is removed before the adapter is replaced so the old listener does not
        // react to the change, and userTouched is reset so the selection the spinner reports for
        // the new adapter is not taken as the user's.
        this.spinner.setOnItemSelectedListener(null);
        this.userTouched = false;
        if (this.spinnerItems != null) {
            SectionAdapter sectionAdapter = new SectionAdapter(getActivity(), this.spinnerItems);
            sectionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            this.spinner.setAdapter(sectionAdapter);
        }
        this.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                TWHeaderPhoneDropdownFragment.this.userTouched = true;
                // Returning false leaves the touch to the spinner, so it still opens normally.
                return false;
            }
        });
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Acts only when no programmatic scroll is pending or the user touched the
                // spinner, except when the main section is hidden, the spinner has exactly two
                // items and position 0 is chosen; for example, with showMainSection false and two
                // items, picking item 0 does nothing.
                if ((!TWHeaderPhoneDropdownFragment.this.scrollPending || TWHeaderPhoneDropdownFragment.this.userTouched) && (TWHeaderPhoneDropdownFragment.this.showMainSection || TWHeaderPhoneDropdownFragment.this.spinner.getAdapter().getCount() != 2 || i != 0)) {
                    SectionHolder sectionHolder = (SectionHolder) adapterView.getItemAtPosition(i);
                    HybridReaderFragment hybridReaderFragment = (HybridReaderFragment) TWHeaderPhoneDropdownFragment.this.getParentFragment();
                    TWSection tWSection = sectionHolder.section;
                    boolean touched = TWHeaderPhoneDropdownFragment.this.userTouched;
                    String category = tWSection.getTitle();
                    int pageIndex = -1;
                    PageList pageList = ContentManager.getInstance().getPublication(hybridReaderFragment.pageKey);
                    if (pageList != null) {
                        // Finds the first page whose category matches the section title, ignoring
                        // case; pageIndex stays -1 when nothing matches or the publication is
                        // missing.
                        for (int i3 = 0; i3 < ((ArrayList) pageList.getPages()).size(); i3++) {
                            if (((PageItem) ((ArrayList) pageList.getPages()).get(i3)).getPageCategory().equalsIgnoreCase(category)) {
                                pageIndex = i3;
                                break;
                            }
                        }
                    }
                    if (pageIndex != -1) {
                        if (((HtmlPageFragment) hybridReaderFragment.getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG")) != null) {
                            HtmlPageFragment htmlPageFragment = (HtmlPageFragment) hybridReaderFragment.getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG");
                            // The page is shown only for a touched selection, so programmatic
                            // selections never move the reader.
                            if (htmlPageFragment != null && touched) {
                                htmlPageFragment.showPage(pageIndex);
                            }
                        }
                    } else {
                        hybridReaderFragment.getString(R.string.no_page_for_category);
                    }
                }
                // Both flags are cleared after every callback, whether or not it acted, so a
                // pending scroll suppresses at most one selection.
                TWHeaderPhoneDropdownFragment.this.scrollPending = false;
                TWHeaderPhoneDropdownFragment.this.userTouched = false;
            }
        });
    }

    @Override
    public final void loadSections(DownloadHelper2.DownloadMode downloadMode) {
        if (((HybridReaderFragment) getParentFragment()) == null) {
            return;
        }
        HybridReaderFragment hybridReaderFragment = (HybridReaderFragment) getParentFragment();
        PageList pageList = ContentManager.getInstance().getPublication(hybridReaderFragment.pageKey);
        long pageListId;
        if (pageList == null) {
            pageListId = 0;
        } else {
            pageListId = pageList.publicationID;
        }
        // A missing publication counts as id 0, and either case ends loading before any view
        // changes, as does a missing parent above.
        if (pageListId == 0) {
            return;
        }
        HybridReaderFragment hybridReaderFragment2 = (HybridReaderFragment) getParentFragment();
        this.publication = ContentManager.getInstance().getPublication(hybridReaderFragment2.pageKey);
        if (this.publication == null) {
            return;
        }
        String title = this.publication.publicationName;
        if (title == null || title.equals("")) {
            getActivity();
            title = this.publication.publicationName;
        }
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
        // Reset on each load, then set only for a 'main' display type with one column or a
        // 'tabletoptimized' layout, both compared ignoring case.
        this.showMainSection = false;
        HybridReaderFragment hybridReaderFragment3 = (HybridReaderFragment) getParentFragment();
        String layoutType = ContentManager.getInstance().getPublication(hybridReaderFragment3.pageKey).layoutType;
        HybridReaderFragment hybridReaderFragment4 = (HybridReaderFragment) getParentFragment();
        if (ContentManager.getInstance().getPublication(hybridReaderFragment4.pageKey).displayType.equalsIgnoreCase("main")) {
            HybridReaderFragment hybridReaderFragment5 = (HybridReaderFragment) getParentFragment();
            if (ContentManager.getInstance().getPublication(hybridReaderFragment5.pageKey).columns == 1 || layoutType.equalsIgnoreCase("tabletoptimized")) {
                this.showMainSection = true;
            }
        }
        List list;
        if (downloadMode == DownloadHelper2.DownloadMode.DownloadModePDF) {
            // The publication id fills the single ? placeholder in the selection.
            String[] strArr = {String.valueOf(pageListId)};
            BaseDao publicationPageDao = TwipeSdk.getInstance().session.publicationPageDao;
            DaoConfig daoConfig = publicationPageDao.config;
            // One row per non-ad category, ordered by the category's first page
            Cursor cursor = publicationPageDao.db.query(daoConfig.tablename, daoConfig.allColumns, "PUBLICATION_ID=? AND PAGE_CATEGORY != 'Ad'", strArr, "PAGE_CATEGORY", null, "MIN(PAGE_NUMBER)");
            // The finally block closes the cursor even when loading throws.
            try {
                list = publicationPageDao.loadAllAndCloseCursor(cursor);
            } finally {
                cursor.close();
            }
        } else {
            HybridReaderFragment hybridReaderFragment6 = (HybridReaderFragment) getParentFragment();
            list = ContentManager.getInstance().getPages(hybridReaderFragment6.pageKey);
        }
        this.catLayout.removeAllViews();
        this.sections = new ArrayList<>();
        this.pageNumbers = new ArrayList<>();
        this.spinnerItems = new ArrayList<>();
        // Skips empty categories and any category already taken, ignoring case, and keeps the
        // first; for pages with categories News, news and Sport this gives the sections News and
        // Sport, and pageNumbers holds the page number of each first occurrence. Categories must
        // be non-null here.
        nextPage:
        for (PageItem pageItem : (List<PageItem>) list) {
            String pageCategory = pageItem.getPageCategory();
            if (pageCategory.isEmpty()) {
                continue;
            }
            TWSection tWSection2 = new TWSection(pageCategory);
            for (TWSection existing : this.sections) {
                if (existing.getTitle().equalsIgnoreCase(pageCategory)) {
                    continue nextPage;
                }
            }
            this.sections.add(tWSection2);
            this.pageNumbers.add(String.valueOf(pageItem.getPageNumber()));
        }
        HybridReaderFragment hybridReaderFragment7 = (HybridReaderFragment) getParentFragment();
        ContentManager.getInstance().getPublication(hybridReaderFragment7.pageKey);
        // Without a main section, zero or one category collapses to a single section titled with
        // the publication name, or with an empty title when that name is null; for example, a
        // publication with only a Sport category shows just its name.
        if (!this.showMainSection && this.sections.size() <= 1) {
            this.sections.clear();
            HybridReaderFragment hybridReaderFragment8 = (HybridReaderFragment) getParentFragment();
            String title2 = ContentManager.getInstance().getPublication(hybridReaderFragment8.pageKey).publicationName;
            if (title2 == null || title2.equals("")) {
                getActivity();
                title2 = this.publication.publicationName == null ? "" : this.publication.publicationName;
            }
            this.sections.add(new TWSection(title2));
        }
        new ArrayList<>();
        // Adds one SectionHolder per section in section order, so spinner positions match indexes
        // in sections.
        for (int i2 = 0; i2 < this.sections.size(); i2++) {
            TWSection tWSection4 = this.sections.get(i2);
            if (this.pageNumbers.size() > i2) {
                String pageNumber = this.pageNumbers.get(i2);
            }
            this.spinnerItems.add(new SectionHolder(tWSection4));
        }
        // The spinner is hidden only when showMainSection is set and no category was found,
        // because otherwise the collapse above leaves one section.
        if (this.spinnerItems.size() > 0) {
            this.spinner.setVisibility(View.VISIBLE);
            setupSpinner();
        } else {
            this.spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public final void scrollToSection(String str) {
        boolean found = false;
        this.userTouched = false;
        // An 'ad' section, in any letter case, returns at once without touching the spinner or
        // calling the superclass.
        if (str.equalsIgnoreCase("ad")) {
            return;
        }
        // For each matching item, scrollPending is set and a ScrollToPositionTask carrying that
        // item's index is posted to run after 300 ms.
        if (!ListUtils.isEmpty(this.spinnerItems)) {
            for (SectionHolder next : this.spinnerItems) {
                if (next.section.getTitle().equalsIgnoreCase(str)) {
                    found = true;
                    this.scrollPending = true;
                    int index = this.spinnerItems.indexOf(next);
                    this.spinner.postDelayed(new ScrollToPositionTask(this, index), 300L);
                }
            }
        }
        // With no match, setupSpinner rebinds the adapter and listeners, which also clears
        // userTouched.
        if (!found) {
            setupSpinner();
        }
        super.scrollToSection(str);
    }
}
