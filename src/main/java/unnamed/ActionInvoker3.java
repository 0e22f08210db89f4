/*
 * Stores a presentation action, its parameters and a flag, and serves as a one-argument Kotlin
 * function. On invoke it unboxes the argument to a boolean and passes all four values to a static
 * method on PLYPresentationViewController, returning that method's result unchanged.
 */
package unnamed;

import io.fenteno.ext.PLYPresentationAction;
import io.fenteno.ext.PLYPresentationActionParameters;
import io.fenteno.views.presentation.PLYPresentationViewController;

import kotlin.jvm.functions.Function1;

public final class ActionInvoker3 implements Function1 {
    public final boolean flag;
    public final PLYPresentationAction action;
    public final PLYPresentationActionParameters parameters;

    public ActionInvoker3(PLYPresentationAction action, PLYPresentationActionParameters parameters, boolean flag) {
        this.flag = flag;
        this.action = action;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other object fails the cast, and null fails
        // the unboxing with a NullPointerException.
        boolean booleanValue = (Boolean) obj;
        return PLYPresentationViewController.a(this.flag, this.action, this.parameters, booleanValue);
    }
}
