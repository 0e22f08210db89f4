package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

object MainHandlerFactory {
    /**
     * Dispatcher bound to the main looper, or null when it cannot be created.
     */
    private val mainHandler: MainHandlerWrapper? = try {
        MainHandlerContext(
            createMainHandler(
                Looper.getMainLooper()
            )
        )
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous handler for the given looper, falling back to a plain handler.
     */
    @VisibleForTesting
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 createAsync builds a handler whose messages skip synchronization barriers;
        // it is called by reflection here.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            // Below API 28 the async flag is passed through a constructor taking looper, callback
            // and a boolean, looked up by reflection.
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // If that constructor is absent the handler is a plain synchronous one on the same
            // looper.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
