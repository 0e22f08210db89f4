/*
 * Pairs a NetworkPolicy with an Android NetworkInfo in two final fields set only by the
 * constructor.
 */
package unnamed;

import android.net.NetworkInfo;

public final class NetworkState {
    public final NetworkPolicy policy;
    public final NetworkInfo networkInfo;

    public NetworkState(NetworkPolicy networkPolicy, NetworkInfo networkInfo) {
        this.policy = networkPolicy;
        this.networkInfo = networkInfo;
    }
}
