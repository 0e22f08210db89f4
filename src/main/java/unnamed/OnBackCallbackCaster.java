/*
 * Casts an object to OnBackInvokedCallback, throwing ClassCastException for any other type.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class OnBackCallbackCaster {
    
    public static OnBackInvokedCallback toBackCallback(Object object) {
        return (OnBackInvokedCallback) object;
    }
}
