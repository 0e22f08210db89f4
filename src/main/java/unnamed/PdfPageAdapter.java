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
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer$c;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.e;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Pages are shown one by one or as spreads; in spread mode position 0 holds only page 0 and
 * position n holds pages 2n-1 and 2n.
 */
public final class PdfPageAdapter extends RecyclerView.Adapter {
   public final HashMap pageData = new HashMap();
   public final PageEventListener tapListener = new PageEventListener();
   public final PdfViewer$c viewerCallback;
   public e viewSettings;

   public PdfPageAdapter(e viewSettings, PdfViewer$c viewerCallback) {
      this.setViewSettings(viewSettings);
      this.viewerCallback = viewerCallback;
   }

   public final PageData getPageAt(int position) {
      return (PageData)this.pageData.get(position);
   }

   /**
    * Example with 5 pages in spread mode: position 0 gives {0}, 1 gives {1,2}, 2 gives {3}.
    */
   public final int[] getPageIndices(int position) {
      if (this.viewSettings.b) {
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
    * Any settings change rebinds every row, since the page count and view type depend on it.
    */
   public final void setViewSettings(e viewSettings) {
      this.viewSettings = viewSettings;
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      if (this.viewSettings.b) {
         // Example: 5 pages give 5/2+1 = 3 spreads; 4 pages also give 3, the last holding only
         // page 3.
         return this.pageData.size() / 2 + 1;
      } else {
         return this.pageData.size();
      }
   }

   @Override
   public final int getItemViewType(int position) {
      short viewType;
      if (this.viewSettings.b) {
         viewType = 1;
      } else {
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Before reuse, the pages the view showed are reported to the callback so it can release
      // them.
      PdfViewer$c callback = this.viewerCallback;
      if (!this.viewSettings.b) {
         SinglePageView pageView = (SinglePageView)((PageViewHolder)holder).itemView;
         if (callback != null && pageView.getPageData() != null) {
            callback.a(pageView.getPageData());
         }

         e settings = this.viewSettings;
         if (settings != null) {
            pageView.configure(settings.f, settings.e, settings.d, settings.c);
         }

         // A position with no entry binds null page data.
         pageView.setPageData((PageData)this.pageData.get(position));
         pageView.setTag(position);
      } else {
         DoublePageView spreadView = (DoublePageView)((PageViewHolder)holder).itemView;
         if (callback != null) {
            if (spreadView.getLeftPageData() != null) {
               callback.a(spreadView.getLeftPageData());
            }

            if (spreadView.getRightPageData() != null) {
               callback.a(spreadView.getRightPageData());
            }
         }

         e settings = this.viewSettings;
         if (settings != null) {
            spreadView.configure(settings.f, settings.e, settings.d, settings.c);
         }

         // At position 0 the left index is -1, which is never a key, so the left side is empty.
         PageData leftPage = (PageData)this.pageData.get(position * 2 - 1);
         PageData rightPage = (PageData)this.pageData.get(position * 2);
         spreadView.leftPage = leftPage;
         spreadView.rightPage = rightPage;
         // Both pages report their loading to this spread view.
         PageLoadCallback loadCallback = spreadView.loadCallback;
         if (leftPage != null) {
            leftPage.loadCallback = loadCallback;
         }

         if (rightPage != null) {
            rightPage.loadCallback = loadCallback;
         }

         spreadView.removeAllViews();
         // A missing page is replaced by an empty spacer of the same weight.
         if (spreadView.leftPage == null) {
            View spacer = new View(spreadView.getContext());
            // Width 0 with weight 1 takes half the row; gravity 17 is centered.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
            params.weight = 1.0F;
            params.gravity = 17;
            spreadView.addView(spacer, params);
            spreadView.leftView = spacer;
         } else {
            spreadView.leftView = spreadView.createPageView();
         }

         if (spreadView.rightPage == null) {
            View spacer = new View(spreadView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
            params.weight = 1.0F;
            params.gravity = 17;
            spreadView.addView(spacer, params);
            spreadView.rightView = spacer;
         } else {
            spreadView.rightView = spreadView.createPageView();
         }

         // The layout is rebuilt after both sides are set, so both views must exist before it
         // runs.
         spreadView.updateLayout();
         spreadView.pageRenderer.refresh();
         spreadView.setTag(position);
      }

   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      Object view;
      if (viewType == 0) {
         // Single-page view: an extra page view is created up front and kept as its hidden view.
         view = new SinglePageView(parent.getContext(), this.tapListener, this.viewSettings);
         ((SinglePageView)view).hiddenView = ((PageView) view).createPageView();
      } else {
         view = new DoublePageView(parent.getContext(), this.tapListener, this.viewSettings);
         ((DoublePageView)view).leftBounds = new RectF();
         ((DoublePageView)view).rightBounds = new RectF();
      }

      ((PageView)view).setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      return new PageViewHolder((PageView)view);
   }

   public final class PageEventListener {
      /**
       * Asks the viewer to refresh the visible pages, merging calls that come in close together.
       */
      public final void onPagesVisible(PageData... pages) {
         PdfViewer$c callback;
         if ((callback = PdfPageAdapter.this.viewerCallback) != null) {
            PdfViewer viewer;
            if ((viewer = callback.this$0).b != null && PdfViewer.b(viewer, pages)) {
               PageRefreshTask task = new PageRefreshTask(viewer, pages);
               TaskDebouncer debouncer = viewer.e;
               debouncer.getClass();
               long now = System.currentTimeMillis();
               // Runs the task at once only when the previous request is older than the interval.
               if (debouncer.lastScheduleTime < 0L) {
                  // First request after idle: remember the time and run after the delay.
                  debouncer.lastScheduleTime = now;
                  debouncer.timer = new Timer(debouncer.threadName);
                  debouncer.timer.schedule(task, (long)debouncer.delay);
               } else if (now - debouncer.lastScheduleTime < (long)debouncer.interval) {
                  // Request within the interval: the pending run is replaced, so only the latest
                  // pages are refreshed.
                  debouncer.timer.cancel();
                  debouncer.timer = new Timer(debouncer.threadName);
                  debouncer.timer.schedule(task, (long)debouncer.delay);
               } else {
                  // Request after the interval has passed: the state resets and the refresh runs
                  // at once on the caller's thread.
                  debouncer.lastScheduleTime = -1L;
                  debouncer.timer.cancel();
                  task.run();
               }
            }

         }
      }

      /**
       * Tap on a page: opens the article lightbox for the tapped area, or failing that its first
       * ad link, then records the page index.
       */
      public final void onTap(int index, PointF point) {
         PdfViewer$c callback;
         if ((callback = PdfPageAdapter.this.viewerCallback) != null) {
            ReaderSurface surface;
            if ((surface = callback.this$0.c.b) != null) {
               ReaderPageController controller = surface.surfaceView.gestureHandler.this$0;
               ReaderPageFragment fragment = controller.currentFragment;
               if (fragment != null) {
                  PageList pages = ReaderData.get().findPages(fragment.pageKey);
                  tap: {
                     // An index outside the page list skips lookup but still records it as the
                     // last tapped page.
                     if (pages != null && ((ArrayList)pages.getPages()).size() > index && index >= 0) {
                        PageItem page = (PageItem)((ArrayList)pages.getPages()).get(index);
                        fragment.getContext();
                        synchronized(CoroutineRunner.class) {
                        }
                        int width = ReaderConfig.getInstance().pageSize.width;
                        int height = ReaderConfig.getInstance().pageSize.height;
                        // The point is a fraction of the page; e.g. x 0.5 on a width of 1000 gives
                        // 500.
                        double x = point.x * width;
                        double y = point.y * height;
                        // Content areas of this page that contain the tapped point.
                        String where = "WHERE PUBLICATION_ID = " + page.getPublicationId() + " AND PUBLICATION_PAGE_ID = " + page.getPublicationPageId()
                              + " AND START_X < " + x + " AND START_Y < " + y + " AND " + x
                              + " < (START_X + WIDTH) AND " + y + " < (START_Y + HEIGHT)";
                        List links = null;
                        PageStats area;
                        try {
                           ArrayList areas = DatabaseProvider.getInstance().session.pageAreaDao.queryWhere(where, null);
                           areas.size();
                           for (PageStats candidate : (ArrayList<PageStats>)areas) {
                              Integer pageIndex = candidate.pageIndex;
                           }

                           if (areas.size() > 0) {
                              // When two areas overlap the point, the one with the lower sort
                              // order wins.
                              if (areas.size() == 2) {
                                 area = (PageStats)areas.get(0);
                                 PageStats other = (PageStats)areas.get(1);
                                 if (area.sortOrder.intValue() > other.sortOrder.intValue()) {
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

                        if (area != null) {
                           int contentId = area.contentId;
                           fragment.getContext();
                           ContentItemDao dao = DatabaseProvider.getInstance().session.contentItemDao;
                           ArrayList adLinks = new ArrayList();
                           dao.getClass();
                           DaoQuery query = new DaoQuery<>(dao);
                           query.where(ContentItemDao.Properties.ContentID.eq(contentId));
                           for (Photo item : (ArrayList<Photo>)query.list()) {
                              // Only items typed "ad/url" count as links, compared without regard
                              // to case.
                              if ("ad/url".equalsIgnoreCase(item.type)) {
                                 adLinks.add(item);
                              }
                           }

                           links = adLinks;
                        }

                        lightbox: {
                           if (area != null) {
                              int contentId = area.contentId;
                              fragment.getContext();
                              if (ImageUrls.findContent(contentId) != null) {
                                 int mainId = area.contentId;
                                 fragment.getContext();
                                 Photo mainContent = ImageUrls.findMainContent(mainId);
                                 String text;
                                 // Content without main text opens the lightbox only when it has
                                 // exactly one item.
                                 if (mainContent == null || (text = mainContent.text) == null || text.length() == 0) {
                                    ArrayList items = ImageUrls.findContentItems(area.contentId, fragment.getContext());
                                    if (items == null || items.size() != 1) {
                                       break lightbox;
                                    }
                                 }

                                 int articleId = area.contentId;
                                 Long pageId = page.getPublicationPageId();
                                 Long publicationId = page.getPublicationId();
                                 page.getPageNumber();
                                 Fragment parentFragment = fragment.getParentFragment();
                                 // Without the reader root as parent no navigation happens, and
                                 // the link fallback is skipped too.
                                 if (!(parentFragment instanceof ReaderRootFragment)) {
                                    break tap;
                                 }

                                 Fragment root = (ReaderRootFragment)parentFragment;
                                 ArticleLightBoxFragmentArguments arguments = new ArticleLightBoxFragmentArguments(articleId, publicationId.intValue(), pageId.intValue());
                                 root.getClass();
                                 Fragment lightBox = new ArticleLightBoxFragment();
                                 Bundle bundle = new Bundle();
                                 bundle.putParcelable(".ArticleLightBoxFragment.KEY_ARGUMENTS", arguments);
                                 lightBox.setArguments(bundle);
                                 FragmentTransaction transaction = root.getChildFragmentManager().beginTransaction();
                                 transaction.add(R.id.fragment_container, lightBox, "lightbox");
                                 // Animations set after add still apply, since the transaction is
                                 // only committed at the end.
                                 transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                                 transaction.addToBackStack("lightbox");
                                 transaction.commit();
                                 break tap;
                              }
                           }
                        }

                        // Only the first ad link is opened.
                        if (links != null && links.size() > 0) {
                           String url = ((Photo)links.get(0)).url;
                           ArticleWebViewArguments arguments = new ArticleWebViewArguments(url);
                           Fragment parentFragment = fragment.getParentFragment();
                           if (parentFragment instanceof ReaderRootFragment) {
                              ((ReaderRootFragment)parentFragment).showArticleWebView(arguments);
                           }
                        } else {
                           fragment.getContext();
                           synchronized(CoroutineRunner.class) {
                           }
                        }
                     }
                  }

                  controller.lastTappedPage = index;
               }
            }
         }
      }
   }
}
