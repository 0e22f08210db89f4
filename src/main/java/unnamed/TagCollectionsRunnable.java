/*
 * A Runnable that carries a context, a force-reload flag and a fetch listener, and when run passes
 * them unchanged to l_2.c on whichever thread runs it.
 */
package unnamed;

import android.content.Context;

import com.batch.android.BatchTagCollectionsFetchListener;
import com.batch.android.l_2;

public final class TagCollectionsRunnable implements Runnable {
   public final Context context;

   public final BatchTagCollectionsFetchListener listener;
   public final boolean forceReload;

   public TagCollectionsRunnable(Context context, boolean forceReload, BatchTagCollectionsFetchListener listener) {
      this.context = context;
      this.forceReload = forceReload;
      this.listener = listener;
   }

   @Override
   public final void run() {
      l_2.c(context, forceReload, listener);
   }
}
