// The JSON adapter factories that ParserModule registers for the shared rules/targeting, analytics, rubric/module and editorial models. Those models are not part of this program, so each factory but the analytics one has no type to read and declines every type.
package unnamed

import com.squareup.moshi.JsonAdapter
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.model.AnalyticsElementTagJsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Base of these factories: declines every type, so Moshi asks the next factory. */
abstract class AbsentModelJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * The subclasses below inherit this create unchanged.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}

/**
 * Registering any of these adds no adapter and changes no parsing.
 */
class TargetingJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleConditionJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleActionJsonAdapterFactory : AbsentModelJsonAdapterFactory()
/** The analytics models' adapters: a tag of the analytics mapping is read by [AnalyticsElementTagJsonAdapter]. */
class AnalyticsJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Matches only the exact AnalyticsElementTag class with no qualifier annotations. For a List
     * of tags, Moshi's collection adapter asks again for the element type, and that request
     * reaches this factory.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && type == AnalyticsElementTag::class.java) AnalyticsElementTagJsonAdapter(moshi) else null
}
class RubricJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RubricElementJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class ModuleJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class ModuleElementJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class EditorialJsonAdapterFactory : AbsentModelJsonAdapterFactory()
