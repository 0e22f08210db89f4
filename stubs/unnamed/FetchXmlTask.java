// Stand-in for the replica reader SDK's fetch of one XML document of a publication from the content server.
package unnamed;

import android.util.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches {free content server}xml/%XML_NAME%.xml, the placeholders replaced by the pairs given (e.g. %XML_NAME%
 * -> GetPublicationPages-2001), and keeps it in {@link XmlCache} under its address; a document already there is
 * not fetched again.
 */
public final class FetchXmlTask implements Callable<XmlElement> {
    static final String ADDRESS = "%SERVER%xml/%XML_NAME%.xml";

    public final PageFetcher fetcher;
    public final Pair<String, String>[] replacements;

    public FetchXmlTask(PageFetcher fetcher, Pair<String, String>[] replacements) {
        this.fetcher = fetcher;
        this.replacements = replacements;
    }

    @Override
    public XmlElement call() throws Exception {
        String url = ADDRESS.replace("%SERVER%", SharedPrefsHelper.getString(fetcher.context, "UD_FREECONTENTBUCKETURL"));
        for (Pair<String, String> replacement : replacements) {
            url = url.replace(replacement.first, replacement.second);
        }
        synchronized (XmlCache.class) {
            if (XmlCache.cachedXml == null) {
                XmlCache.cachedXml = new ConcurrentHashMap<>();
            }
        }
        XmlElement cached = XmlCache.cachedXml.get(url);
        if (cached != null) {
            return cached;
        }
        XmlElement xml = new RequestBuilder<>(fetcher.context, XmlElement.class, "application/xml", url, null).execute();
        XmlCache.cachedXml.put(url, xml);
        return xml;
    }
}
