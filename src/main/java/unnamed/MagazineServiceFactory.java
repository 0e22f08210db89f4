/*
 * A switching factory: each constructor stores five dependencies in untyped fields and sets id,
 * and get() switches on id to cast them back and build the result. The three constructors differ
 * only in which parameter is a plain Object: the module comes first for id 100, last for id 101,
 * and id 102 takes five providers. Those types are what tell the overloads apart. Nothing is
 * cached, so each get() asks the module again or builds a new object.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.features.magazine.MagazineModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import fr.torralio.user.authentication.internal.UserAPINetworkService;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * its first constructor: the provideMagazineService binding of MagazineModule; its second
 * constructor: the provideUserAuthAPIService binding of UserServiceModule; its third constructor:
 * a new AppUpdaterDelegate.
 */
public final class MagazineServiceFactory implements Factory {
    /**
     * The fields are untyped so that one field layout serves all three bindings; the casts in
     * get() decide what each field must hold.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Each constructor sets this to a fixed value, so the constructor chosen fixes the binding.
     */
    public final int id;

    /**
     * arg0 is the MagazineModule, and arg1 to arg4 give the Context, AppSettingsSource, DeviceInfo
     * and Consentable, in that order.
     */
    public MagazineServiceFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.id = 100;
    }

    /**
     * arg4 is the UserServiceModule. The fields are not read in order: get() passes arg3 (the
     * ModuleConfiguration) first, then arg0, arg1 and arg2.
     */
    public MagazineServiceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Object arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.id = 101;
    }

    /**
     * Reading arg0 to arg4 in order gives the NavigationController, RouteController,
     * BooleanStateHolder, PushLaunchTracker and Checkable.
     */
    public MagazineServiceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.id = 102;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 100: {
                Object provided = ((MagazineModule) arg0).provideMagazineService$courrierinternationallemag((Context) ((Provider2) arg1).get(), (AppSettingsSource) ((Provider2) arg2).get(), (DeviceInfo) ((Provider2) arg3).get(), (Consentable) ((Provider2) arg4).get());
                // A null from the module throws here, through Dagger's precondition, so it never
                // reaches the caller.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 101: {
                Object provided = ((UserServiceModule) arg4).provideUserAuthAPIService((ModuleConfiguration) ((Provider2) arg3).get(), (UserAPINetworkService) ((Provider2) arg0).get(), (CookieRepository) ((Provider2) arg1).get(), (Consentable) ((Provider2) arg2).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 102: {
                // There is no null check because a constructor call cannot return null.
                return new AppUpdaterDelegate((NavigationController) ((Provider2) arg0).get(), (RouteController) ((Provider2) arg1).get(), (BooleanStateHolder) ((Provider2) arg2).get(), (PushLaunchTracker) ((Provider2) arg3).get(), (Checkable) ((Provider2) arg4).get());
            }
            default:
                // This is reachable only if id holds a value none of the shown constructors sets.
                throw new AssertionError(this.id);
        }
    }
}
