/*
 * Pager adapter that creates one TemplateWebView per page record, configures it and starts its
 * article load on a new thread. Each created view is kept in webViews under its position and
 * removed again in destroyItem. Each view is also returned as its own page key.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class WebPagerAdapter extends PagerAdapter {
    public ArrayList items;
    public TemplateWebView.Listener listener;
    public LinkedHashMap<Integer, TemplateWebView> webViews;

    public final PageStats getItem(int i) {
        ArrayList arrayList = this.items;
        // A null list, or an index at or past the end, gives null; a negative index reaches
        // ArrayList.get and throws.
        if (arrayList != null && i < arrayList.size()) {
            return (PageStats) arrayList.get(i);
        }
        return null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        View object = (View) obj;
        this.webViews.remove(Integer.valueOf(position));
        container.removeView(object);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // position must name an existing item, since a null record fails at its contentID.
        PageStats pageStats = getItem(position);
        TemplateWebView templateWebView = new TemplateWebView(context);
        int key = pageStats.contentID;
        templateWebView.getContext();
        // The content id from findContent is narrowed to int before the main content is looked up.
        int contentId = (int) ImageUrls.findContent(key).contentId;
        templateWebView.getContext();
        templateWebView.content = ImageUrls.findMainContent(contentId);
        long publicationPageId = pageStats.publicationPageID;
        templateWebView.getContext();
        TwipeSdk.getInstance().session.publicationPageDao.load(publicationPageId);
        templateWebView.images = ImageUrls.findImages(pageStats.contentID, templateWebView.getContext());
        long publicationId = pageStats.publicationID;
        templateWebView.getContext();
        PublicationDates.findPageList(publicationId);
        templateWebView.config = pageStats;
        templateWebView.getSettings().setJavaScriptEnabled(true);
        templateWebView.getSettings().setAllowFileAccess(true);
        templateWebView.setWebViewClient(new TemplateWebViewClient(templateWebView));
        templateWebView.setWebChromeClient(new TouchEventChromeClient(templateWebView, this.listener));
        new Thread(new ArticleLoadRunnable(templateWebView)).start();
        templateWebView.handler = new Handler();
        templateWebView.setListener(this.listener);
        // -1 is MATCH_PARENT, so the page fills the pager in both directions.
        templateWebView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.addView(templateWebView);
        // webViews must be assigned by the owner before the first page is created; an existing
        // entry is replaced if a position is reused.
        this.webViews.put(position, templateWebView);
        return templateWebView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity works here because instantiateItem returns the view itself as the key.
        return view == obj;
    }
}
