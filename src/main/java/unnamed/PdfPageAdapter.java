/*
 * A RecyclerView adapter that shows PDF pages, either one page per item or as two-page spreads,
 * depending on viewSettings.dualPage. Page data sits in pageData, keyed by page index.
 * getItemCount, getPageIndices and onBindViewHolder all use the same spread layout: position 0
 * holds page 0 alone, and position p holds pages 2p-1 and 2p. Every view shares the inner
 * PageEventListener. That listener debounces visibility refreshes through the viewer, and it turns
 * a tap into a database lookup of the content area under it, which can open an article lightbox or
 * an ad web view.
 */
package unnamed;

import android.database.sqlite.SQLiteException;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.internal.ui.lightbox.root.ArticleLightBoxFragmentArguments;
import com.ixtazo.twipe_sdk.internal.ui.web.ArticleWebViewArguments;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PageTaskCanceller;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public final class PdfPageAdapter extends RecyclerView.Adapter {
   /**
    * Keyed by the Integer page index, autoboxed on get. Its size is treated as the page count
    * everywhere below.
    */
   public final HashMap pageData = new HashMap();
   /**
    * One listener instance is handed to every page view this adapter creates.
    */
   public final PageEventListener tapListener = new PageEventListener();
   /**
    * May be null; each use checks it before calling through.
    */
   public final PageTaskCanceller viewerCallback;
   /**
    * Read on every count, view-type and bind call; replace it through setViewSettings so the list
    * is refreshed.
    */
   public PdfViewerSettings viewSettings;

   public PdfPageAdapter(PdfViewerSettings viewSettings, PageTaskCanceller viewerCallback) {
      this.setViewSettings(viewSettings);
      this.viewerCallback = viewerCallback;
   }

   /**
    * Returns null when no page is stored at that index.
    */
   public final PageData getPageAt(int position) {
      return (PageData)this.pageData.get(position);
   }

   /**
    * Example in dual mode with 5 pages: position 0 gives {0}, 1 gives {1,2} and 2 gives {3,4}.
    * With 4 pages, position 2 gives only {3}, because 4 is not below the size.
    */
   public final int[] getPageIndices(int position) {
      if (this.viewSettings.dualPage) {
         if (position == 0) {
            return new int[]{0};
         } else if (position * 2 < this.pageData.size()) {
            return new int[]{position * 2 - 1, position * 2};
         } else {
            return new int[]{position * 2 - 1};
         }
      } else {
         return new int[]{position};
      }
   }

   /**
    * notifyDataSetChanged is needed because the mode changes the item count and view type of every
    * position; the constructor also goes through here.
    */
   public final void setViewSettings(PdfViewerSettings viewSettings) {
      this.viewSettings = viewSettings;
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      // size/2 + 1 counts page 0 alone plus the pairs after it. 4 pages give 3 items
      // ({0},{1,2},{3}), and 5 pages also give 3 ({0},{1,2},{3,4}). With no pages it still reports
      // one item.
      if (this.viewSettings.dualPage) {
         return this.pageData.size() / 2 + 1;
      } else {
         return this.pageData.size();
      }
   }

   @Override
   public final int getItemViewType(int position) {
      short viewType;
      // Type 1 builds a spread view and type 0 a single page in onCreateViewHolder; every position
      // shares one type at a time.
      if (this.viewSettings.dualPage) {
         viewType = 1;
      } else {
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Both branches follow the same order. They cancel pending work for whatever pages the
      // recycled view showed before, then apply the zoom settings, then attach the new page data.
      PageTaskCanceller callback = this.viewerCallback;
      if (!this.viewSettings.dualPage) {
         PdfPageView pageView = (PdfPageView)((PageViewHolder)holder).itemView;
         // A freshly created view has no page data yet, so there is nothing to clear.
         if (callback != null && pageView.getPageData() != null) {
            callback.clearPageTasks(pageView.getPageData());
         }

         PdfViewerSettings settings = this.viewSettings;
         if (settings != null) {
            pageView.applyTransform(settings.maxZoom, settings.midZoom, settings.minZoom, settings.doubleTapEnabled);
         }

         pageView.setPageData((PageData)this.pageData.get(position));
         pageView.setTag(position);
      } else {
         DualPageView spreadView = (DualPageView)((PageViewHolder)holder).itemView;
         if (callback != null) {
            if (spreadView.getLeftPageData() != null) {
               callback.clearPageTasks(spreadView.getLeftPageData());
            }

            if (spreadView.getRightPageData() != null) {
               callback.clearPageTasks(spreadView.getRightPageData());
            }
         }

         PdfViewerSettings settings = this.viewSettings;
         if (settings != null) {
            spreadView.applyTransform(settings.maxZoom, settings.midZoom, settings.minZoom, settings.doubleTapEnabled);
         }

         // For position 0 the index is -1, and at the end 2p can be past the last page.
         // HashMap.get returns null for both, so that side becomes a spacer.
         PageData leftPage = (PageData)this.pageData.get(position * 2 - 1);
         PageData rightPage = (PageData)this.pageData.get(position * 2);
         spreadView.leftPage = leftPage;
         spreadView.rightPage = rightPage;
         // The spread view receives load events for both of its pages.
         PageLoadCallback loadCallback = spreadView;
         if (leftPage != null) {
            leftPage.loadCallback = loadCallback;
         }

         if (rightPage != null) {
            rightPage.loadCallback = loadCallback;
         }

         // Starts each bind from an empty layout, so children from an earlier bind are not kept
         // alongside the new ones.
         spreadView.removeAllViews();
         // A missing page is replaced by an empty spacer of the same weight.
         if (spreadView.leftPage == null) {
            View spacer = new View(spreadView.getContext());
            // Width 0 with weight 1 gives the spacer its share of the row by weight; -2 is
            // WRAP_CONTENT and gravity 17 is CENTER.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
            params.weight = 1.0F;
            params.gravity = 17;
            spreadView.addView(spacer, params);
            spreadView.leftOverlay = spacer;
         } else {
            spreadView.leftOverlay = spreadView.addLoadingView();
         }

         if (spreadView.rightPage == null) {
            View spacer = new View(spreadView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
            params.weight = 1.0F;
            params.gravity = 17;
            spreadView.addView(spacer, params);
            spreadView.rightOverlay = spacer;
         } else {
            spreadView.rightOverlay = spreadView.addLoadingView();
         }

         // Layout is updated only after both sides exist, and the view then refreshes its content.
         spreadView.updateLayout();
         spreadView.refresh();
         spreadView.setTag(position);
      }

   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      Object view;
      // viewType comes from getItemViewType. Type 0 builds a single page whose loading view is
      // kept as hiddenView. Other values build a spread with empty left and right bounds. Either
      // view is set to MATCH_PARENT (-1) in both directions.
      if (viewType == 0) {
         view = new PdfPageView(parent.getContext(), this.tapListener, this.viewSettings);
         ((PdfPageView)view).hiddenView = ((PageViewBase) view).addLoadingView();
      } else {
         view = new DualPageView(parent.getContext(), this.tapListener, this.viewSettings);
         ((DualPageView)view).leftBounds = new RectF();
         ((DualPageView)view).rightBounds = new RectF();
      }

      ((PageViewBase)view).setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      return new PageViewHolder((PageViewBase)view);
   }

   /**
    * Receives callbacks from the page views: onPagesVisible for pages coming into view and onTap
    * for taps. Both do nothing when the adapter has no viewer callback.
    */
   public final class PageEventListener {
      public final PdfPageAdapter viewer = PdfPageAdapter.this;

      public final void onPagesVisible(PageData... pages) {
         PageTaskCanceller callback;
         if ((callback = PdfPageAdapter.this.viewerCallback) != null) {
            PdfViewer viewer;
            // A refresh is queued only when the renderer exists and every given page is still
            // among the viewer's current pages.
            if ((viewer = callback.outer).renderer != null && viewer.containsAllCurrentPages(pages)) {
               PageRefreshTask task = new PageRefreshTask(viewer, pages);
               Debouncer debouncer = viewer.debouncer;
               debouncer.getClass();
               // A negative lastScheduleTime means nothing is pending, so the task is scheduled
               // after delay and the time is recorded. A call within interval of that recorded
               // time cancels the pending timer and schedules the newer task, without moving the
               // recorded time. Example with interval 500 and delay 200: calls at 0 and 300 each
               // schedule a run, and a call at 600 runs at once.
               long now = System.currentTimeMillis();
               // Runs the task at once only when the previous request is older than the interval.
               if (debouncer.lastScheduleTime < 0L) {
                  debouncer.lastScheduleTime = now;
                  debouncer.timer = new Timer(debouncer.threadName);
                  debouncer.timer.schedule(task, (long)debouncer.delay);
               } else if (now - debouncer.lastScheduleTime < (long)debouncer.interval) {
                  // A cancelled Timer cannot schedule again, so each reschedule needs a new Timer
                  // and therefore a new thread.
                  debouncer.timer.cancel();
                  debouncer.timer = new Timer(debouncer.threadName);
                  debouncer.timer.schedule(task, (long)debouncer.delay);
               } else {
                  debouncer.lastScheduleTime = -1L;
                  debouncer.timer.cancel();
                  // Runs synchronously on the caller's thread, unlike the scheduled paths, which
                  // run on the timer thread named threadName.
                  task.run();
               }
            }

         }
      }

      /**
       * Finds the tapped page in the reader fragment's publication, scales the point to page size
       * and looks up the content area under it. An area with article content opens the article
       * lightbox. Otherwise the first ad/url item, if there is one, opens a web view. An index out
       * of range or a missing publication skips all of this, but lastTappedPage is still set
       * whenever the reader fragment exists.
       */
      public final void onTap(int index, PointF point) {
         PageTaskCanceller callback;
         if ((callback = PdfPageAdapter.this.viewerCallback) != null) {
            FragmentTapCallback surface;
            if ((surface = callback.outer.pageTracker.tapCallback) != null) {
               HtmlPageFragment controller = surface.fragment;
               HybridReaderFragment fragment = controller.readerFragment;
               if (fragment != null) {
                  PageList pages = ContentManager.getInstance().getPublication(fragment.pageKey);
                  tap: {
                     // Checks both ends of the range before reading the page list as an ArrayList.
                     if (pages != null && ((ArrayList)pages.getPages()).size() > index && index >= 0) {
                        PageItem page = (PageItem)((ArrayList)pages.getPages()).get(index);
                        fragment.getContext();
                        synchronized(PdfPageAdapter.class) {
                        }
                        // The point is multiplied by the stored page size, so (0.5, 0.25) on a
                        // 1000 by 1600 page becomes x=500 and y=400.
                        int width = AppStateHolder.getInstance().contentStore.pageSize.width;
                        int height = AppStateHolder.getInstance().contentStore.pageSize.height;
                        double x = point.x * width;
                        double y = point.y * height;
                        // Content areas of this page that contain the tapped point.
                        String where = "WHERE PUBLICATION_ID = " + page.getPublicationId() + " AND PUBLICATION_PAGE_ID = " + page.getPublicationPageId()
                              + " AND START_X < " + x + " AND START_Y < " + y + " AND " + x
                              + " < (START_X + WIDTH) AND " + y + " < (START_Y + HEIGHT)";
                        // Holds the ad/url items of the tapped area, and stays null when no area
                        // is found.
                        List links = null;
                        PageStats area;
                        try {
                           // A SQLiteException from this query is treated as no area found rather
                           // than being propagated.
                           ArrayList areas = (ArrayList) TwipeSdk.getInstance().session.publicationPageContentDao.queryRaw(where);
                           areas.size();
                           for (PageStats candidate : (ArrayList<PageStats>)areas) {
                              Integer pageIndex = candidate.order;
                           }

                           // When exactly two areas contain the point, the one with the lower
                           // order wins, and a tie keeps the first. With one area, or three or
                           // more, the first row is used.
                           if (areas.size() > 0) {
                              if (areas.size() == 2) {
                                 area = (PageStats)areas.get(0);
                                 PageStats other = (PageStats)areas.get(1);
                                 if (area.order.intValue() > other.order.intValue()) {
                                    area = other;
                                 }
                              } else {
                                 area = (PageStats)areas.get(0);
                              }
                           } else {
                              area = null;
                           }
                        } catch (SQLiteException exception) {
                           new TWApiException(exception.getMessage());
                           area = null;
                        }

                        // Collects the items of the area's content whose contentType is ad/url,
                        // ignoring case.
                        if (area != null) {
                           int contentId = area.contentID;
                           fragment.getContext();
                           ContentItemDao dao = TwipeSdk.getInstance().session.contentItemDao;
                           ArrayList adLinks = new ArrayList();
                           dao.getClass();
                           QueryBuilder query = new QueryBuilder<>(dao);
                           query.where(ContentItemDao.Properties.ContentID.eq(contentId));
                           for (ContentItemRecord item : (ArrayList<ContentItemRecord>)query.list()) {
                              if ("ad/url".equalsIgnoreCase(item.contentType)) {
                                 adLinks.add(item);
                              }
                           }

                           links = adLinks;
                        }

                        // The lightbox opens only when the content exists and either its main
                        // content has non-empty HTML text or it has exactly one content item.
                        // Otherwise control falls through to the ad-link check.
                        lightbox: {
                           if (area != null) {
                              int contentId = area.contentID;
                              fragment.getContext();
                              if (ImageUrls.findContent(contentId) != null) {
                                 int mainId = area.contentID;
                                 fragment.getContext();
                                 ContentItemRecord mainContent = ImageUrls.findMainContent(mainId);
                                 String text;
                                 if (mainContent == null || (text = mainContent.htmlText) == null || text.length() == 0) {
                                    ArrayList items = ImageUrls.findContentItems(area.contentID, fragment.getContext());
                                    if (items == null || items.size() != 1) {
                                       break lightbox;
                                    }
                                 }

                                 int articleId = area.contentID;
                                 Long pageId = page.getPublicationPageId();
                                 Long publicationId = page.getPublicationId();
                                 page.getPageNumber();
                                 Fragment parentFragment = fragment.getParentFragment();
                                 // Without a ReaderRootFragment parent nothing opens, and the
                                 // ad-link step is skipped as well.
                                 if (!(parentFragment instanceof ReaderRootFragment)) {
                                    break tap;
                                 }

                                 Fragment root = (ReaderRootFragment)parentFragment;
                                 ArticleLightBoxFragmentArguments arguments = new ArticleLightBoxFragmentArguments(articleId, publicationId.intValue(), pageId.intValue());
                                 root.getClass();
                                 // The lightbox is created by class name through the child
                                 // fragment factory, and its arguments go in a Bundle under
                                 // .ArticleLightBoxFragment.KEY_ARGUMENTS.
                                 Fragment lightBox = root.getChildFragmentManager().getFragmentFactory().instantiate(root.requireContext().getClassLoader(), "unnamed.ArticleLightBoxFragment");
                                 Bundle bundle = new Bundle();
                                 bundle.putParcelable(".ArticleLightBoxFragment.KEY_ARGUMENTS", arguments);
                                 lightBox.setArguments(bundle);
                                 // Added to fragment_container with tag lightbox and pushed onto
                                 // the back stack, so Back removes it.
                                 FragmentTransaction transaction = root.getChildFragmentManager().beginTransaction();
                                 transaction.add(R.id.fragment_container, lightBox, "lightbox");
                                 transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                                 transaction.addToBackStack("lightbox");
                                 transaction.commit();
                                 // Once the lightbox is shown, the ad-link step is skipped.
                                 break tap;
                              }
                           }
                        }

                        // Only the first ad link is opened, in the reader root's web view, and
                        // only when that parent is a ReaderRootFragment.
                        if (links != null && links.size() > 0) {
                           String url = ((ContentItemRecord)links.get(0)).contentItemUrl;
                           ArticleWebViewArguments arguments = new ArticleWebViewArguments(url);
                           Fragment parentFragment = fragment.getParentFragment();
                           if (parentFragment instanceof ReaderRootFragment) {
                              ((ReaderRootFragment)parentFragment).showArticleWebView(arguments);
                           }
                        } else {
                           fragment.getContext();
                           synchronized(PdfPageAdapter.class) {
                           }
                        }
                     }
                  }

                  // Recorded for every tap that reaches the reader fragment, whether or not
                  // anything opened.
                  controller.lastTappedPage = index;
               }
            }
         }
      }
   }
}
