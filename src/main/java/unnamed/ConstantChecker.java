/*
 * Lazily created shared validator whose check accepts every event payload, returning true whatever
 * the context.
 */
package unnamed;

import android.content.Context;

public final class ConstantChecker implements Validator {
    public static ConstantChecker instance;

    private ConstantChecker() {
    }

    public static ConstantChecker getInstance() {
        if (instance == null)
            instance = new ConstantChecker();
        return instance;
    }

    @Override
    public final boolean check(Context context, EventPayload eventPayload) {
        return true;
    }
}
