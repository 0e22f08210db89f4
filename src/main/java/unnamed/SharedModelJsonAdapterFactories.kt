// The JSON adapter factories that ParserModule registers for the shared rules/targeting, analytics, rubric/module and editorial models. Those models are not part of this program, so each factory has no type to read and declines every type.
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Base of these factories: declines every type, so Moshi asks the next factory. */
abstract class AbsentModelJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}

class TargetingJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleConditionJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RuleActionJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class AnalyticsJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RubricJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class RubricElementJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class ModuleJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class ModuleElementJsonAdapterFactory : AbsentModelJsonAdapterFactory()
class EditorialJsonAdapterFactory : AbsentModelJsonAdapterFactory()
