/*
 * Cancels a single page's render work in the viewer's renderer. It first removes and cancels every
 * queued task whose page index matches, then does the same for the first matching running task.
 * The queued pass holds the queue's lock object, while the running pass locks the running-task
 * list itself.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

import java.util.ArrayList;

import unnamed.RenderTaskQueue;
import unnamed.PageData;
import unnamed.RenderTask;
import unnamed.PdfRenderManager;

public final class PageTaskCanceller {
    public final PdfViewer outer;

    public PageTaskCanceller(final PdfViewer viewer) {
        outer = viewer;
    }

    public final void clearPageTasks(final PageData pageData) {
        PdfRenderManager renderer = outer.renderer;
        final int pageIndex = pageData.pageIndex;
        RenderTaskQueue pq = renderer.taskQueue;
        synchronized (pq.lock) {
            // Matches are collected first and removed afterwards, because removing from a
            // collection while a for-each walks it can throw ConcurrentModificationException.
            ArrayList<RenderTask> tasksToDelete = new ArrayList<RenderTask>();
            for (RenderTask task : pq.queuedTasks) {
                if (task.pageIndex == pageIndex) {
                    tasksToDelete.add(task);
                }
            }
            for (RenderTask task : tasksToDelete) {
                pq.queuedTasks.remove(task);
                task.cancel();
            }
            pq.queuedTasks.size();
            pq.runningTasks.size();
        }
        renderer = outer.renderer;
        final int pageIndex2 = pageData.pageIndex;
        pq = renderer.taskQueue;
        synchronized (pq.runningTasks) {
            RenderTask toDelete = null;
            // Only the first running task for the page is taken; any further running tasks for the
            // same page keep running.
            for (RenderTask task : pq.runningTasks) {
                if (task.pageIndex == pageIndex2) {
                    toDelete = task;
                    break;
                }
            }
            if (toDelete != null) {
                pq.runningTasks.remove(toDelete);
                toDelete.cancel();
            }
        }
    }
}
