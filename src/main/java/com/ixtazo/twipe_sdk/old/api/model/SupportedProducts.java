/*
 * Maps a JSON list of key/boolean pairs under Products and a ValidUntil string; only validUntil is
 * public.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import java.util.ArrayList;

import unnamed.JsonField;

public class SupportedProducts {

    public static class KeyVal {
        @JsonField("Key")   String key;
        @JsonField("Value") boolean value;
    }

    @JsonField("Products")   ArrayList<KeyVal> products;
    public @JsonField("ValidUntil") String validUntil;
}
