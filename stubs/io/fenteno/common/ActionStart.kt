// Stand-in for io.fenteno.common.start of the Fenteno SDK (not served by any registry).
package io.fenteno.common

import io.fenteno.views.presentation.models.Action

/** Runs an action for an event and its campaigns: the stand-in SDK has no paywall to act on. */
suspend fun Action.start(event: String? = null, campaignIds: List<String> = emptyList()) {}
