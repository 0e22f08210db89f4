/*
 * Immutable pair of network type and mobile subtype, either of which may be null, with equality,
 * hashing and text based on their values.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ConnectionInfoValue extends ConnectionInfo {
    public final ConnectionInfo.MobileSubtype mobileSubtype;
    public final ConnectionInfo.NetworkType networkType;

    public ConnectionInfoValue(ConnectionInfo.NetworkType networkType, ConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    @Nullable
    public final ConnectionInfo.MobileSubtype mobileSubtype() {
        return this.mobileSubtype;
    }

    @Override
    @Nullable
    public final ConnectionInfo.NetworkType networkType() {
        return this.networkType;
    }

    /**
     * Accepts any ConnectionInfo, not only this class, and compares it through its accessors; the
     * objects are equal when both fields match, with null matching only null.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) obj;
        ConnectionInfo.NetworkType networkType = this.networkType;
        if (networkType != null ? networkType.equals(connectionInfo.networkType()) : connectionInfo.networkType() == null) {
            ConnectionInfo.MobileSubtype mobileSubtype = this.mobileSubtype;
            if (mobileSubtype == null) {
                if (connectionInfo.mobileSubtype() == null) {
                    return true;
                }
            } else if (mobileSubtype.equals(connectionInfo.mobileSubtype())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ConnectionInfo.NetworkType networkType = this.networkType;
        // Each field's hash, or 0 for null, is mixed with 1000003; with both fields null this
        // gives (0 ^ 1000003) * 1000003, which overflows int to -721379959 and is then XORed with
        // 0.
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        ConnectionInfo.MobileSubtype mobileSubtype = this.mobileSubtype;
        return (mobileSubtype != null ? mobileSubtype.hashCode() : 0) ^ hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text label reads NetworkConnectionInfo rather than this class's name.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    /**
     * Builder subtype that declares only a public networkType field.
     */
    public static final class NetworkConnectionInfoBuilder extends ConnectionInfo.Builder {
        public ConnectionInfo.NetworkType networkType;
    }
}
