/*
 * Component creator that hands the component source to a static method on
 * FirebaseSessionsRegistrar. It also offers a warning helper that logs the message followed by the
 * number.
 */
package unnamed;

import androidx.media3.common.util.Log;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentFactory4 implements ComponentCreator {
    public static void logWarning(int value, String message, String tag) {
        // The value is appended after the message, so message "count=" with value 3 logs "count=3"
        // under the given tag.
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    @Override
    public Object create(ComponentSource componentSource) {
        return FirebaseSessionsRegistrar.a(componentSource);
    }
}
