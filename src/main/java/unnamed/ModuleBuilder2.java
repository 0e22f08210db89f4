/*
 * Plain holder for an AppComponent and a TabPagerFragmentModule. The int constructor ignores its
 * argument and leaves both fields null.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.pager.TabPagerFragmentModule;

public final class ModuleBuilder2 {
    public AppComponent presenter;
    public TabPagerFragmentModule tabModule;

    public ModuleBuilder2(int i) {
        this();
    }

    private ModuleBuilder2() {
        super();
    }

}
