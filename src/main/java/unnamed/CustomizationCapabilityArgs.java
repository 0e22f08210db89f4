/*
 * Reads the customization capability stored under arg_customization_capability, typed as
 * ArticleActionsBottomSheet.CustomizationCapability; gives null if it is absent or of another
 * class.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class CustomizationCapabilityArgs {
    public static Serializable getCustomizationCapability(Bundle bundle) {
        return bundle.getSerializable("arg_customization_capability", ArticleActionsBottomSheet.CustomizationCapability.class);
    }
}
