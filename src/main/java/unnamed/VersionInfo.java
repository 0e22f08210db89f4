/*
 * JSON model whose version field binds to the "version" key.
 */
package unnamed;

public final class VersionInfo {
    @JsonField("version")
    public String version;
}
