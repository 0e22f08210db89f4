package unnamed;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Read-only property delegate that returns the object given at construction on every read,
 * ignoring the owner and property arguments.
 */
public final class SavedStateProperty implements StateDelegate, ReadOnlyProperty {
    public final Object state;

    public SavedStateProperty(Object state) {
        this.state = state;
    }

    @Override
    public Object getValue(Object thisObj, KProperty property) {
        return this.state;
    }
}
