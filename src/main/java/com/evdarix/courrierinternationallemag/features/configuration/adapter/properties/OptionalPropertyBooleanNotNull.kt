/*
 * Moshi qualifier that routes a Boolean property through OptionalPropertyBooleanNotNullAdapter, so
 * it reads as never null.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalPropertyBooleanNotNull
