/*
 * Holds the state of a connection to the in-app review service: context, connector, bind intent,
 * pending tasks and the remote tasks attached to the binder. Handlers are shared across the
 * process through a static map keyed by service class name. Each handler runs on its own
 * HandlerThread, created the first time that name is asked for. failAllPendingTasks fails every
 * attached TaskCompletionSource with a RemoteException and empties the set, holding
 * attachedRemoteTasksLock while it does.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {
   /**
    * Guarded by synchronizing on the map itself, and shared by every instance in the process.
    */
   public static final HashMap handlers = new HashMap();

   public final Context context;
   public final ServiceConnector connector;
   public final String serviceClassName;
   public final Intent bindIntent;
   public final ArrayList pendingTasks = new ArrayList();
   @GuardedBy("attachedRemoteTasksLock")
   public final HashSet attachedRemoteTasks = new HashSet();
   /**
    * The lock that the GuardedBy annotations on attachedRemoteTasks and connectionCount refer to.
    */
   public final Object attachedRemoteTasksLock = new Object();
   public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient(this);
   @GuardedBy("attachedRemoteTasksLock")
   public final AtomicInteger connectionCount = new AtomicInteger(0);
   public final WeakReference weakListener;
   public boolean bound;
   @Nullable
   public RemoteReviewService remoteService;
   @Nullable
   public ReviewServiceBinding serviceConnection;

   public ReviewServiceConnection(Context context, ServiceConnector connector, Intent bindIntent) {
      this.context = context;
      this.connector = connector;
      // The service name is fixed, so every instance maps to the same entry in the handlers map.
      this.serviceClassName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
      this.bindIntent = bindIntent;
      this.weakListener = new WeakReference(null);
   }

   // One shared handler thread per service name.
   public final Handler getHandler() {
      // Checking and inserting under the map's lock means concurrent callers create only one
      // thread per name.
      HashMap handlers = ReviewServiceConnection.handlers;
      Handler handler;
      synchronized(handlers) {
         if (!handlers.containsKey(this.serviceClassName)) {
            // Priority 10 is THREAD_PRIORITY_BACKGROUND. The thread must be started before
            // getLooper, which waits for the thread's looper to be ready.
            HandlerThread thread = new HandlerThread(this.serviceClassName, 10);
            thread.start();
            handlers.put(this.serviceClassName, new Handler(thread.getLooper()));
         }

         handler = (Handler) handlers.get(this.serviceClassName);
      }

      return handler;
   }

   public final void failAllPendingTasks() {
      synchronized(this.attachedRemoteTasksLock) {
         Iterator iterator = this.attachedRemoteTasks.iterator();

         // trySetException leaves any task that has already completed unchanged.
         while(iterator.hasNext()) {
            ((TaskCompletionSource) iterator.next()).trySetException(new RemoteException(String.valueOf(this.serviceClassName).concat(" : Binder has died.")));
         }

         // Clearing drops the references after the tasks are failed, so a later call finds an
         // empty set.
         this.attachedRemoteTasks.clear();
      }
   }
}
