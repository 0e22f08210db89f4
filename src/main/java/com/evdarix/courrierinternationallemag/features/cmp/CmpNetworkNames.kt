package com.evdarix.courrierinternationallemag.features.cmp

/** Name of the CMP's own network configuration binding. */
const val CMP_NETWORK_CONFIGURATION = "cmp_network_configuration"

/** Name of the CMP's own network client binding. */
const val CMP_NETWORK_SERVICE = "cmp_network_service"
