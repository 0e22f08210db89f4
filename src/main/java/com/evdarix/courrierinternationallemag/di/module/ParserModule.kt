/*
 * Builds a Moshi instance with the app's custom JSON adapters and adapter factories registered on
 * one builder. Moshi tries registered entries in the order they were added, and the first one that
 * accepts a type wins. Its built-in adapters are used only after all of these, so the order here
 * decides which adapter handles a type that two entries could both accept.
 */
package com.evdarix.courrierinternationallemag.di.module

import com.evdarix.courrierinternationallemag.features.configuration.adapter.ElementColorAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.TabBarTypeAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyBooleanNotNullAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyDateAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyIntNotNullAdapter
import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyStringAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItemTypeAdapter
import com.evdarix.courrierinternationallemag.features.prefetch.PrefetchItemJsonAdapter

import dagger.Module
import dagger.Provides

import fr.torralio.editorial.features.article.adapter.ElementContentTypeJsonAdapter
import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemContentJsonAdapter
import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemJsonAdapter
import fr.torralio.foundation.filters.adapters.ConsentCategoryModeJsonAdapter
import fr.torralio.foundation.filters.adapters.DeviceTypeJsonAdapter
import fr.torralio.foundation.filters.adapters.RangeModeJsonAdapter
import fr.torralio.foundation.filters.adapters.RegexJsonAdapter
import fr.torralio.foundation.filters.adapters.UserModeJsonAdapter
import fr.torralio.foundation.illustration.ReusableIllustrationJsonAdapter
import java.util.Date

import unnamed.AnalyticsElementTagListAdapterFactory
import unnamed.AnalyticsJsonAdapterFactory
import unnamed.DateTypeAdapter
import unnamed.EditorialJsonAdapterFactory
import unnamed.FilterJsonAdapterFactory
import unnamed.ModuleElementJsonAdapterFactory
import unnamed.ModuleJsonAdapterFactory
import com.squareup.moshi.Moshi
import unnamed.RubricElementJsonAdapterFactory
import unnamed.RubricJsonAdapterFactory
import unnamed.RuleActionJsonAdapterFactory
import unnamed.RuleConditionJsonAdapterFactory
import unnamed.RuleJsonAdapterFactory
import unnamed.TargetingJsonAdapterFactory
import unnamed.UserJsonAdapter

/**
 * Dagger module with one unscoped binding: every injection of Moshi runs provideMoshi again and
 * gets a newly built instance with the same registrations.
 */
@Module
class ParserModule {

    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder().apply {
            // nullSafe() wraps the date adapter so a JSON null reads as a null Date and a null
            // Date writes as JSON null, without the wrapped adapter seeing either case.
            add(Date::class.java, DateTypeAdapter().nullSafe())
            add(OptionalPropertyStringAdapter())
            add(OptionalPropertyIntNotNullAdapter())
            add(OptionalPropertyBooleanNotNullAdapter())
            add(OptionalPropertyDateAdapter())
            add(Date::class.java, DateTypeAdapter().nullSafe())
            // Adapters for single types sit above the factories below, so Moshi asks them first
            // about those types.
            add(DeviceTypeJsonAdapter())
            add(RangeModeJsonAdapter())
            add(RegexJsonAdapter())
            add(UserModeJsonAdapter())
            add(ConsentCategoryModeJsonAdapter())
            // Factories are asked in this order, and the first one that returns an adapter for a
            // type ends the search. Moving a factory above another changes which one handles any
            // type both accept.
            add(FilterJsonAdapterFactory())
            add(TargetingJsonAdapterFactory())
            add(RuleJsonAdapterFactory())
            add(RuleConditionJsonAdapterFactory())
            add(RuleActionJsonAdapterFactory())
            add(AnalyticsJsonAdapterFactory())
            add(AnalyticsElementTagListAdapterFactory())
            add(ElementColorAdapter.adapterFactory)
            add(TabBarTypeAdapter())
            add(TabBarItemAdapter.adapterFactory)
            add(PagerItemAdapter.FACTORY)
            add(PagerItemTypeAdapter())
            add(RubricJsonAdapterFactory())
            add(RubricElementJsonAdapterFactory())
            add(ModuleJsonAdapterFactory())
            add(ModuleElementJsonAdapterFactory())
            add(UserJsonAdapter.FACTORY)
            add(ReusableIllustrationJsonAdapter.NO_OPTIONS)
            add(ElementContentTypeJsonAdapter())
            add(ReadingHistoryItemJsonAdapter.FACTORY)
            add(ReadingHistoryItemContentJsonAdapter.FACTORY)
            add(PrefetchItemJsonAdapter.defaultInstance)
            // Added last among the custom entries, so it is only consulted for types that no entry
            // above claimed, though still before Moshi's built-in adapters.
            add(EditorialJsonAdapterFactory())
        }.build()
    }
}
