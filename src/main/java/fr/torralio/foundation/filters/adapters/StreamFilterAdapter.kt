/*
 * Decodes and encodes the polymorphic StreamFilter type as JSON objects through Moshi. fromJson
 * reads the whole object into a map and picks a concrete filter class from the first recognised
 * name in its type list. It then checks the fields that class needs and has Moshi's adapter for
 * that class decode the same map. A missing type, a failed check or a JsonDataException gives null
 * instead of an error. The and, or and not filters check their children through the adapter Moshi
 * holds for StreamFilter, so nesting goes through whatever adapter is registered for it. toJson
 * only dispatches on the runtime class to the matching concrete adapter.
 */
package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.JsonDataException

import fr.torralio.foundation.filters.StreamFilter
import unnamed.StreamFilterJsonHelper as StreamFilterParsingHelper
import fr.torralio.foundation.filters.model.AndStreamFilter
import fr.torralio.foundation.filters.model.ConsentCategoriesStreamFilter
import fr.torralio.foundation.filters.model.DateRangeStreamFilter
import fr.torralio.foundation.filters.model.DeviceTypeStreamFilter
import fr.torralio.foundation.filters.model.MaxVersionStreamFilter
import fr.torralio.foundation.filters.model.MinVersionStreamFilter
import fr.torralio.foundation.filters.model.NotStreamFilter
import fr.torralio.foundation.filters.model.OrStreamFilter
import fr.torralio.foundation.filters.model.ProductCodeStreamFilter
import fr.torralio.foundation.filters.model.SelectionCodeStreamFilter
import fr.torralio.foundation.filters.model.TimeRangeStreamFilter
import fr.torralio.foundation.filters.model.UserPrefsBoolStreamFilter
import fr.torralio.foundation.filters.model.UserServicesStreamFilter
import fr.torralio.foundation.filters.model.UserStatusStreamFilter
import fr.torralio.foundation.filters.model.VersionsStreamFilter
import fr.torralio.foundation.filters.model.WeekDayStreamFilter

import java.util.regex.PatternSyntaxException

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

import unnamed.ConsentCategoryMode as ConsentMode
import unnamed.DeviceType
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import unnamed.Logger2
import unnamed.MatchMode
import com.squareup.moshi.Moshi
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

/**
 * The Moshi instance supplies every adapter used here: those for the concrete filter classes, the
 * nested StreamFilter lookups, and the MatchMode, ConsentMode and DeviceType values.
 */
