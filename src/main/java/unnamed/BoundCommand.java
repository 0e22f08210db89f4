/*
 * Adapter whose single target is cast differently for each interface it implements: as a
 * ListenerSet event it passes the target, as an EventTime, and each listener to
 * DefaultAnalyticsCollector.H; as an accessibility command it passes the target, as a
 * BottomSheetDragHandleView, with the view and arguments to BottomSheetDragHandleView.a and
 * returns that result.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class BoundCommand implements AccessibilityViewCommand, ListenerSet.Event {
    /**
     * A target of the wrong type for the interface being called throws ClassCastException at call
     * time.
     */
    public final Object target;

    public BoundCommand(Object obj) {
        this.target = obj;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }
}
