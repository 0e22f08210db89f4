package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class TabBarItemAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi?): JsonAdapter<*>? {
        // Only TabBarItem gets an adapter; returning null lets Moshi try the other factories.
        // moshi must be non-null for that type.
        return if (Types.getRawType(type) == TabBarItem::class.java) TabBarItemAdapter(moshi!!)
        else null
    }
}
