/*
 * Loads the bundled regular font asset once and then returns it from a shared cache keyed by asset
 * path. All cache access is synchronised on the cache itself, so two threads never create it
 * twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(Context c) {
        AppStateHolder.getInstance().sessionStore.getClass();
        String assetPath = "fonts/OpenSans-Regular.woff2";

        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                Log.v("TypefaceManager", "Creating Typeface based on " + "path " + assetPath);
                // If creating the typeface throws, Typeface.DEFAULT is returned and nothing is
                // cached, so the next call tries again.
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    e.getMessage();
                    return Typeface.DEFAULT;
                }
            }
            Log.v("TypefaceManager", "Typeface fetched from cache based on " + assetPath);
            Typeface typeface = cache.get(assetPath);

            // Falls back to Typeface.DEFAULT if the cache holds no typeface for the path.
            return typeface == null ? Typeface.DEFAULT : typeface;
        }
    }
}
