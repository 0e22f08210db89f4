package unnamed

import java.util.concurrent.Executor

/** An executor that does nothing. */
class NoOpExecutor : Executor {
    /**
     * Commands are dropped silently and never run.
     */
    override fun execute(command: Runnable?) {}
}
