package unnamed;

/**
 * Drains the processor's queue on the thread that runs it until that thread is interrupted.
 */
public final class QueueDrainer implements Runnable {
    public final QueuedEventProcessor processor;

    public QueueDrainer(QueuedEventProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        QueuedEventProcessor processor = this.processor;
        while (true) {
            try {
                processor.process((QueuedEventProcessor.Event) processor.queue.remove());
            } catch (InterruptedException interruptedException) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
