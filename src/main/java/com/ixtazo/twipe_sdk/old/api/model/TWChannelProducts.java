/*
 * Wraps a list of channel products that starts empty; the setter replaces the list reference with
 * the caller's list.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class TWChannelProducts {

    @JsonField("channelproducts")
    private List<TWChannelProduct> channelProducts = new ArrayList<>();

    public final void setChannelProducts(ArrayList<TWChannelProduct> channelProducts) {
        this.channelProducts = channelProducts;
    }


}
