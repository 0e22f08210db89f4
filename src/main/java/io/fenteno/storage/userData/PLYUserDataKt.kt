package io.fenteno.storage.userData

/**
 * Chooses the screen whose lastDisplayDate is greatest by string comparison; it is null when there
 * are no screens, and the first one found wins a tie.
 */
internal val PLYUserData.lastPresentationDisplayed: PLYScreenEntity?
    get() = screens.values.maxByOrNull { it.lastDisplayDate }

internal val PLYUserData.lastPresentationDisplayedAt: String?
    get() = lastPresentationDisplayed?.lastDisplayDate

internal val PLYUserData.lastPlacementDisplayed
    get() = placements.values.maxByOrNull { it.lastDisplayDate }?.internalId

internal val PLYUserData.lastPresentationConverted: PLYScreenEntity?
    get() = screens.values.filter { it.convertedDates.isNotEmpty() }
        .maxByOrNull { it.convertedDates.maxOrNull() ?: "" }

internal val PLYUserData.lastPresentationConvertedAt: String?
    get() = lastPresentationConverted?.convertedDates?.maxOrNull()

internal val PLYUserData.lastPlacementConverted
    get() = placements.values.filter {
        it.lastConversionDate != null
    }.maxByOrNull {
        // The filter above keeps only placements with a conversion date, so the non-null assertion
        // holds.
        it.lastConversionDate!!
    }?.internalId

internal val PLYUserData.lastPresentationDismissed: PLYScreenEntity?
    get() = screens.values.filter { it.lastDismissDate != null }
        .maxByOrNull { it.lastDismissDate ?: "" }

internal val PLYUserData.lastPresentationDismissedAt: String?
    get() = lastPresentationDismissed?.lastDismissDate

/**
 * Counts are summed across all screens, so an empty screens map gives zero.
 */
internal val PLYUserData.numberOfPresentationsDisplayed: Int
    get() = screens.values.sumOf { it.displayCount }

internal val PLYUserData.numberOfPresentationsDismissed: Int
    get() = screens.values.sumOf { it.dismissCount }

internal val PLYUserData.campaignsDisplayCounts: Map<String, Int>
    get() = campaigns.mapValues {
        it.value.displayCount
    }

@Suppress("UNCHECKED_CAST")
internal val PLYUserData.campaignsFirstDisplayDates: Map<String, String>
    get() = campaigns.mapValues {
        it.value.firstDisplayDate
    }.filterValues {
        it != null
    } as Map<String, String>

internal val PLYUserData.campaignsLastDisplayDates: Map<String, String?>
    get() = campaigns.mapValues {
        it.value.lastDisplayDate
    }

internal val PLYUserData.campaignsLastDisplayedSessionNumbers: Map<String, Int?>
    get() = campaigns.mapValues {
        it.value.lastSessionNumber
    }
