/*
 * Provider holding a Context and a name. Each get call builds a fresh ValueStore from them rather
 * than reusing one.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider2 implements ProvidedValue2 {
    public final Context context;
    public final String name;

    @Override
    public final Object get() {
        return new ValueStore(this.context, this.name);
    }

    public ContextBoundProvider2(final Context context, final String name) {
        super();
        this.context = context;
        this.name = name;
    }
}
