package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideUserInfoService binding of UserServiceModule; 0: the provideConfiguration binding
 * of ForcedUpdateModule.
 */
public final class UserInfoServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public UserInfoServiceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((UserServiceModule) arg0).provideUserInfoService((InternalUserInfoService) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((ForcedUpdateModule) arg0).provideConfiguration((ConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
