/*
 * An immutable JSON model of one rubric whose index, slug and title are all required and non-null,
 * read and written by MyRubricJsonAdapter.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class MyRubric(
    @Json(name = "index")
    val index: Int,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "title")
    val title: String
)
