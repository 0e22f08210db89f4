/*
 * Queues PDF page render requests and turns each into a bitmap. enqueue wraps a request in a
 * RenderingTask and adds it to a priority queue; the constructor hands this object to a
 * TaskLoopRunnable on a one-thread executor; a task's run() renders through PdfPageRenderer and
 * passes the PagePart to the listener or posts a failure to the viewer. Tasks are equal when page
 * and bounds match and are ordered by priority, lowest value at the head. cancelTasks prunes the
 * queue, optionally sparing thumbnails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtazo.twipe_sdk.modules.reader_v4.exception.PageRenderingException;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

public final class TaskQueueExecutor {

  /**
   * Without a comparator the queue orders elements by their own compareTo, so each element added
   * must be Comparable; its iterator does not follow priority order.
   */
  public final PriorityBlockingQueue<Runnable> taskQueue = new PriorityBlockingQueue<>();
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final ViewerBridge.RenderListener listener;
  public final PdfPageRenderer renderer;
  /**
   * Only read here: a request equal to it is not queued, and while it is null nothing matches it.
   */
  public RenderingTask lastTask;
  public com.ixtazo.twipe_sdk.modules.reader_v4.view.e view;

  public TaskQueueExecutor(PdfPageRenderer renderer, com.ixtazo.twipe_sdk.modules.reader_v4.view.e view, ViewerBridge.RenderListener listener) {
      this.listener = listener;
    this.renderer = renderer;
			  this.view = view;
    // Submitted once per instance, to the executor's single worker thread.
    executor.execute(new TaskLoopRunnable(this));
  }

  /**
   * Synchronized so two callers cannot both pass the duplicate check for the same task; r and c
   * become the task's pageWidth and pageHeight, and b, x and y its tile index, row and column.
   */
  public synchronized void enqueue(int page, float r, float c, RectF pageRect, boolean thumb, int b, int x, int y, long priority) {
    // debug label with the time of the request
    String label = null;
    // When view.g is set, the label is unpadded minutes and seconds joined by a colon, prefixed
    // "IMG " for thumbnails; otherwise it stays null.
    if (view.g) {
	    Date now = new Date();
	    label = now.getMinutes() + ":" + now.getSeconds();
	    if (thumb) label = "IMG " + label;
    }
    RenderingTask task = new RenderingTask(r, c, pageRect, page, thumb, b, x, y, priority, label);
    // contains uses equals, so a request for an already queued page and bounds is dropped even if
    // its priority or size differ, not reprioritized.
    if (!taskQueue.contains(task) && !task.equals(lastTask)) {
	      taskQueue.size();
	      taskQueue.add(task);
	      return;
    }
    taskQueue.size();
  }
  /**
   * Removes all queued tasks, or only the non-thumbnail rendering tasks when {@code all} is false.
   */
  public void cancelTasks(boolean all) {
    for (Iterator<Runnable> it = taskQueue.iterator(); it.hasNext(); ) {
      Runnable runnable = it.next();
      // && binds tighter than ||, so the test reads: all, or a RenderingTask that is not a
      // thumbnail; other runnables survive when all is false.
      if (all || runnable instanceof RenderingTask && !((RenderingTask) runnable).thumb) {
        it.remove();
      }
    }
  }
  /**
   * Inner class, so each task uses the outer instance's renderer, listener and view. Ordering uses
   * priority alone while equality uses page and bounds alone, so equal tasks may sort apart.
   */
  public final class RenderingTask implements Runnable, Comparable {

	  /**
	   * The page to be rendered
	   */
	  public final int page;

	  /**
	   * dimensions of target bitmap
	   */
	  public final float pageHeight;
	  /**
	   * Rounded to whole pixels in render(); a size that rounds to 0, such as 0.4, skips
	   * rendering.
	   */
	  public final float pageWidth;

	  /**
	   * Corresponding rectangle, in fractions of the whole page.
	   */
	  public final RectF bounds;

	  /**
	   * Ordering key of the task in the queue.
	   */
	  public final long priority;

	  /**
	   * whether this task renders a thumbnail
	   */
	  public final boolean thumb;

		  /**
		   * These three are only copied into the resulting PagePart.
		   */
		  public final int tileIndex;
		  public final int tileRow;
		  public final int tileColumn;
		  /**
		   * Null unless view.g was set when the task was enqueued.
		   */
		  public final String label;

		  /**
		   * Width comes before height here; enqueue passes r then c in that order.
		   */
		  public RenderingTask(float pageWidth, float pageHeight,
					   RectF bounds,
					   int page,
					   boolean thumb,
					   int i, int j, int k,
					   @Nullable long priority,
					   String label
	  ) {
		this.page = page;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.bounds = bounds;
		this.thumb = thumb;
		this.tileIndex = i;
		this.tileRow = j;
		this.tileColumn = k;
		this.priority = priority;
		this.label = label;
	  }

	  /**
	   * Draws directly on the given bitmap, which Canvas requires to be mutable; non-thumbnails
	   * get a black frame of stroke 4 inset by 4 pixels, and a non-empty label gets a white box
	   * with 50-pixel text near the centre.
	   */
	  public void drawLabel(Bitmap bitmap) {
		  Canvas canvas = new Canvas(bitmap);
		  int width = Math.round(bitmap.getWidth());
		  int height = Math.round(bitmap.getHeight());
		  Paint paint = new Paint();
		  paint.setStyle(Paint.Style.STROKE);
		  paint.setColor(Color.BLACK);
		  paint.setStrokeWidth(4f);
		  if (!thumb) canvas.drawRect(4, 4, width - 4, height - 4, paint);

		  String label = this.label;
		  if (label.length() > 0) {
			  Paint bgPaint = new Paint();
			  bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			  bgPaint.setColor(Color.WHITE);
			  // Each character gets 13 pixels of half-width: a 4-character label gives a box from
			  // width/2-56 to width/2+52 and from height/2-45 to height/2+5, around text whose
			  // baseline is height/2.
			  canvas.drawRect(width / 2 - 4 - label.length() * 52 / 4, height / 2 - 45, width / 2 + label.length() * 52 / 4, height/ 2 +  5, bgPaint);

			  Paint textPaint = new Paint(paint);
			  textPaint.setColor(thumb ? Color.RED : Color.BLACK);
			  textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			  textPaint.setTextSize(50);
			  canvas.drawText(label, width / 2 - label.length() * 52 / 4, height / 2, textPaint);
		  }
	  }
	  /**
	   * Renders the requested bitmap on a calling thread.
	   */
		  public PagePart render() throws PageRenderingException {
			  // With either rounded side 0, e.g. pageHeight 0.3, the method returns null before
			  // reaching the renderer.
			  final int pageH = Math.round(pageHeight);
			  final int pageW = Math.round(pageWidth);

		  // Do not render empty pdf pages
		  if (pageW == 0 || pageH == 0) {
			  return null;
		  }

		  Matrix matrix = new Matrix();
		  RectF pRect = new RectF();
		  Rect bRect = new Rect();

		  // resize the outer bounds to the requested page size
		  matrix.reset();
		  // Translating by the bounds' top-left in pixels and scaling by the inverse bounds size
		  // makes the requested area fill the output. Example: pageW 1000, pageH 800, bounds
		  // (0.5,0.5,1,1) translate by (-500,-400), scale by 2, so the page rect becomes
		  // (-1000,-800,1000,800).
		  matrix.postTranslate(-bounds.left * pageW, -bounds.top * pageH);
		  matrix.postScale(1 / bounds.width(), 1 / bounds.height());
		  pRect.set(0, 0, pageW, pageH);
		  matrix.mapRect(pRect);
		  pRect.round(bRect);

		  BitmapHolder bitmap;
		  try {
			  // Render the page
			  bitmap = renderer.renderPageBitmap(pageW, pageH, page, bRect);
		  } catch (OutOfMemoryError oom) {
				  ViewerBridge pageIndices = listener.viewerBridge;
				  PdfViewer.b indices = pageIndices.pageIndices;
				  RenderCanceller canceller = pageIndices.canceller;
				  canceller.thumbnailNumbers.size();
				  canceller.mediumNumbers.size();
			  //render only range
				  int left = -1, right = -1;
				  PdfViewer pdfViewer = indices.this$0;
				  List<PageData> localPages = PdfViewer.c(pdfViewer);
				  if (localPages.size() > 0) left = localPages.get(0).number;
				  if (localPages.size() > 1) right = ((PageData) CollectionHelper.elementAt(1, localPages)).number;
				  if (left > 0 && right > 0) {
					  ViewerBridge renderer = pdfViewer.b;
					  renderer.canceller.cancel();
					  renderer.renderRange(left, right);
				  }
				  else
				  if (left > 0) {
					  ViewerBridge renderer = pdfViewer.b;
					  renderer.canceller.cancel();
					  renderer.renderRange(left, left);
				  }
				  else
				  if (right > 0) {
					  ViewerBridge renderer = pdfViewer.b;
					  renderer.canceller.cancel();
					  renderer.renderRange(right, right);
				  }
					pdfViewer.f(pdfViewer.f.getCurrentItem());
			  // Returning null makes run() also post its no-bitmap failure for this page.
			  return null;
		  }

		  if (bitmap == null) {
			  return null;
		  }

		  if (view.g) {
			  if (bitmap.bitmap.isMutable()) {
				  //draw page "layout"
				  try {
					  // Any exception while drawing the label, such as a null label, is caught so
					  // the page is still returned.
					  drawLabel(bitmap.bitmap);
				  } catch (Exception e) {  e.toString();}
			  }
		  }
		  return new PagePart(page, bitmap,  bounds, thumb, tileIndex, tileRow, tileColumn);
	  }

		  @Override
	  public int compareTo(@NonNull Object o) {
		  RenderingTask p = (RenderingTask) o;
		  // Lower values come first: priority 1 leaves the queue before priority 5.
		  return Long.compare(priority, p.priority);
	  }

	  @Override
	  public boolean equals(Object obj) {
		  if (this == obj) {
			  return true;
		  }

		  if (obj == null || getClass() != obj.getClass()) {
			  return false;
		  }

		  RenderingTask other = (RenderingTask) obj;
		  // Only page and bounds count, so a thumbnail and a tile of the same page and rect are
		  // equal, and one blocks the other in enqueue.
		  return page == other.page && bounds.equals(other.bounds);
	  }

	  @Override
	  public void run() {
		  // Only a non-null PagePart reaches onPageRendered; a null result or
		  // PageRenderingException is posted through the viewer's post() with the page and cause.
		  try {
			  PagePart pagePart = render();
			  if (pagePart != null) {
				  listener.onPageRendered(pagePart);
			  }
			  else {
				  ViewerBridge pageIndices = listener.viewerBridge;
				  // The NullPointerException is only carried as the cause and is never thrown.
				  PageRenderingException exception = new PageRenderingException(page,
						  new NullPointerException("Unexpected NPE as no bitmap was rendered"));
				  PdfViewer.b indices = pageIndices.pageIndices;
				  indices.this$0.post(new com.ixtazo.twipe_sdk.modules.reader_v4.view.b(indices, exception.b, exception.getCause()));
			  }
		  } catch (PageRenderingException exception) {
			  ViewerBridge pageIndices = listener.viewerBridge;
			  PdfViewer.b indices = pageIndices.pageIndices;
			  indices.this$0.post(new com.ixtazo.twipe_sdk.modules.reader_v4.view.b(indices, exception.b, exception.getCause()));
		  }
	  }

	  @NonNull
	  @Override
	  public String toString() {
		  return "RenderingTask{" +
				  "page=" + page + (thumb ? " THUMB" : "") +
				  (!thumb ? " bounds=" + bounds : "") +
				  '}';
	  }

  }

}
