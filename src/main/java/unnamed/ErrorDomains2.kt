/*
 * Holds one shared memory store and one shared disk store.
 */
package unnamed

object ErrorDomains2 {
    val primaryStore = MemoryStore();
    val secondaryStore = DiskStore();

}
