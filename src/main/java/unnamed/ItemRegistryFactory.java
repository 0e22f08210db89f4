/*
 * There is no id here: every get() fetches the WebViewPool from arg1 and passes it to the module's
 * webview service binding. The result is returned after Dagger's null check, which throws on null.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideWebviewService binding of AppModule.
 */
public final class ItemRegistryFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ItemRegistryFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AppModule) arg0).provideWebviewService((WebViewPool) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
