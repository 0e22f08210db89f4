/*
 * Shows a left and a right page side by side in one view, and sends sizing, drawing and taps
 * through a layout object that can be swapped. updateLayout picks the single layout when the two
 * page sizes match or a page is absent, and picks the double layout only when both pages are
 * present with different sizes. The layout's getContentSize, reached through getBitmapSize, fills
 * leftBounds and rightBounds. updateMatrix then clips the visible area against those bounds,
 * pushes the result into each PageData and notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PageTaskCanceller;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;

// complète PageViewBase pour gérer plusieurs PageData
public final class DualPageView extends PageViewBase implements PageLoadCallback {
	public interface PageLayout {
		FloatSize getContentSize();

		// (X, Y) entre 0 et 1
		void onTap(float x, float y);

		void draw(Canvas canvas);
	}

	public final class SinglePageLayout implements PageLayout {
		public SinglePageLayout() {
			// Creating a layout resets the shared matrix, which drops any transform applied so
			// far.
			matrix.reset();
		}

		@Override
		public FloatSize getContentSize() {
			PageData left = leftPage, right = rightPage;
			FloatSize lsz = left == null ? new FloatSize(0, 0) : left.size;
			FloatSize rsz = right == null ? new FloatSize(0, 0) : right.size;
			// Uses the larger of the two sizes, so left 400x600 and right 420x580 give w 420 and h
			// 600, with leftBounds (0,0,420,600), rightBounds (420,0,840,600) and content 840x600.
			float h = Math.max(lsz.height, rsz.height);
			float w = Math.max(lsz.width, rsz.width);
			leftBounds.set(0, 0, w, h);
			rightBounds.set(w, 0, 2 * w, h);
			return new FloatSize(2 * w, h);
		}

		@Override
		public void onTap(float x, float y) {
			// Each half is stretched back to 0..1, so x 0.7 reaches the right page at 0.4, and a
			// tap exactly at 0.5 reaches neither page.
			if (x < 0.5f && leftPage != null)
				listener.onTap(leftPage.pageIndex, new PointF(2 * x, y));
			else if (x > 0.5f && rightPage != null)
				listener.onTap(rightPage.pageIndex, new PointF(2 * (x - 0.5f), y));
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			canvas.concat(matrix);
			boolean lhr = drawPage(canvas, 0, 0, leftPage);
			float xOff = leftPage != null ? leftPage.size.width : rightPage != null ? rightPage.size.width : 0;
			boolean rhr = drawPage(canvas, xOff, 0, rightPage);
			canvas.restore();
			// An overlay is shown when drawPage returned false for its page, and both overlays are
			// updated even when a page is null.
			PageViewBase.setVisible(leftOverlay, !lhr);
			PageViewBase.setVisible(rightOverlay, !rhr);
		}
	}

	public final class DoublePageLayout implements PageLayout {
		public final RectF bounds = new RectF();

		public DoublePageLayout() {
			matrix.reset();
		}

		@Override
		public FloatSize getContentSize() {
			FloatSize self = new FloatSize(DualPageView.this.getWidth(), DualPageView.this.getHeight());
			float halfW = self.width / 2, halfH = self.height / 2;
			PageData left = leftPage;
			FloatSize lsz = left == null ? new FloatSize(0, 0) : left.size;
			// Pages meet at the vertical centre line and are centred vertically, so a 1000x800
			// view with a 400x600 left page gives leftBounds (100,100,500,700), and a 300x500
			// right page gives rightBounds (500,150,800,650).
			leftBounds.set(halfW - lsz.width, halfH - lsz.height / 2, halfW, halfH + lsz.height / 2);
			PageData right = rightPage;
			FloatSize rsz = right == null ? new FloatSize(0, 0) : right.size;
			rightBounds.set(halfW, halfH - rsz.height / 2, halfW + rsz.width, halfH + rsz.height / 2);
			bounds.set(0, 0, self.width, self.height);
			return self;
		}

		@Override
		public void onTap(float x, float y) {
			PointF tap = new PointF(x, y);
			if (x < 0.5f && leftPage != null) {
				// Normalizes a copy, because normalize changes its argument in place and
				// leftBounds must stay in view coordinates; taps in the margin around a smaller
				// page are dropped.
				RectF bnds = new RectF(leftBounds);
				RectUtils.normalize(bnds, bounds);
				if (bnds.contains(x, y)) {
					RectUtils.mapPoint(bnds, tap);
					listener.onTap(leftPage.pageIndex, tap);
				}
			} else if (x > 0.5f && rightPage != null) {
				RectF bnds = new RectF(rightBounds);
				RectUtils.normalize(bnds, bounds);
				if (bnds.contains(x, y)) {
					RectUtils.mapPoint(bnds, tap);
					listener.onTap(rightPage.pageIndex, tap);
				}
			}
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			canvas.concat(matrix);
			if (leftPage != null) {
				boolean lhr = drawPage(canvas, leftBounds.left, leftBounds.top, leftPage);
				PageViewBase.setVisible(leftOverlay, !lhr);
			}
			if (rightPage != null) {
				boolean rhr = drawPage(canvas, rightBounds.left, rightBounds.top, rightPage);
				PageViewBase.setVisible(rightOverlay, !rhr);
			}
			canvas.restore();
		}
	}

	public PageData leftPage, rightPage;

	/**
	 * Stays null until updateLayout runs, and until then drawing, taps and matrix updates do
	 * nothing and getBitmapSize reports 0x0.
	 */
	public PageLayout layout;

	public RectF leftBounds, rightBounds;

	public View leftOverlay, rightOverlay;

	public DualPageView(Context context, PdfPageAdapter.PageEventListener listener, PdfViewerSettings drawer) {
		super(context, listener, drawer);
	}

	public PageData getLeftPageData() {
		return leftPage;
	}

	public PageData getRightPageData() {
		return rightPage;
	}

	@Override
	public boolean isDoublePage() {
		return layout instanceof DoublePageLayout;
	}

	@Override
	public void refresh() {
		updateLayout();
		transform.update();
		invalidate();
	}

	@Override
	public void updateMatrix(RectF bounds, Matrix matrix) {
		super.updateMatrix(bounds, matrix);
		// Without a layout the page bounds have not been computed, so page state is left
		// untouched.
		if (layout == null) return;
		// set new page bounds
		RectF leftClip = leftPage != null ? RectUtils.clip(bounds, leftBounds) : null;
		RectF rightClip = rightPage != null ? RectUtils.clip(bounds, rightBounds) : null;
		boolean rl = false;
		if (leftPage != null) {
			leftPage.visibleRect.set(leftClip);
			leftPage.bounds.set(leftBounds);
			leftPage.relativeVisibleRect.set(leftClip);
			RectUtils.normalize(leftPage.relativeVisibleRect, leftBounds);
			rl = leftPage.applyMatrix(matrix);
			// When both pages are visible, each page's area is adjusted against its neighbour's
			// clip; otherwise the page's own clip becomes its bounds.
			if (rightClip != null) leftPage.updateVisibleAreaWithNeighbor(leftClip, rightClip);
			else leftPage.setBounds(leftClip);
		}
		if (rightPage != null) {
			// If applyMatrix reported a change for the left page, the right page is not updated in
			// this call and rl stays true.
			if (!rl) {
				rightPage.visibleRect.set(rightClip);
				rightPage.bounds.set(rightBounds);
				rightPage.relativeVisibleRect.set(rightClip);
				RectUtils.normalize(rightPage.relativeVisibleRect, rightBounds);
				boolean rr = rightPage.applyMatrix(matrix);
				if (leftClip != null) rightPage.updateVisibleAreaWithNeighbor(rightClip, leftClip);
				else rightPage.setBounds(rightClip);
				rl = rr;
			} // else keep rl = true
		}
		// notify listener if relevant
		if (rl && listener != null) {
			PageData[] page = new PageData[] {leftPage, rightPage};
			PageTaskCanceller callback = listener.viewer.viewerCallback;
			if (callback != null) {
				PdfViewer viewer = callback.outer;
				// Pages around the current pager item are reloaded only when a renderer exists and
				// the viewer holds both of these pages as current.
				if (viewer.renderer != null && viewer.containsAllCurrentPages(page))
					viewer.loadPagesAround(viewer.viewPager.getCurrentItem());
			}
			listener.onPagesVisible(leftPage, rightPage);
		}
	}

	@Override
	public void onPagesReset() {
		if (listener != null) listener.onPagesVisible(leftPage, rightPage);
	}

	@Override
	public void onPagesChanged() {
		if (listener != null) listener.onPagesVisible(leftPage, rightPage);
	}

	@Override
	public void drawBackground(Canvas canvas) {
		RectF bounds;
		if (leftPage != null) {
			bounds = leftPage.bounds;
			PageViewBase.paintArea(canvas,
					bounds.left,
					bounds.top,
					bounds.right - bounds.left,
					bounds.bottom - bounds.top);
		}
		if (rightPage != null) {
			bounds = rightPage.bounds;
			PageViewBase.paintArea(canvas,
					bounds.left,
					bounds.top,
					bounds.right - bounds.left,
					bounds.bottom - bounds.top);
		}
	}

	@Override
	public void onScroll(float x, float y) {
		if (listener == null || layout == null) return;
		// Scroll positions take the tap path, so they are read as 0–1 fractions of the view.
		layout.onTap(x, y);
	}

	public void updateLayout() {
		FloatSize leftSz = leftPage == null ? new FloatSize(0, 0) : leftPage.size;
		FloatSize rightSz = rightPage == null ? new FloatSize(0, 0) : rightPage.size;
		// pages of different sizes, both present: centred side by side
		boolean dl = !leftSz.equals(rightSz) && leftPage != null && rightPage != null;
		if (dl) {
			// A layout is rebuilt only when its kind changes, because construction resets the
			// matrix.
			if (!(layout instanceof DoublePageLayout))
				layout = new DoublePageLayout();
		} else if (!(layout instanceof SinglePageLayout))
			layout = new SinglePageLayout();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (layout != null) layout.draw(canvas);
	}

	@Override
	public FloatSize getBitmapSize() {
		// Calling this also refreshes leftBounds and rightBounds as a side effect of
		// getContentSize.
		return layout != null ? layout.getContentSize() : new FloatSize(0, 0);
	}
}
