/*
 * Builds an article page's HTML from an asset template and loads it into the TemplateWebView.
 * run() picks the phone or tablet template, then fills its placeholders in turn: full image, image
 * gallery, stylesheet, font size and finally the texts. The load call is posted through the view's
 * message queue. If reading the template asset throws an IOException, the stack trace is printed
 * and nothing is loaded.
 */
package unnamed;

import android.content.SharedPreferences;

import com.evdarix.courrierinternationallemag.R;

import java.io.IOException;

public final class ArticleLoadRunnable implements Runnable {
    public final TemplateWebView webView;

    public ArticleLoadRunnable(TemplateWebView templateWebView) {
        this.webView = templateWebView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final TemplateWebView webView = this.webView;
        try {
            String templateFile = "article/articleTemplate.html";

            // The tablet template is used only when the device is a tablet and the
            // alb_use_separate_tablet_template flag is true. A tablet with the flag off still gets
            // the phone template.
            if (ConnectivityHelper.isTablet(webView.getContext()) && webView.getContext().getResources().getBoolean(R.bool.alb_use_separate_tablet_template)) {
                templateFile = "article/articleTemplate_tablet.html";
            }

            String template = ConnectivityHelper.readAssetText(webView.getContext(), templateFile);
            // The full image is inserted only when there is exactly one image and imageMode is
            // null or empty. For example, one image with no mode gets the full-image block, while
            // two images, or one image with a non-empty mode, blank @FULLIMAGE@.
            if (webView.images.size() == 1) {
                String imageMode = webView.content.imageMode;
                if (imageMode == null || imageMode.length() == 0) {
                    template = TemplateWebView.insertFullImage(webView, template);
                } else {
                    template = template.replace("@FULLIMAGE@", "");
                }
            } else {
                template = template.replace("@FULLIMAGE@", "");
            }

            String imageMode = webView.content.imageMode;
            // The images block is filled only when imageMode is non-empty and at least one image
            // exists. Otherwise the photo section is hidden with an inline style and @IMAGES@
            // becomes an empty JSON object. So a single image without a mode shows as the full
            // image while the photo section stays hidden.
            if (imageMode != null && imageMode.length() != 0 && !webView.images.isEmpty()) {
                template = TemplateWebView.insertImages(webView, template);
            } else {
                template = template.replace("@PHOTOHIDDEN@", "style=\"display: none;\"");
                template = template.replace("@IMAGES@", "{}");
            }


            // The stylesheet path comes from the shared session store. If that asset cannot be
            // read, @STYLE@ is replaced with nothing so the placeholder does not stay in the page.
            String articleStyleTemplate = AppStateHolder.getInstance().sessionStore.stylePath;
            String stylesheetContent;
            try {
                stylesheetContent = ConnectivityHelper.readAssetText(webView.getContext(), articleStyleTemplate);
                template = template.replace("@STYLE@", stylesheetContent);
            } catch (IOException e) {
                "Only the SDK base styling template will be used: ".concat(templateFile);
                template = template.replace("@STYLE@", "");
            }



            // The font size is the stored pref_fontsize from "ds-prefs", or else the first entry
            // of the preset array for the device type. The templateFile variable is reused to hold
            // the pixel string, so a stored 18 becomes "18px". The preset array needs a numeric
            // first entry, because it is parsed even when a stored value exists.
            String[] presets;
            if (ConnectivityHelper.isTablet(webView.getContext())) {
                presets = webView.getContext().getResources().getStringArray(R.array.font_size_array_tablet);
                SharedPreferences preferences = webView.getContext().getSharedPreferences("ds-prefs", 0);
                int value = preferences.getInt("pref_fontsize", Integer.parseInt(presets[0]));
                templateFile = value + "px";
            } else {
                presets = webView.getContext().getResources().getStringArray(R.array.font_size_array_phone);
                SharedPreferences preferences = webView.getContext().getSharedPreferences("ds-prefs", 0);
                int value = preferences.getInt("pref_fontsize", Integer.parseInt(presets[0]));
                templateFile = value + "px";
            }
            template = template.replace("@FONTSIZE@", templateFile);


            // Texts are inserted after all other placeholders, and @CUSTOM_BUNDLE@ is always
            // cleared.
            final String result = TemplateWebView.insertTexts(webView, template).replace("@CUSTOM_BUNDLE@", "");

            // The base URL is the article asset folder, so relative references in the template
            // resolve to files under assets/article.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadDataWithBaseURL("file:///android_asset/article/", result, "text/html", "UTF-8", null);
                }
            });



        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
