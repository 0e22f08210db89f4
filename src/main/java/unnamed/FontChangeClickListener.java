/*
 * Reads the list of font size presets for the device type and moves the stored size to the next
 * preset. It then starts one thread per web view of the fragment's adapter to load that article
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evdarix.courrierinternationallemag.R;

/**
 * Font size button of the article light box: stores the next of the text size presets as
 * "pref_fontsize" (the size ArticleLoadRunnable fills the article template with; after the last
 * preset comes the first) and loads the shown articles again with it.
 */
public final class FontChangeClickListener implements View.OnClickListener {
    public final ArticleLightBoxFragment fragment;

    public FontChangeClickListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        String[] presets = context.getResources().getStringArray(ConnectivityHelper.isTablet(context) ? R.array.font_size_array_tablet : R.array.font_size_array_phone);
        SharedPreferences preferences = context.getSharedPreferences("ds-prefs", 0);
        // With no stored size, the first preset counts as the current one.
        int current = preferences.getInt("pref_fontsize", Integer.parseInt(presets[0]));
        // Example: presets 12, 14 and 16 with a current 14 give 16. A current 16, or a size not in
        // the list, gives 12, since the loop stops before the last entry and next starts at the
        // first.
        int next = Integer.parseInt(presets[0]);
        for (int i = 0; i < presets.length - 1; i++) {
            if (Integer.parseInt(presets[i]) == current) {
                next = Integer.parseInt(presets[i + 1]);
            }
        }
        preferences.edit().putInt("pref_fontsize", next).apply();
        for (TemplateWebView webView : fragment.adapter.webViews.values()) {
            // The preference is applied before the threads start, and apply() updates the
            // in-memory value at once, so the runnables read the new size.
            new Thread(new ArticleLoadRunnable(webView)).start();
        }
    }
}
