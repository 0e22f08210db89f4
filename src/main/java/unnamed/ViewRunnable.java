/*
 * Runnable whose int kind selects the action on its single target. Kind 0 makes a SearchView
 * request focus and show the keyboard if needed; any other kind casts the target and hands it to a
 * static method of that type.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SearchView) this.target).requestFocusAndShowKeyboardIfNeeded();
                return;
            default:
                com.batch.android.v0.l.i((com.batch.android.v0.l) this.target);
                return;
        }
    }
}
