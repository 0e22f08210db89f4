/*
 * Injectable holder exposing the single Moshi instance it is constructed with.
 */
package unnamed

import com.squareup.moshi.Moshi
import javax.inject.Inject

class MoshiHolder @Inject constructor(
    val moshi: Moshi
)
