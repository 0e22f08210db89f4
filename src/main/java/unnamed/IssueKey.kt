package unnamed

internal class IssueKey(private val invocations: Int, private val iterations: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueKey) return false
        return invocations == other.invocations && iterations == other.iterations
    }

    override fun hashCode(): Int {
        var result = 17
        // This hash combines both counts in the same fields equals compares.
        result = 31 * result + invocations
        result = 31 * result + iterations
        return result
    }

    override fun toString(): String {
        // For example, 3 invocations and 5 iterations print as "3_5".
        return "${invocations}_$iterations"
    }
}
