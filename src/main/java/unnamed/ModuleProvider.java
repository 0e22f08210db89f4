/*
 * Dagger-style factory that serves one of four bindings, chosen by kind. Kind 0 takes device info
 * from an AppUpdaterModule and kind 1 from a ContextModule. Kind 2 wraps the Context from a
 * Provider2 in a ContextWrapper2, and any other kind takes a UserInfoService from a
 * UserServiceModule. The module must have the type its kind expects, or get throws
 * ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;

import fr.torralio.settings.di.module.ContextModule;
import fr.torralio.settings.di.module.UserServiceModule;
import fr.torralio.versionchecker.di.AppUpdaterModule;

public final class ModuleProvider implements Factory {
    public final /* synthetic */ Object module;
    public final /* synthetic */ int kind;

    @Override
    public final Object get() {
        DeviceInfo deviceInfo;
        switch(kind) {
            case 0:
                AppUpdaterModule updaterModule = (AppUpdaterModule) module;
                deviceInfo = updaterModule.getDeviceInfo();
                // A null from the module fails here through Preconditions.checkNotNull rather than
                // reaching the class being injected.
                Preconditions.checkNotNull(deviceInfo);
                return deviceInfo;
            case 1:
                ContextModule providerHelper1 = (ContextModule) module;
                deviceInfo = providerHelper1.getDeviceInfo();
                Preconditions.checkNotNull(deviceInfo);
                return deviceInfo;
            case 2:
                Context context = (Context)((Provider2) module).get();
                // Builds a new wrapper on every get call, with no null check on the context.
                return new ContextWrapper2(context);
            default:
                UserServiceModule providerHelper = (UserServiceModule) module;
                UserInfoService service = providerHelper.getUserInfoService();
                Preconditions.checkNotNull(service);
                return service;
        }
    }

    public ModuleProvider(Object object, int n) {
        kind = n;
        module = object;
    }
}
