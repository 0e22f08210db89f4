/*
 * Both tags come from sf.a.c in the static block, which runs once on class load; the nested thread
 * type lowers its own priority before running its Runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * RIFF and WEBP header tags, and a factory for low-priority threads.
 */
public final class WebpChunks {

	public static final sf riffTag;

	public static final sf webpTag;

	public static final StringBuilder buffer = new StringBuilder();

	private WebpChunks() {
	}

	static {
		sf.e_3.getClass();
		riffTag = sf.a.c("RIFF");
		webpTag = sf.a.c("WEBP");
	}

	public static class PriorityThreadFactory implements ThreadFactory {

		@Override
		public final Thread newThread(Runnable instance) {
			PriorityThread priorityThread = new PriorityThread(instance);
			Thread thread = priorityThread;
			return thread;
		}
	}

	public static final class PriorityThread extends Thread {
		public PriorityThread(Runnable runnable) {
			super(runnable);
		}

		@Override
		public final void run() {
			// setThreadPriority acts on the calling thread, which inside run is the new thread; 10
			// equals Process.THREAD_PRIORITY_BACKGROUND.
			android.os.Process.setThreadPriority(10);
			super.run();
		}
	}

}
