/*
 * Holds a user agent and a list of used dates, and compares, hashes and prints itself by both
 * values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultValue extends HeartBeatResultBase {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResultValue(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked for null, and usedDates is stored as the very list object the
        // caller passed.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any HeartBeatResultBase can be equal, not only this class, because the other side is
        // read through its getters.
        if (!(obj instanceof HeartBeatResultBase)) {
            return false;
        }
        HeartBeatResultBase heartBeatResultBase = (HeartBeatResultBase) obj;
        return this.userAgent.equals(heartBeatResultBase.getUserAgent()) && this.usedDates.equals(heartBeatResultBase.getUsedDates());
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with 1000003, so objects that are equal under equals hash alike. The
        // int multiply may overflow and wraps silently.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
