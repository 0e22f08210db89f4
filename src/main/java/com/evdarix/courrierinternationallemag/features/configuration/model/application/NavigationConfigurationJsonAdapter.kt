/*
 * Converts NavigationConfiguration to and from JSON with Moshi. fromJson walks the object once,
 * matches each name to its index in the options table, and hands the value to the per-type adapter
 * built in the constructor. toJson calls the same adapters for all eight properties in table
 * order, including null ones. The adapters are created once per instance and reused on every call.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyBooleanNotNull
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.StatusBarStyle

import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.illustration.ReusableIllustration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationConfiguration>() {
	/**
	 * The position of each name here is the number selectName returns, so this order must match
	 * the when branches in fromJson; for example, subscription_deeplink is 7.
	 */
	private val options = JsonReader.Options.of(
		"left_illustration",
		"title_text",
		"accessibility_title",
		"tint_color",
		"background_color",
		"disable_folding",
		"status_bar_style",
		"subscription_deeplink",
	)

	private val nullableReusableIllustrationAdapter = moshi.adapter<ReusableIllustration?>(ReusableIllustration::class.java, emptySet<Annotation>(), "leftIllustration")

	/**
	 * Shared by titleText, accessibilityTitle and subscriptionDeeplink, just as the ElementColor
	 * adapter below serves both colors.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "titleText")

	private val nullableElementColorAdapter = moshi.adapter<ElementColor?>(ElementColor::class.java, emptySet<Annotation>(), "tintColor")

	/**
	 * Looked up with the OptionalPropertyBooleanNotNull qualifier, so Moshi uses the adapter
	 * registered for that annotation instead of the plain Boolean one.
	 */
	private val booleanAtOptionalPropertyBooleanNotNullAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, setOf(OptionalPropertyBooleanNotNull()), "disableFolding")

	private val nullableStatusBarStyleAdapter = moshi.adapter<StatusBarStyle?>(StatusBarStyle::class.java, emptySet<Annotation>(), "statusBarStyle")

	override fun fromJson(reader: JsonReader): NavigationConfiguration {
		var leftIllustration: ReusableIllustration? = null
		var titleText: String? = null
		var accessibilityTitle: String? = null
		var tintColor: ElementColor? = null
		var backgroundColor: ElementColor? = null
		// Starts at the constructor default, so a missing disable_folding key yields false.
		var disableFolding: Boolean = false
		var statusBarStyle: StatusBarStyle? = null
		var subscriptionDeeplink: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> leftIllustration = nullableReusableIllustrationAdapter.fromJson(reader)
				1 -> titleText = nullableStringAdapter.fromJson(reader)
				2 -> accessibilityTitle = nullableStringAdapter.fromJson(reader)
				3 -> tintColor = nullableElementColorAdapter.fromJson(reader)
				4 -> backgroundColor = nullableElementColorAdapter.fromJson(reader)
				// Because disableFolding is non-null, a null from the qualified adapter is
				// rejected with a JsonDataException that names both the property and the JSON key.
				5 -> disableFolding = booleanAtOptionalPropertyBooleanNotNullAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("disableFolding", "disable_folding", reader)
				6 -> statusBarStyle = nullableStatusBarStyleAdapter.fromJson(reader)
				7 -> subscriptionDeeplink = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping the value as well keeps the reader on the next name, so
					// unrecognised fields are ignored instead of failing the parse.
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		val result = NavigationConfiguration(
			leftIllustration = leftIllustration,
			titleText = titleText,
			accessibilityTitle = accessibilityTitle,
			tintColor = tintColor,
			backgroundColor = backgroundColor,
			disableFolding = disableFolding,
			statusBarStyle = statusBarStyle,
			subscriptionDeeplink = subscriptionDeeplink,
		)

		return result
	}

	/**
	 * Writes keys in the same order as options and uses the adapter that reads each value, so
	 * fromJson can parse the output back.
	 */
	override fun toJson(writer: JsonWriter, value_: NavigationConfiguration?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("left_illustration")
		nullableReusableIllustrationAdapter.toJson(writer, value_.leftIllustration)

		writer.name("title_text")
		nullableStringAdapter.toJson(writer, value_.titleText)

		writer.name("accessibility_title")
		nullableStringAdapter.toJson(writer, value_.accessibilityTitle)

		writer.name("tint_color")
		nullableElementColorAdapter.toJson(writer, value_.tintColor)

		writer.name("background_color")
		nullableElementColorAdapter.toJson(writer, value_.backgroundColor)

		writer.name("disable_folding")
		booleanAtOptionalPropertyBooleanNotNullAdapter.toJson(writer, value_.disableFolding)

		writer.name("status_bar_style")
		nullableStatusBarStyleAdapter.toJson(writer, value_.statusBarStyle)

		writer.name("subscription_deeplink")
		nullableStringAdapter.toJson(writer, value_.subscriptionDeeplink)

		writer.endObject()
	}

	override fun toString(): String {
		// 45 is only the StringBuilder's starting capacity, not a length limit.
		return buildString(45) {
			append("GeneratedJsonAdapter(").append("NavigationConfiguration").append(')')
		}
	}
}
