/*
 * Reads Serializable arguments from a Bundle by fixed keys, using the typed getSerializable
 * overload; getModuleScreen asks for a CmpModuleScreen.
 */
package unnamed;

import android.os.Bundle;

import fr.torralio.cmp.CmpModuleScreen;

import java.io.Serializable;

final public class BundleArgs {

    public static Serializable getAnalyticsData(Bundle bundle) {
        return bundle.getSerializable("ARG_ANALYTICS_DATA", Serializable.class);
    }

    public static Serializable getModuleScreen(Bundle bundle) {
        return bundle.getSerializable("lmdCmpDialog.moduleScreen", CmpModuleScreen.class);
    }
}
