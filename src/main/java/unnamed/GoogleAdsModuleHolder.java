/*
 * Holds a mutable GoogleAdsModule field that neither constructor sets, so it starts null.
 */
package unnamed;

import fr.torralio.googleads.di.GoogleAdsModule;

public final class GoogleAdsModuleHolder {
    public GoogleAdsModule googleAdsModule;

    public GoogleAdsModuleHolder(int i) {
        this();
    }

    private GoogleAdsModuleHolder() {}

}
