/*
 * Moshi qualifier that routes a String property through OptionalPropertyStringAdapter, which also
 * accepts numbers.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalPropertyString
