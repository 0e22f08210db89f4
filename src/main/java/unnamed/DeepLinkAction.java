/*
 * Keeps a deep link and a presentation so that a Kotlin zero-argument function can later pass both
 * to a static method of the deep link manager class and return its result.
 */
package unnamed;

import io.fenteno.ext.PLYDeepLink;
import io.fenteno.ext.PLYDeeplinkManager;
import io.fenteno.ext.PLYPresentation;

import kotlin.jvm.functions.Function0;

public final class DeepLinkAction implements Function0 {
    public final PLYDeepLink deepLink;
    public final PLYPresentation presentation;

    public DeepLinkAction(PLYDeepLink pLYDeepLink, PLYPresentation pLYPresentation) {
        this.deepLink = pLYDeepLink;
        this.presentation = pLYPresentation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PLYDeeplinkManager.a(this.deepLink, this.presentation);
    }
}
