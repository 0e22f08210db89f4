/*
 * Keeps parallel arrays of visited values and their indices, with top marking the last used slot,
 * and turns slots 0 through top into the path text.
 */
package unnamed

/**
 * Tracks the current position while walking a structure and renders it as a path like `$.field[0]['key']`.
 */
class PathStack {

    object Sentinel : Any()

    var values = arrayOfNulls<Any>(8)
    var indices = IntArray(8) { -1 }
    /**
     * -1 means the stack is empty, so buildPath yields just "$".
     */
    var top: Int = -1

    fun buildPath(): String = buildString {
        append("$")
        val n = top + 1
        repeat(n) { i ->
            when (val value = values[i]) {
                is SerialDescriptor -> {
                    // Descriptors of kind ScreenState2.Second print their index in brackets, and
                    // other descriptors print the element name; a slot holding a descriptor at
                    // index 0 named field, followed by a Second-kind descriptor at index 2, gives
                    // $.field[2].
                    when (value.kind) {
                        ScreenState2.Second -> {
                            if (indices[i] != -1) {
                                append("[")
                                append(indices[i])
                                append("]")
                            }
                        }
                        else -> {
                            if (indices[i] >= 0) {
                                append(".")
                                append(value.getElementName(indices[i]))
                            }
                        }
                    }
                }
                // Sentinel slots add nothing to the path.
                Sentinel -> {
                }
                else -> {
                    append("['")
                    append(value)
                    append("']")
                }
            }
        }
    }

    override fun toString(): String = buildPath()
}
