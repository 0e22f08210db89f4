package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Provider of the component graph that hands out the DeviceInfo binding of AppModule
 * (provideTypographyConfiguration), built from the application context.
 */
public final class DeviceInfoFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public DeviceInfoFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AppModule) arg0).provideTypographyConfiguration((Context) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
