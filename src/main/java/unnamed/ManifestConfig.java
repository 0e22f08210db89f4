/*
 * Holds manifest data under JSON key annotations: a fixed version string plus three optional
 * sections supplied by the caller.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ManifestConfig {
    @JsonField("version")
    @NonNull
    public final String version;

    @JsonField("contentpackage")
    @Nullable
    public final ContentPackage contentPackage;

    @JsonField("publication")
    @Nullable
    public final Publication2 publication;

    @JsonField("app_downloader")
    @Nullable
    public final AppDownloader appDownloader;

    public ManifestConfig(@Nullable ContentPackage contentPackage, @Nullable Publication2 publication, @Nullable AppDownloader appDownloader) {
        // Version is always "0.0.2"; no constructor argument can change it.
        this.version = "0.0.2";
        this.contentPackage = contentPackage;
        this.publication = publication;
        this.appDownloader = appDownloader;
    }
}
