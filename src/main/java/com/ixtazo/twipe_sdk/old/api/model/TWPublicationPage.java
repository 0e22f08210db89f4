/*
 * Holds a page id and template name, both private and without setters, so only toString exposes
 * them.
 */
package com.ixtazo.twipe_sdk.old.api.model;

/**
 * Represents a publication's page.
 */
public class TWPublicationPage {

    private int publicationPageId;
    private String pageTemplateName;

    @Override
    public final String toString() {
        return "PublicationPage[" +
                "publicationPageId: " + publicationPageId +
                ", pageTemplateName: " + pageTemplateName +
                "]";
    }
}
