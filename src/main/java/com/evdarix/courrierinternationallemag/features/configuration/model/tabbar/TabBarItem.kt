/*
 * Defines an open parcelable tab bar item carrying tab identity, analytics data, navigation and
 * illustration settings, plus a helper that maps a type string to a TabType.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcelable

import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.controller.TabBar

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
open class TabBarItem(
  override val id: String,
  override val tabTitle: String?,
  override val analyticsIdentifier: String?,
  override val analyticsData: Map<String, @RawValue Any?>?,
  override val displayedKey: String?,
  open val type: TabType?,
  open val navigation: NavigationConfiguration?,
  open val tabIcon: ReusableIllustration?,
  open val hash: String,
  open val parsingFilter: StreamFilter?
) : Parcelable, TabBar

/**
 * Matches the nameKey of four TabType entries; null or any other string falls back to WEB_VIEW.
 */
fun setTabType(type: String?): TabType = when (type) {
  TabType.PAGER.nameKey -> TabType.PAGER
  TabType.MON_COURRIER.nameKey -> TabType.MON_COURRIER
  TabType.SETTINGS.nameKey -> TabType.SETTINGS
  TabType.WEB_VIEW.nameKey -> TabType.WEB_VIEW
  else -> TabType.WEB_VIEW
}
