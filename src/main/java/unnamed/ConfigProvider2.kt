/*
 * Contract for any object that hands out the AppComponent3 configuration.
 */
package unnamed

interface ConfigProvider2 {
    fun getConfig(): AppComponent3
}
