/*
 * Provides a logging facade. LogTree turns a message, optional format arguments and an optional
 * throwable into one string and hands it to a subclass's logMessage. The companion BroadcastTree
 * instead forwards each call to every tree in trees, which starts empty. Logger2 cannot be
 * instantiated, so callers log through the companion, either directly or through forest or
 * broadcastTree.
 */
package unnamed

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class Logger2 private constructor() {
    init {
        // Throwing here makes construction fail even if the private constructor is reached by
        // reflection.
        throw AssertionError()
    }

    abstract class LogTree {
        /**
         * logInternal only ever removes this value, so each log call clears any tag set on that
         * thread.
         */
        private val tag: ThreadLocal<String?> = ThreadLocal()

        open fun verbose(message: String?, vararg args: Any?) =
            logInternal(Log.VERBOSE, null, message, *args)
        open fun debug(message: String?, vararg args: Any?) =
            logInternal(Log.DEBUG, null, message, *args)
        open fun info(message: String?, vararg args: Any?) =
            logInternal(Log.INFO, null, message, *args)
        open fun info(throwable: Exception?, message: String?, vararg args: Any?) =
            logInternal(Log.INFO, throwable, message, *args)
        open fun warn(message: String?, vararg args: Any?) =
            logInternal(Log.WARN, null, message, *args)
        open fun error(message: String?, vararg args: Any?) =
            logInternal(Log.ERROR, null, message, *args)
        open fun error(throwable: Throwable?, message: String?, vararg args: Any?) =
            logInternal(Log.ERROR, throwable, message, *args)
        open fun error(e: Exception?) =
            logInternal(Log.ERROR, e, null)
        // Timber-style short names, for the callers that use them.
        fun v(message: String?, vararg args: Any?) = verbose(message, *args)
        fun d(message: String?, vararg args: Any?) = debug(message, *args)
        fun i(message: String?, vararg args: Any?) = info(message, *args)
        fun w(message: String?, vararg args: Any?) = warn(message, *args)
        fun e(message: String?, vararg args: Any?) = error(message, *args)
        fun e(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)
        /**
         * Both of these route to the three-argument error with a null message, so only the stack
         * trace is logged. If the throwable is also null, nothing is logged.
         */
        fun e(throwable: Throwable?) = error(throwable, null)
        fun error(throwable: Throwable?) = error(throwable, null)
        fun log(message: String?) = debug(message)
        fun verbose(message: () -> String) = verbose(message())
        /**
         * A non-empty message is passed through String.format only when arguments are given, so
         * "id %d" with 5 becomes "id 5", and a lone "%" without arguments stays literal. A stack
         * trace is then appended on a new line if a throwable is present. With no message, only
         * the trace is logged; with neither, the call returns without logging.
         */
        private fun logInternal(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            if (tag.get() != null) {
                tag.remove()
            }
            var msg = when {
                !message.isNullOrEmpty() -> message.let { message ->
                        if (!args.isNullOrEmpty()) {
                            message.format(*args)
                        } else {
                            message
                        }
                    }.let { mes ->
                        if (t != null) {
                            val sw = StringWriter(256)
                            // The PrintWriter does not autoflush, so it is flushed before the
                            // StringWriter is read.
                            val pw = PrintWriter(sw, false)
                            t.printStackTrace(pw)
                            pw.flush()
                            "$mes\n${sw.toString()}"
                        } else mes
                    }

                t != null -> {
                    val sw = StringWriter(256)
                    val pw = PrintWriter(sw, false)
                    t.printStackTrace(pw)
                    pw.flush()
                    sw.toString()
                }

                else -> return
            }
            logMessage(msg)
        }

        protected abstract fun logMessage(message: String)
    }

    companion object BroadcastTree : LogTree() {
        /** This broadcasting tree, under the names callers reach it by (`Logger2.forest`). */
        @JvmStatic
        val forest: BroadcastTree get() = this
        @JvmStatic
        val broadcastTree: BroadcastTree get() = this

        private val treeList = ArrayList<LogTree>()

        @Volatile
        private var trees: Array<LogTree> = emptyArray()

        @JvmStatic
        override fun verbose(message: String?, vararg args: Any?) {
            // The volatile array is read once per call, so a replacement made during the loop does
            // not affect the loop in progress.
            trees.forEach { it.verbose(message, *args) }
        }
        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            trees.forEach { it.debug(message, *args) }
        }
        @JvmStatic
        override fun info(message: String?, vararg args: Any?) =
            trees.forEach { it.info(message, *args) }
        @JvmStatic
        override fun info(throwable: Exception?, message: String?, vararg args: Any?) {
            trees.forEach { it.info(throwable, message, *args) }
        }
        @JvmStatic
        override fun warn(message: String?, vararg args: Any?) =
            trees.forEach { it.warn(message, *args) }
        @JvmStatic
        override fun error(message: String?, vararg args: Any?) = trees.forEach { it.error(message, *args) }
        @JvmStatic
        override fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
            trees.forEach { it.error(throwable, message, *args) }
        }
        @JvmStatic
        override fun error(e: Exception?) {
            trees.forEach { it.error(e) }
        }
        /**
         * The code never reaches this, because every entry point is overridden to forward and none
         * calls logInternal.
         */
        override fun logMessage(message: String) {
            throw AssertionError()
        }
    }
}
