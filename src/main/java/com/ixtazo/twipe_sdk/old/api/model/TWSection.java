/*
 * A section named by one string; getTitle and toString both return it, so an adapter that renders
 * through toString shows the same text as the title.
 */
package com.ixtazo.twipe_sdk.old.api.model;

/**
 * A section of a publication (a page category), as listed in the reader's header drop-down.
 */
public final class TWSection {
    public final String name;

    public TWSection(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
