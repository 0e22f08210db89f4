package unnamed

/** This duration in seconds, in milliseconds (ads timeouts and intervals are given in seconds). */
fun Double.toMillis(): Long = NumberConverter.secondsToMillis(this)
