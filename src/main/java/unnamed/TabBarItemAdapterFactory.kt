package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Serves TabBarItemAdapter for the exact raw type TabBarItem only, so the concrete tab classes it
 * asks for keep their own generated adapters.
 */
class TabBarItemAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (Types.getRawType(type) == TabBarItem::class.java) TabBarItemAdapter(moshi) else null
}
