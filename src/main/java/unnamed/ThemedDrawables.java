/*
 * Loads a drawable resource with a theme applied, preferring the AppCompat loader and falling back
 * to ResourcesCompat when that path fails. loadDrawable holds the fallback rules and calls
 * loadThemedDrawable, which builds the themed context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ThemedDrawables {
    /**
     * Volatile, so when one thread turns the AppCompat path off, every other caller sees the
     * change.
     */
    public static volatile boolean sEnabled = true;

    private ThemedDrawables() {
    }

    public static Drawable loadDrawable(Context context, Context drawableContext, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        Resources.Theme resolvedTheme;
        try {
            if (sEnabled) {
                return loadThemedDrawable(drawableContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Missing AppCompat classes turn that path off for the rest of the process and fall
            // through to ResourcesCompat.
            sEnabled = false;
        } catch (IllegalStateException e) {
            // A drawable from another package is loaded through ContextCompat instead; a failure
            // within the same package is rethrown.
            if (!context.getPackageName().equals(drawableContext.getPackageName())) {
                return ContextCompat.getDrawable(drawableContext, resId);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
        }
        // A not-found error also reaches this fallback, which uses the given theme or else the
        // drawable context's own theme.
        if (theme != null) {
            resolvedTheme = theme;
        } else {
            resolvedTheme = drawableContext.getTheme();
        }
        return ResourcesCompat.getDrawable(drawableContext.getResources(), resId, resolvedTheme);
    }

    public static Drawable loadThemedDrawable(Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        Context themedContext;
        if (theme != null) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theme);
            // The wrapper takes on the theme's resource configuration, so resources resolve under
            // the same configuration as the theme.
            contextThemeWrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            themedContext = contextThemeWrapper;
        } else {
            themedContext = context;
        }
        return AppCompatResources.getDrawable(themedContext, resId);
    }
}
