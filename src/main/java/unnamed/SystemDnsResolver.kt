/*
 * An authenticator whose constructor takes a Dns, defaulting to the system resolver.
 */
package unnamed

class SystemDnsResolver(defaultDns: Dns = Dns.SYSTEM) : NetworkAuthenticator
