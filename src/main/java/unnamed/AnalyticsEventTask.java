/*
 * Serves two unrelated callbacks through the same pair of untyped fields, so what first and second
 * must hold depends on which method runs. As a critical section, execute reads first as an
 * EventUploader and second as a HashMap of String keys to Integer counts, and records each entry
 * as dropped events with reason INVALID_PAYLOD. As a listener event, invoke hands first, second
 * and the listener to DefaultAnalyticsCollector.Y. A mismatch between fields and role fails with
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsEventTask implements ListenerSet.Event, CriticalSectionGuard.CriticalSection {
   public final Object first;
   public final Object second;

   public AnalyticsEventTask(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public Object execute() {
      EventUploader uploader = (EventUploader) this.first;
      for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
         long count = ((Integer) entry.getValue()).intValue();
         DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
         String key = (String) entry.getKey();
         uploader.healthMetricsStore.recordDroppedEvent(count, reason, key);
      }
      return null;
   }

   @Override
   public void invoke(Object listener) {
      DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) listener);
   }
}
