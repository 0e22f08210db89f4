/*
 * Parses a dot-separated version string into three integers and orders versions by major, then
 * minor, then patch. Missing parts count as 0, and a part that is not an integer makes the whole
 * version 0.0.0.
 */
package unnamed

/**
 * Class helping to compare 2 application versions.
 * A SemVer approach is used:
 *  Major.Minor.Patch
 */
class AppVersion(versionName: String) : Comparable<AppVersion> {

    val major: Int
    val minor: Int
    val patch: Int

    init {
        val split = versionName.split(".")

        var parseError = false

        val major = try {
            if (split.isNotEmpty()) split[0].toInt() else 0
        } catch (e: NumberFormatException) {
            parseError = true
            0
        }

        val minor = try {
            if (split.size >= 2) split[1].toInt() else 0
        } catch (e: NumberFormatException) {
            parseError = true
            0
        }

        val patch = try {
            if (split.size >= 3) split[2].toInt() else 0
        } catch (e: NumberFormatException) {
            parseError = true
            0
        }

        // One bad part discards the others too: "1.x.3" becomes 0.0.0, not 1.0.3.
        if (parseError) {
            this.major = 0
            this.minor = 0
            this.patch = 0
        } else {
            this.major = major
            this.minor = minor
            this.patch = patch
        }
    }

    override fun compareTo(other: AppVersion): Int {
        if (this.major != other.major) {
            return this.major.compareTo(other.major)
        }
        if (this.minor != other.minor) {
            return this.minor.compareTo(other.minor)
        }
        return this.patch.compareTo(other.patch)
    }

    /**
     * Equality follows compareTo, so "1.0" equals "1.0.0", and hashCode uses the same three
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AppVersion) {
            return compareTo(other) == 0
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

}
