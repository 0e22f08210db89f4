/*
 * Exposes one read-only DataSource2 to whatever implements this interface.
 */
package unnamed

interface DataSourceHolder {
    val source: DataSource2
}
