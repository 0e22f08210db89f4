/*
 * Describes a tab whose content is a pager of pages, read from JSON through Moshi's generated
 * adapter and passed between Android components as a Parcelable. The page list is kept raw;
 * pages() narrows it to the pages whose parsing filter matches the current configurations. The
 * companion turns a single page into the editorial pager element used to display it.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcelable

import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import com.evdarix.courrierinternationallemag.features.editorial.TemplateUrlId

import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.editorial.PageTabConfiguration
import fr.torralio.editorial.PagerElement
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration
import unnamed.ErrorReporter

/**
 * Every field overrides the base TabBarItem, except pages, and is also passed to its constructor
 * in the base class's own order. Missing JSON keys fall back to "" for id and hash and to null for
 * the rest.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class PagerTabBarItem(
    @Json(name = "type")
    override val `type`: TabType,
    @Json(name = "id")
    override val `id`: String = "",
    @Json(name = "tab_title")
    override val `tabTitle`: String? = null,
    @Json(name = "tab_icon")
    override val `tabIcon`: ReusableIllustration? = null,
    @Json(name = "navigation")
    override val `navigation`: NavigationConfiguration? = null,
    @Json(name = "analytics_identifier")
    override val `analyticsIdentifier`: String? = null,
    @Json(name = "analytics_data")
    override val `analyticsData`: Map<String, @RawValue Any?>? = null,
    @Json(name = "displayed_key")
    override val `displayedKey`: String? = null,
    @Json(name = "hash")
    override val `hash`: String = "",
    @Json(name = "parsing_filter")
    override val `parsingFilter`: StreamFilter? = null,
    @Json(name = "pages")
    public val pages: List<PagerItem>? = null,
) : TabBarItem(
    id,
    tabTitle,
    analyticsIdentifier,
    analyticsData,
    displayedKey,
    type,
    navigation,
    tabIcon,
    hash,
    parsingFilter
), Parcelable {
    /**
     * Returns an empty list when pages is null, never null. For example, pages [null, A without
     * filter, B whose filter does not match] yields [A].
     */
    public fun pages(
        streamFilterConf: StreamFilterConfiguration,
        streamFilterUserConf: StreamFilterUserConfiguration,
    ): List<PagerItem> = pages
            ?.filterNotNull()
            ?.filter { page ->
                val parsingFilter = page.parsingFilter
                // A page without a parsing filter is always kept.
                if (parsingFilter == null) {
                    true
                } else {
                    // The filter is evaluated against the configurations before its result is read.
                    StreamFilterApplier.apply(page.parsingFilter, streamFilterConf, streamFilterUserConf)
                    // The local copy is the same filter object that was just evaluated, so this
                    // reads the result of that evaluation.
                    parsingFilter.matches()
                }
            }
            .orEmpty()

    public companion object {
        // Each supported page type keeps its id and builds its tab from its title and left
        // illustration. Rubric pages open the rubric template with their rubricId as "id", while
        // webview and my-rubrics pages both load their contentUrl.
        public fun toCustomizablePagerElement(pagerItem: PagerItem?): PagerElement? {
            return when (pagerItem) {
                is RubricPagerItem -> EditorialElement(
                    pagerItem.id,
                    PageTabConfiguration(pagerItem.title, pagerItem.leftIllustration),
                    EditorialTemplateContent(
                        TemplateUrlId.RUBRIC.templateName,
                        mapOf("id" to pagerItem.rubricId)
                    )
                )
                is WebviewPagerItem -> EditorialElement(
                    pagerItem.id,
                    PageTabConfiguration(pagerItem.title, pagerItem.leftIllustration),
                    EditorialUrlContent(pagerItem.contentUrl)
                )
                is MyRubricsPagerItem -> EditorialElement(
                    pagerItem.id,
                    PageTabConfiguration(pagerItem.title, pagerItem.leftIllustration),
                    EditorialUrlContent(pagerItem.contentUrl)
                )
                else -> {
                    // A null item or any other subtype is reported and yields null, so callers
                    // must handle a missing element.
                    ErrorReporter.report("Can't build CustomizablePagerElement for $pagerItem")
                    null
                }
            }
        }
    }
}
