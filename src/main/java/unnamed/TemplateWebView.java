/*
 * WebView subclass whose static helpers fill an HTML template by replacing @NAME@ placeholders
 * with data from its content item, its image list and its context. insertTexts writes the article
 * texts and author. insertImages writes a JSON array of image entries plus pager indicators, and
 * insertFullImage writes an img tag for the first image. Each helper takes and returns the
 * template string, so they can be chained. content, config and images must be set before the
 * helpers are called.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateWebView extends WebView {
    public PageStats config;
    public ContentItemRecord content;
    public Handler handler;
    public ArrayList images;
    public Listener listener;

    /**
     * Needs at least one image, because the first entry is used and an empty list throws
     * IndexOutOfBoundsException.
     */
    public static String insertFullImage(TemplateWebView templateWebView, String str) {
        ContentItemRecord photo = (ContentItemRecord) templateWebView.images.get(0);
        StringBuilder builder = new StringBuilder("<img src=\"");
        PageStats siteStats = templateWebView.config;
        builder.append(ImageUrls.imageUrl(templateWebView.getContext(), photo));
        builder.append("\" alt=\"");
        builder.append(photo.htmlText);
        builder.append("\">");
        return str.replace("@FULLIMAGE@", builder.toString());
    }

    public static String insertImages(TemplateWebView templateWebView, String str) {
        templateWebView.getClass();
        // The hidden-photo placeholder is always removed.
        String replace = str.replace("@PHOTOHIDDEN@", "");
        JSONArray jSONArray = new JSONArray();
        StringBuilder sb = new StringBuilder(100);
        // Each image becomes an object with its URL, position and caption. The position comes from
        // indexOf, which finds the first equal item.
        for (ContentItemRecord photo : (ArrayList<ContentItemRecord>) templateWebView.images) {
            JSONObject jSONObject = new JSONObject();
            try {
                PageStats siteStats = templateWebView.config;
                jSONObject.put("url", ImageUrls.imageUrl(templateWebView.getContext(), photo));
                jSONObject.put("index", templateWebView.images.indexOf(photo));
                jSONObject.put("caption", photo.htmlText);
                jSONArray.put(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sb.append("<span></span>");
        }
        String replace2 = replace.replace("@IMAGES@", jSONArray.toString());
        // Indicators appear only with two or more images, one empty span per image. With one image
        // or none, the placeholder is cleared.
        return templateWebView.images.size() > 1 ? replace2.replace("@INDICATORS@", sb.toString()) : replace2.replace("@INDICATORS@", "");
    }

    /**
     * Needs content and its contentId to be set, since contentId is unboxed with intValue.
     */
    public static String insertTexts(TemplateWebView templateWebView, String str) {
        String author;
        String withText;
        String withSupertitle = replaceOrClear("@SUPERTITLE@", templateWebView.content.superTitle, str);
        String withTitle = replaceOrClear("@TITLE@", templateWebView.content.title, withSupertitle);
        String subtitle = templateWebView.content.subTitle;
        String withSubtitle = replaceOrClear("@SUBTITLE@", subtitle, withTitle);
        String withIntroduction = replaceOrClear("@INTRODUCTION@", templateWebView.content.introText, withSubtitle);
        String text = templateWebView.content.htmlText;
        // A missing or empty body clears @TEXT@.
        if (text == null || text.length() <= 0) {
            withText = withIntroduction.replace("@TEXT@", "");
        } else {
            withText = withIntroduction.replace("@TEXT@", text.replace("", "").replace("", ""));
        }
        int intValue = templateWebView.content.contentId.intValue();
        templateWebView.getContext();
        // The author of the item found for this content id is used when it has one; otherwise the
        // content's own author is used.
        ContentItemRecord findPhoto = ImageUrls.findAuthorItem(intValue);
        if (findPhoto == null || (author = findPhoto.author) == null) {
            author = templateWebView.content.author;
        }
        return replaceOrClear("@AUTHOR@", author, withText);
    }

    @NonNull
    public static String replaceOrClear(String str, String str2, String str3) {
        if (str2 == null || str2.isEmpty()) {
            return str3.replace(str, "");
        }
        return str3.replace(str, str2);
    }

    public void setListener(Listener listener2) {
        this.listener = listener2;
    }

    public TemplateWebView(Context context) {
        super(context);
    }

    /** Told of a tap on one of the article's images (its index in images). */
    public interface Listener {
        void onImageTapped(TemplateWebView webView, int index);
    }
}
