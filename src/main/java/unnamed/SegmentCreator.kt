/*
 * Builds the segment at index after prev, on prev's channel, which must be non-null.
 */
package unnamed

object SegmentCreator : (Long, ChannelSegment<Any>) -> ChannelSegment<Any> {
    override fun invoke(index: Long, prev: ChannelSegment<Any>): ChannelSegment<Any> {
        return ChannelSegment(index, prev, prev.channel!!, 0)
    }

}
