/*
 * Kotlin Function0 bound to one TV link activity; each invoke returns what PLYTVLinkActivity.m
 * gives for it.
 */
package unnamed;

import io.fenteno.views.PLYTVLinkActivity;

import kotlin.jvm.functions.Function0;

public final class TvLinkActivityProvider implements Function0 {
    public TvLinkActivityProvider(PLYTVLinkActivity tvLinkActivity) {
        this.activity = tvLinkActivity;
    }

    public final PLYTVLinkActivity activity;

    @Override
    public final Object invoke() {
        return PLYTVLinkActivity.m(this.activity);
    }
}
