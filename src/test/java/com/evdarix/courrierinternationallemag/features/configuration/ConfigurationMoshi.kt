package com.evdarix.courrierinternationallemag.features.configuration

import com.evdarix.courrierinternationallemag.features.configuration.adapter.ElementColorAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarTypeAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyBooleanNotNullAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyDateAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyIntNotNullAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyStringAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItemTypeAdapter
import com.squareup.moshi.Moshi
import fr.torralio.foundation.filters.adapters.ConsentCategoryModeJsonAdapter
import fr.torralio.foundation.filters.adapters.DeviceTypeJsonAdapter
import fr.torralio.foundation.filters.adapters.RangeModeJsonAdapter
import fr.torralio.foundation.filters.adapters.RegexJsonAdapter
import fr.torralio.foundation.filters.adapters.UserModeJsonAdapter
import fr.torralio.foundation.illustration.ReusableIllustrationJsonAdapter
import java.util.Date
import unnamed.DateTypeAdapter
import unnamed.FilterJsonAdapterFactory

/** A Moshi with the configuration's adapters, registered as ParserModule registers them. */
fun configurationMoshi(): Moshi = Moshi.Builder()
    .add(Date::class.java, DateTypeAdapter().nullSafe())
    .add(OptionalPropertyStringAdapter())
    .add(OptionalPropertyIntNotNullAdapter())
    .add(OptionalPropertyBooleanNotNullAdapter())
    .add(OptionalPropertyDateAdapter())
    .add(DeviceTypeJsonAdapter())
    .add(RangeModeJsonAdapter())
    .add(RegexJsonAdapter())
    .add(UserModeJsonAdapter())
    .add(ConsentCategoryModeJsonAdapter())
    .add(FilterJsonAdapterFactory())
    .add(ElementColorAdapter.adapterFactory)
    .add(TabBarTypeAdapter())
    .add(TabBarItemAdapter.adapterFactory)
    .add(PagerItemAdapter.FACTORY)
    .add(PagerItemTypeAdapter())
    .add(ReusableIllustrationJsonAdapter.NO_OPTIONS)
    .build()
