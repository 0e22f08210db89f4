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
    public Photo content;
    public Handler handler;
    public ArrayList images;
    public Listener listener;

    public static String insertFullImage(TemplateWebView templateWebView, String str) {
        Photo photo = (Photo) templateWebView.images.get(0);
        StringBuilder builder = new StringBuilder("<img src=\"");
        PageStats siteStats = templateWebView.config;
        builder.append(ImageUrls.buildUrl(siteStats.state, templateWebView.getContext(), (int) photo.imageId));
        builder.append("");
        builder.append(photo.text);
        builder.append("\">");
        return str.replace("@FULLIMAGE@", builder.toString());
    }

    public static String insertImages(TemplateWebView templateWebView, String str) {
        templateWebView.getClass();
        String replace = str.replace("@PHOTOHIDDEN@", "");
        JSONArray jSONArray = new JSONArray();
        StringBuilder sb = new StringBuilder(100);
        for (Photo photo : (ArrayList<Photo>) templateWebView.images) {
            JSONObject jSONObject = new JSONObject();
            try {
                PageStats siteStats = templateWebView.config;
                jSONObject.put("url", ImageUrls.buildUrl(siteStats.state, templateWebView.getContext(), (int) photo.imageId));
                jSONObject.put("index", templateWebView.images.indexOf(photo));
                jSONObject.put("caption", photo.text);
                jSONArray.put(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sb.append("<span></span>");
        }
        String replace2 = replace.replace("@IMAGES@", jSONArray.toString());
        return templateWebView.images.size() > 1 ? replace2.replace("@INDICATORS@", sb.toString()) : replace2.replace("@INDICATORS@", "");
    }

    public static String insertTexts(TemplateWebView templateWebView, String str) {
        String author;
        String withText;
        String withSupertitle = replaceOrClear("@SUPERTITLE@", templateWebView.content.supertitle, str);
        String withTitle = replaceOrClear("@TITLE@", templateWebView.content.title, withSupertitle);
        String subtitle = templateWebView.content.subtitle;
        String withSubtitle = replaceOrClear("@SUBTITLE@", subtitle, withTitle);
        String withIntroduction = replaceOrClear("@INTRODUCTION@", templateWebView.content.introduction, withSubtitle);
        String text = templateWebView.content.text;
        if (text == null || text.length() <= 0) {
            withText = withIntroduction.replace("@TEXT@", "");
        } else {
            withText = withIntroduction.replace("@TEXT@", text.replace("", "").replace("", ""));
        }
        int intValue = templateWebView.content.articleId.intValue();
        templateWebView.getContext();
        Photo findPhoto = ImageUrls.findPhoto(intValue);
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

    public interface Listener {
    }
}
