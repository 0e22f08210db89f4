/*
 * When run as a critical section, loads the batch for one transport context from the uploader's
 * event store and returns it.
 */
package unnamed;

public final class ComponentTask implements CriticalSectionGuard.CriticalSection {
   public final EventUploader uploader;
   public final EventTransportContext transportContext;

   public ComponentTask(EventUploader uploader, EventTransportContext transportContext) {
      this.uploader = uploader;
      this.transportContext = transportContext;
   }

   @Override
   public final Object execute() {
      return this.uploader.eventStore.loadBatch(this.transportContext);
   }
}
