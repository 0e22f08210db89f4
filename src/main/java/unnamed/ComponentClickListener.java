/*
 * Click listener that captures a component, its view, a scope provider and a callback at
 * construction, then on each click passes them with the clicked view to CarouselView.Holder.b.
 */
package unnamed;

import android.view.View;

import io.fenteno.views.presentation.containers.CarouselView;
import io.fenteno.views.presentation.models.Component;
import io.fenteno.views.presentation.views.FentenoView;

import kotlin.jvm.functions.Function1;

public final class ComponentClickListener implements View.OnClickListener {
    /**
     * Raw Kotlin one-argument function, so its argument and result types go unchecked.
     */
    public final Function1 callback;
    public final Component component;
    public final ScopeProvider scope;
    public final FentenoView fentenoView;

    public ComponentClickListener(Component component, FentenoView fentenoView, ScopeProvider scopeProvider, Function1 callback) {
        this.component = component;
        this.fentenoView = fentenoView;
        this.scope = scopeProvider;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CarouselView.Holder.b(this.component, this.fentenoView, this.scope, this.callback, view);
    }
}
