/*
 * Groups an attribute list and four string-keyed maps into one object serializable through
 * kotlinx.serialization.
 */
package io.fenteno.storage.userData

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty mutable collection, so missing fields decode as empty, and
 * the attribute list allows duplicate keys.
 */
@Serializable
data class PLYUserData(
    val userAttributes: MutableList<PLYUserAttribute> = mutableListOf(),
    val offerings: MutableMap<String, PLYDynamicOffering> = mutableMapOf(),
    val screens: MutableMap<String, PLYScreenEntity> = mutableMapOf(),
    val placements: MutableMap<String, PLYPlacementEntity> = mutableMapOf(),
    val campaigns: MutableMap<String, PLYCampaignEntity> = mutableMapOf()
)
