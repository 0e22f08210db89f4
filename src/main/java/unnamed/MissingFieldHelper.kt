/*
 * Builds and throws a MissingFieldException listing the element names whose bits are set in the
 * required mask but not in the seen mask.
 */
package unnamed

import kotlinx.serialization.MissingFieldException

fun throwMissingFields(seenArray: IntArray, goldenMaskArray: IntArray, descriptor: SerialDescriptor) {
    val missingFields = ArrayList<String>()
    for (i in goldenMaskArray.indices) {
        // Word i covers elements i*32 to i*32+31: golden 0b101 with seen 0b001 leaves 0b100, so
        // j=2 reports element i*32+2.
        var bits = goldenMaskArray[i] and seenArray[i].inv()
        if (bits != 0) {
            for (j in 0 until 32) {
                if (bits and 1 != 0) {
                    missingFields.add(descriptor.getElementName(i * 32 + j))
                }
                bits = bits ushr 1
            }
        }
    }

    // Thrown even when no bit is missing, in which case the list is empty.
    throw MissingFieldException(descriptor.serialName, missingFields)
}

fun throwMissingFieldsInMask(descriptor: SerialDescriptor, seenFields: Int, mask: Int) {
    val missingFields = ArrayList<String>()
    var bits = mask and seenFields.inv()
    for (j in 0 until 32) {
        if (bits and 1 != 0) {
            missingFields.add(descriptor.getElementName(j))
        }
        bits = bits ushr 1
    }
    throw MissingFieldException(descriptor.serialName, missingFields)
}
