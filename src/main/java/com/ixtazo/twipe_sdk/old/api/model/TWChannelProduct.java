/*
 * Holds four string attributes of a channel product, each filled by the constructor from the
 * same-named key of a JSONObject.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonField;

public class TWChannelProduct {

    @JsonField("ChannelProductPrice")
    private String ChannelProductPrice;

    @JsonField("ChannelProductReference")
    private String ChannelProductReference;

    @JsonField("ChannelId")
    private String ChannelId;

    @JsonField("ChannelProductDuration")
    private String ChannelProductDuration;

    public TWChannelProduct(JSONObject jsonObject) {
        // getString throws on a missing key and the exception is only printed, so that field and
        // every field read after it stay null.
        try {
            ChannelProductPrice = jsonObject.getString("ChannelProductPrice");
            ChannelProductReference = jsonObject.getString("ChannelProductReference");
            ChannelId = jsonObject.getString("ChannelId");
            ChannelProductDuration = jsonObject.getString("ChannelProductDuration");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
