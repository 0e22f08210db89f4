/*
 * Dagger component whose provision methods hand out the SDK's collaborating objects from one
 * shared graph.
 */
package unnamed

import dagger.Component

@Component
interface SdkComponent {

    fun getSdkFileStore(): SdkFileStore

    fun getSdkDownloader(): SdkDownloader

    fun getSdkLogger(): SdkLogger

    fun getSdkConfigStore(): SdkConfigStore

    fun getSdkEventTracker(): SdkEventTracker

    fun getSdkMainEntry(): SdkMainEntry
}
