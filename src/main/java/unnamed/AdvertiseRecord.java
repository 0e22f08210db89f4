/*
 * A mutable holder with public fields; only the id can be set through a constructor, and every
 * other field starts null.
 */
package unnamed;

/**
 * An advertisement page of the reader, a row of table ADVERTISE.
 */
public class AdvertiseRecord {
    public long advertiseId;
    /**
     * Boxed, so a missing duration stays null instead of 0.
     */
    public Integer duration;
    public String urlPortrait;
    public String urlLandscape;
    public String type;
    public String url;
    public String bodyXhtml;
    public String bodyXhtmlPortrait;
    public String trackerUrl;
    public String trackingUrl;
    public String campaignName;
    public String backgroundColor;
    public String urlPortraitClickThrough;

    public AdvertiseRecord() {
    }

    public AdvertiseRecord(long advertiseId) {
        this.advertiseId = advertiseId;
    }
}
