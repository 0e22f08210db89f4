/*
 * Moshi factory: types whose raw class is ApiUserInfo get a UserJsonAdapter built on the given
 * Moshi; every other type gets null, so Moshi tries other factories.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ApiUserInfoAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type?, annotations: Set<Annotation>?, moshi: Moshi?): JsonAdapter<*>? {

        return if (Types.getRawType(type) != ApiUserInfo::class.java) {
            null
        } else UserJsonAdapter(moshi!!)

    }
}
