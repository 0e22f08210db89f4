/*
 * Semaphore tuning values read through SystemProps.systemProp from named system properties, plus
 * named Symbol markers for slot states.
 */
package unnamed

@JvmField
val MAX_SPIN_CYCLES: Int = SystemProps.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12)
@JvmField
val PERMIT = Symbol("PERMIT")
@JvmField
val TAKEN = Symbol("TAKEN")
@JvmField
val BROKEN = Symbol("BROKEN")
@JvmField
val CANCELLED = Symbol("CANCELLED")
@JvmField
val SEGMENT_SIZE: Int = SystemProps.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12)
