/*
 * A JSON model holding optional metadata and a string-keyed map of rubrics; both are null when
 * their keys are absent.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
open class MyRubricsEmbeddedContent(
    @Json(name = "metadata")
    val metadata: MyRubricsEmbeddedContentMetadata? = null,
    @Json(name = "rubrics")
    val rubrics: Map<String, MyRubric>? = null
)
