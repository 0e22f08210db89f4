/*
 * Keeps a single FullscreenIllustrationFragment reference, fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
    public final FullscreenIllustrationFragment config;

    public ConfigHolder(FullscreenIllustrationFragment config) {
        this.config = config;
    }
}
