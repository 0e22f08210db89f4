package unnamed

/**
 * Marker stored as the next link of a closed list; [findSegment] returns it when reached.
 */
val CLOSED = AngleBracketWrapper("CLOSED")

/**
 * Walks forward from this segment to the first live segment with an id of at least id, appending
 * new segments as needed; returns CLOSED once the list is closed.
 */
@Suppress("Unchecked_Cast")
fun <S : Segment<S>> S.findSegment(
    id: Long,
    createSegment: (Long, S?) -> S
): Any /* S | CLOSED */ {
    var curr = this
    while (curr.id < id || curr.isRemoved) {
        var next = SegmentNode.nextUpdater.get(curr)
        if (next === CLOSED) return CLOSED
        if (next == null) {
            val newTail = createSegment(curr.id + 1, curr)
            do {
                if (SegmentNode.nextUpdater.compareAndSet(curr, null, newTail)) {
                    // The predecessor was removed while linking; removing it again now that it has
                    // a successor lets it be unlinked.
                    if (curr.isRemoved) curr.remove()
                    next = newTail
                    break
                }
            } while (SegmentNode.nextUpdater.get(curr) == null)
            // Another segment was linked meanwhile: read the link again
            if (next == null) continue
        }
        curr = next as S
    }
    return curr
}
