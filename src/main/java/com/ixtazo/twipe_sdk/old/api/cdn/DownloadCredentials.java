/*
 * Holds five pattern strings, one per content kind (JSON, XML, PDF, preview, image), each bound to
 * a JSON key by annotation.
 */
package com.ixtazo.twipe_sdk.old.api.cdn;

import unnamed.JsonField;

public class DownloadCredentials {

    @JsonField("JsonPattern")
    public String jsonPattern;
    @JsonField("XmlPattern")
    public String xmlPattern;
    @JsonField("PdfPattern")
    public String pdfPattern;
    @JsonField("PreviewPattern")
    public String previewPattern;
    @JsonField("ImagePattern")
    public String imagePattern;
}