class StreamFilterAdapter(
    private val moshi: Moshi,
    private val streamFilterParsingHelper: StreamFilterParsingHelper
) :
    JsonAdapter<StreamFilter>() {

    /**
     * Returns null rather than throwing for input that is not an object, for unrecognised types
     * and for any branch whose checks fail. Only JsonDataException, plus PatternSyntaxException
     * for selection codes, is caught, so other exceptions reach the caller.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader2): StreamFilter? {
        // readJsonValue consumes the whole value, so the reader has moved past it even when null
        // is returned. Arrays, strings, numbers and JSON null all fail the cast and yield null.
        val filterMap =
            jsonReader.readJsonValue() as? Map<String, *> ?: return null

        // The first type name matching a known filter decides the concrete class
        var detectedType: KClass<out StreamFilter>? = null

        (StreamFilterJsonHelper.list(StreamFilter.StreamFilterKey.TYPE.nameKey, filterMap)
            ?.takeIf { it.all { it is String } } as? List<String>)
            ?.takeIf { it.isNotEmpty() }?.forEach { filterType ->
                if (detectedType == null) {
                    // Only the first name that maps to a class is used. For a type list holding an
                    // unknown name, then the Or name, then the And name, the unknown name gives
                    // null, the Or name sets detectedType, and the guard above skips the And name.
                    // An empty list or one with any non-string entry never reaches this loop, so
                    // no type is detected and null is returned.
                    detectedType = when (filterType) {
                        // when on a String compares with equals, so an entry must match nameType
                        // exactly, letter case included.
                        StreamFilter.StreamFilterType.AndStreamFilter.nameType -> AndStreamFilter::class
                        StreamFilter.StreamFilterType.OrStreamFilter.nameType -> OrStreamFilter::class
                        StreamFilter.StreamFilterType.NotStreamFilter.nameType -> NotStreamFilter::class
                        StreamFilter.StreamFilterType.MinVersionStreamFilter.nameType -> MinVersionStreamFilter::class
                        StreamFilter.StreamFilterType.MaxVersionStreamFilter.nameType -> MaxVersionStreamFilter::class
                        StreamFilter.StreamFilterType.VersionsStreamFilter.nameType -> VersionsStreamFilter::class
                        StreamFilter.StreamFilterType.UserStatusStreamFilter.nameType -> UserStatusStreamFilter::class
                        StreamFilter.StreamFilterType.UserServicesStreamFilter.nameType -> UserServicesStreamFilter::class
                        StreamFilter.StreamFilterType.ProductCodeStreamFilter.nameType -> ProductCodeStreamFilter::class
                        StreamFilter.StreamFilterType.SelectionCodeStreamFilter.nameType -> SelectionCodeStreamFilter::class
                        StreamFilter.StreamFilterType.DeviceTypeStreamFilter.nameType -> DeviceTypeStreamFilter::class
                        StreamFilter.StreamFilterType.DateRangeStreamFilter.nameType -> DateRangeStreamFilter::class
                        StreamFilter.StreamFilterType.TimeRangeStreamFilter.nameType -> TimeRangeStreamFilter::class
                        StreamFilter.StreamFilterType.WeekDayStreamFilter.nameType -> WeekDayStreamFilter::class
                        StreamFilter.StreamFilterType.UserPrefsBoolStreamFilter.nameType -> UserPrefsBoolStreamFilter::class
                        StreamFilter.StreamFilterType.ConsentCategoriesStreamFilter.nameType -> ConsentCategoriesStreamFilter::class
                        else -> null
                    }
                }
            }

        // createInstance needs each concrete class to have a constructor callable without
        // arguments. The instance only selects a branch and is then discarded, since each branch
        // returns a separate object decoded from filterMap.
        return detectedType?.createInstance()?.let { streamFilter ->
            when (streamFilter) {
                is AndStreamFilter -> {
                    // Requires a non-empty filters list whose elements decode as StreamFilter. The
                    // decoded list is only a check; the whole map is decoded again by the
                    // AndStreamFilter adapter below.
                    try {
                        // These lambdas are inline, so each return null inside them leaves
                        // fromJson itself and the whole filter is dropped.
                        filterMap["filters"].let {
                            // nonNull makes a missing or null filters entry throw
                            // JsonDataException, which the catch below turns into a logged null
                            // result.
                            moshi.adapter<List<StreamFilter>>(
                                Types.newParameterizedType(
                                    List::class.java,
                                    StreamFilter::class.java
                                ),
                                EmptySets.NO_ANNOTATIONS,
                                null
                            ).nonNull().fromJsonValue(it)
                        }?.takeIf { it.isNotEmpty() }
                            ?: return null

                        // Passing no annotations and a null field name looks up the same adapter
                        // as adapter(AndStreamFilter::class.java), and Moshi caches adapters it
                        // has built.
                        moshi.adapter<AndStreamFilter>(AndStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        // A malformed filters list, or a field the And adapter rejects, ends here:
                        // the error is logged and the caller gets null, not an exception.
                        Logger2.forest.e(e, "JsonDataException => Parsing AndStreamFilter")
                        return null
                    }
                }

                is OrStreamFilter -> {
                    // Same rule as the And branch, except the list adapter is not wrapped in
                    // nonNull. A missing filters entry can therefore reach the null-or-empty check
                    // below instead of the catch, and either path gives null.
                    try {
                        filterMap["filters"].let {
                            moshi.adapter<List<StreamFilter>>(
                                Types.newParameterizedType(
                                    List::class.java,
                                    StreamFilter::class.java
                                ),
                                EmptySets.NO_ANNOTATIONS,
                                null
                            ).fromJsonValue(it)
                        }?.takeIf { it.isNotEmpty() }
                            ?: return null

                        (moshi.adapter<OrStreamFilter>(OrStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null))
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing OrStreamFilter")
                        return null
                    }
                }

                is NotStreamFilter -> {
                    // filter must be a single JSON object. If it is absent or has another shape,
                    // the cast gives null, the null-safe adapter returns null and so does this
                    // branch.
                    try {
                        (filterMap["filter"] as? Map<String, *>).let {
                            // The child is decoded through the adapter Moshi holds for
                            // StreamFilter, so type selection and field checks for the nested
                            // filter are left to that adapter.
                            moshi.adapter<StreamFilter>(StreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                                .nullSafe().fromJsonValue(it)
                        } ?: return null

                        (moshi.adapter<NotStreamFilter>(NotStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null))
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing NotStreamFilter")
                        return null
                    }
                }

                is MinVersionStreamFilter -> {
                    // Needs a non-empty version string. A missing or empty version returns null
                    // before the class adapter runs, without any log entry.
                    try {
                        StreamFilterJsonHelper.string("version", filterMap)
                            ?.takeIf { it.isNotEmpty() }
                            ?: return null

                        moshi.adapter<MinVersionStreamFilter>(MinVersionStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing MinVersionStreamFilter")
                        return null
                    }
                }

                is MaxVersionStreamFilter -> {
                    // Same check as the min-version branch, on the same version field.
                    try {
                        StreamFilterJsonHelper.string("version", filterMap)
                            ?.takeIf { it.isNotEmpty() }
                            ?: return null

                        moshi.adapter<MaxVersionStreamFilter>(MaxVersionStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing MaxVersionStreamFilter")
                        return null
                    }
                }

                is VersionsStreamFilter -> {
                    // versions must be a non-empty list made only of strings. A single non-string
                    // entry fails the all check and the branch returns null.
                    try {
                        (StreamFilterJsonHelper.list("versions", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>)
                            ?.takeIf { it.isNotEmpty() }
                            ?: return null

                        (moshi.adapter<VersionsStreamFilter>(VersionsStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null))
                            .nullSafe().fromJsonValue(filterMap)
                            ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing VersionsStreamFilter")
                        return null
                    }
                }

                is UserStatusStreamFilter -> {
                    // Both statuses and mode are required: statuses as a non-empty all-string
                    // list, and mode as a string the MatchMode adapter decodes to a non-null
                    // value.
                    try {
                        (StreamFilterJsonHelper.list("statuses", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>).let { statuses ->
                            (filterMap["mode"] as? String).let {
                                // mode is decoded before statuses is checked. A mode the MatchMode
                                // adapter rejects with JsonDataException is therefore logged even
                                // when statuses is also missing. A missing or non-string mode
                                // reaches the null-safe adapter as null and ends the branch
                                // without logging.
                                moshi.adapter<MatchMode>(MatchMode::class.java, EmptySets.NO_ANNOTATIONS, null)
                                    .nullSafe()
                                    .fromJsonValue(it)
                            }.let { matchMode ->
                                statuses?.takeIf { it.isNotEmpty() } ?: return null
                                // Reached only after statuses has passed, so a null mode is the
                                // last reason to return null before the full decode.
                                matchMode ?: return null

                                (moshi.adapter<UserStatusStreamFilter>(UserStatusStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null))
                                    .nullSafe()
                                    .fromJsonValue(filterMap) ?: return null
                            }
                        }
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing UserStatusStreamFilter")
                        return null
                    }
                }

                is UserServicesStreamFilter -> {
                    // Same structure and order as the user status branch, with services in place
                    // of statuses. The one-argument adapter calls look up the same adapters as the
                    // three-argument form used elsewhere.
                    try {
                        (StreamFilterJsonHelper.list("services", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>).let { services ->
                            (filterMap["mode"] as? String).let {
                                moshi.adapter(MatchMode::class.java).nullSafe()
                                    .fromJsonValue(it)
                            }.let { matchMode ->
                                services?.takeIf { it.isNotEmpty() } ?: return null
                                matchMode ?: return null

                                (moshi.adapter(UserServicesStreamFilter::class.java)).nullSafe()
                                    .fromJsonValue(filterMap) ?: return null
                            }
                        }
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing UserServicesStreamFilter")
                        return null
                    }
                }

                is ProductCodeStreamFilter -> {
                    // product_codes must be a non-empty, all-string list. What each code looks
                    // like is left to the class adapter.
                    try {
                        (StreamFilterJsonHelper.list("product_codes", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>)
                            ?.takeIf { it.isNotEmpty() } ?: return null

                        (moshi.adapter(ProductCodeStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing ProductCodeStreamFilter")
                        return null
                    }
                }

                is SelectionCodeStreamFilter -> {
                    // selection_code must be a string that parseSelectionCode turns into a
                    // non-null value. That value is only a check and is not kept.
                    try {
                        StreamFilterJsonHelper.string("selection_code", filterMap).let {
                            // A missing selection_code or a null parse result returns null
                            // directly, without logging, unlike the exceptions caught below.
                            it?.let { code -> StreamFilterJsonHelper.parseSelectionCode(code) } ?: return null

                            (moshi.adapter(SelectionCodeStreamFilter::class.java)).nullSafe()
                                .fromJsonValue(filterMap) ?: return null
                        }
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(
                            e,
                            "JsonDataException => Parsing SelectionCodeStreamFilter"
                        )
                        return null
                    } catch (e: PatternSyntaxException) {
                        // A PatternSyntaxException raised while checking the selection code is
                        // logged and turned into null, the same way JSON errors are handled.
                        Logger2.forest.e(
                            e,
                            "PatternSyntaxException => Parsing SelectionCodeStreamFilter"
                        )
                        return null
                    }
                }

                is DeviceTypeStreamFilter -> {
                    // device_type must be a string the DeviceType adapter decodes to a non-null
                    // value. A missing or non-string entry becomes null and ends the branch.
                    try {
                        (filterMap["device_type"] as? String).let {
                            moshi.adapter(DeviceType::class.java).nullSafe()
                                .fromJsonValue(it)
                        } ?: return null

                        (moshi.adapter(DeviceTypeStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing DeviceTypeStreamFilter")
                        return null
                    }
                }

                is DateRangeStreamFilter -> {
                    // Date ranges get no pre-check, so every field rule is left to the
                    // DateRangeStreamFilter adapter; a null result or a JsonDataException gives
                    // null.
                    try {
                        (moshi.adapter(DateRangeStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing DateRangeStreamFilter")
                        return null
                    }
                }

                is TimeRangeStreamFilter -> {
                    // No pre-check here either; the TimeRangeStreamFilter adapter alone decides
                    // whether the map is valid.
                    try {
                        (moshi.adapter(TimeRangeStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing TimeRangeStreamFilter")
                        return null
                    }
                }

                is WeekDayStreamFilter -> {
                    // week_days must be a non-empty, all-string list. Whether each string names a
                    // real day is left to the class adapter.
                    try {
                        (StreamFilterJsonHelper.list("week_days", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>)
                            ?.takeIf { it.isNotEmpty() } ?: return null

                        (moshi.adapter(WeekDayStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing WeekDayStreamFilter")
                        return null
                    }
                }

                is UserPrefsBoolStreamFilter -> {
                    // No pre-check; the UserPrefsBoolStreamFilter adapter alone validates the map.
                    try {
                        (moshi.adapter(UserPrefsBoolStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing UserPrefsBoolStreamFilter")
                        return null
                    }
                }

                is ConsentCategoriesStreamFilter -> {
                    // Unlike the other list checks, categories may be empty: only a missing list
                    // or a non-string entry returns null. mode must then decode through the
                    // ConsentMode adapter to a non-null value.
                    try {
                        (StreamFilterJsonHelper.list("categories", filterMap)
                            ?.takeIf { it.all { it is String } } as? List<String>) ?: return null

                        (filterMap["mode"] as? String).let {
                            // A mode the ConsentMode adapter rejects throws JsonDataException and
                            // is logged by the catch below. A missing or non-string mode returns
                            // null quietly.
                            moshi.adapter(ConsentMode::class.java).nullSafe()
                                .fromJsonValue(it)
                        } ?: return null

                        (moshi.adapter(ConsentCategoriesStreamFilter::class.java)).nullSafe()
                            .fromJsonValue(filterMap) ?: return null
                    } catch (e: JsonDataException) {
                        Logger2.forest.e(e, "JsonDataException => Parsing ConsentCategoriesStreamFilter")
                        return null
                    }
                }

                else -> null
            }
        }
    }

    /**
     * Encodes by handing the value to the adapter for its runtime class and adds nothing around
     * it. The written object holds exactly what that adapter writes, so a type field appears only
     * if that adapter emits one.
     */
    @ToJson
    override fun toJson(writer: JsonWriter3, value: StreamFilter?) {
        // A null filter is written as an explicit JSON null rather than being skipped.
        if (value == null) {
            writer.nullValue()
            return
        } else {
            // Each branch uses the same three-argument adapter lookup as fromJson, and nullSafe
            // has no effect here because value is already known to be non-null.
            when (value) {
                is AndStreamFilter -> moshi.adapter<AndStreamFilter>(AndStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is OrStreamFilter -> moshi.adapter<OrStreamFilter>(OrStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is NotStreamFilter -> moshi.adapter<NotStreamFilter>(NotStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is MinVersionStreamFilter -> moshi.adapter<MinVersionStreamFilter>(MinVersionStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is MaxVersionStreamFilter -> moshi.adapter<MaxVersionStreamFilter>(MaxVersionStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is VersionsStreamFilter -> moshi.adapter<VersionsStreamFilter>(VersionsStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is UserStatusStreamFilter -> moshi.adapter<UserStatusStreamFilter>(UserStatusStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is UserServicesStreamFilter -> moshi.adapter<UserServicesStreamFilter>(UserServicesStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is ProductCodeStreamFilter -> moshi.adapter<ProductCodeStreamFilter>(ProductCodeStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is SelectionCodeStreamFilter -> moshi.adapter<SelectionCodeStreamFilter>(SelectionCodeStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is DeviceTypeStreamFilter -> moshi.adapter<DeviceTypeStreamFilter>(DeviceTypeStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is DateRangeStreamFilter -> moshi.adapter<DateRangeStreamFilter>(DateRangeStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is TimeRangeStreamFilter -> moshi.adapter<TimeRangeStreamFilter>(TimeRangeStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is WeekDayStreamFilter -> moshi.adapter<WeekDayStreamFilter>(WeekDayStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is UserPrefsBoolStreamFilter -> moshi.adapter<UserPrefsBoolStreamFilter>(UserPrefsBoolStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
                is ConsentCategoriesStreamFilter -> moshi.adapter<ConsentCategoriesStreamFilter>(ConsentCategoriesStreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
                    .nullSafe().toJson(writer, value)
            }
        }
    }
}
