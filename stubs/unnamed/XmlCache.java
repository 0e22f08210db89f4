// Stand-in for the replica reader SDK's cache of fetched XML documents.
package unnamed;

import java.util.Map;

/**
 * The XML documents fetched by {@link FetchXmlTask}, by name; PublicationDownloader sets it to null so that a
 * publication's download reads its documents afresh.
 */
public final class XmlCache {
    public static volatile Map<String, XmlElement> cachedXml;

    private XmlCache() {
    }
}
