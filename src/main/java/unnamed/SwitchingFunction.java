/*
 * One-argument Kotlin function whose kind picks the call: 0 passes the target as a String and the
 * argument as a ContentIdStorage to PLYContentIdManager.b, and any other kind passes the target as
 * a PLYSubscriptionsTvFragment with the argument as PLYSubscriptionData to its static m. Both are
 * cast at call time.
 */
package unnamed;

import io.fenteno.managers.PLYContentIdManager;
import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import kotlin.jvm.functions.Function1;

public final class SwitchingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return PLYContentIdManager.b((String) target, (io.fenteno.managers.PLYContentIdManager.ContentIdStorage) arg);
            default:
                return PLYSubscriptionsTvFragment.m((PLYSubscriptionsTvFragment) target, (PLYSubscriptionData) arg);
        }
    }
}
