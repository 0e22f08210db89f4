package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector

/**
 * Selects routes to connect to an origin server, starting with the choice of proxy server.
 */
class RouteSelector(
    private val address: Address,
    private val routeDatabase: ObserverRegistry,
    private val call: NetworkClients,
    private val eventListener: EventListener,
) {
    /* State for negotiating the next proxy to use. */
    private var proxies: List<Proxy> = emptyList()
    private var nextProxyIndex = 0

    /* State for negotiating the next socket address to use. */
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /* State for negotiating failed routes */
    private val postponedRoutes = ArrayList<Route>()

    /**
     * Proxies are chosen once at construction; the index starts at 0.
     */
    init {
        resetNextProxy(address.url, address.proxySelector)
    }

    /**
     * True while proxies remain or failed routes are waiting for a retry.
     */
    fun hasNextRoute(): Boolean {
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    private fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    private fun resetNextProxy(
        url: HttpUrl,
        proxySelector: ProxySelector,
    ) {
        fun selectProxies(): List<Proxy> {
            // If the URI lacks a host, don't call the ProxySelector.
            val uri = url.toUri()
            // A URI with no host gets only NO_PROXY, without asking the selector.
            if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

            // Use the ProxySelector's choices when it offers any.
            val proxiesOrNull = proxySelector.select(uri)
            // A null or empty answer from the selector falls through to NO_PROXY, so the list is
            // never empty.
            if (!proxiesOrNull.isNullOrEmpty()) return proxiesOrNull.toImmutableList()

            // Otherwise fall back to no proxy.
            return immutableListOf(Proxy.NO_PROXY)
        }

        // Start and end events bracket the selection; end receives the final list.
        eventListener.proxySelectStart(call, url)
        proxies = selectProxies()
        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    companion object

    private class RouteQueue(
        private val routes: ArrayList<Route>,
    ) {
        private var routeIndex: Int = 0
        fun hasNext(): Boolean = routeIndex < routes.size
    }
}
