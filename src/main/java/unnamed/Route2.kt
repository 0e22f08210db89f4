/*
 * Holds an OkHttp address, a proxy and a socket address. Equality and hashing both use all three
 * fields, so routes that are equal also hash alike.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

class Route2(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {
    override fun equals(other: Any?): Boolean {
        return other is Route2 &&
            other.address == address &&
            other.proxy == proxy &&
            other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        // The field hashes are combined in order, starting from seed 17 and multiplying by 31 at
        // each step.
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Only the socket address is printed, so routes that differ only by proxy or address print
     * alike.
     */
    override fun toString(): String = "Route{$socketAddress}"
}
