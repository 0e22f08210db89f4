/*
 * Holds the remote app configuration decoded from JSON by Moshi, with every section nullable so a
 * missing key simply yields null. It exposes the PurchaseVerification values, each read from
 * metadata with a fixed fallback, and builds the tab bar by filtering the configured tabs against
 * stream filter settings. It also writes and rebuilds itself through a Parcel by hand.
 * writeToParcel and Creator.createFromParcel share one layout: an int flag of 0 or 1 per field,
 * then the field's data, in constructor order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.evdarix.courrierinternationallemag.features.configuration.model.application.ApplicationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.CustomBrowserConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.WebviewsConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.cmp.CmpConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents.EmbeddedContentsConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.metadata.MetadataConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.subscription.SubscriptionConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.support.ClientSupportConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies.ThirdPartiesConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.user.UserConfiguration
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.webview.model.WebviewTemplate
import java.util.Date
import unnamed.epoch
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import unnamed.PurchaseVerification
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter defaults to null so the generated adapter accepts JSON that omits any section.
 * createFromParcel passes values positionally, so reordering these parameters also changes how a
 * Parcel is read back.
 */
@JsonClass(generateAdapter = true)
data class Configuration(
    @Json(name = "metadata")
    val metadata: MetadataConfiguration? = null,

    @Json(name = "application")
    val application: ApplicationConfiguration? = null,

    @Json(name = "user")
    val user: UserConfiguration? = null,

    @Json(name = "subscription")
    val subscription: SubscriptionConfiguration? = null,

    @Json(name = "custom_browser")
    val customBrowser: CustomBrowserConfiguration? = null,

    @Json(name = "cmp")
    val cmp: CmpConfiguration? = null,

    @Json(name = "client_support")
    val clientSupport: ClientSupportConfiguration? = null,

    @Json(name = "third_parties")
    val thirdParties: ThirdPartiesConfiguration? = null,

    @Json(name = "embedded_contents")
    val embeddedContents: EmbeddedContentsConfiguration? = null,

    @Json(name = "templates")
    val templates: Map<String, WebviewTemplate>? = null,

    @Json(name = "webviews")
    val webviews: WebviewsConfiguration? = null,
) : PurchaseVerification, Parcelable {

    /**
     * Falls back to the value of epoch() when metadata is absent or carries no date.
     */
    override val date: Date
        get() = metadata?.date ?: epoch()

    /**
     * Used when metadata or its successInterval is null; the 21_600.0 fallback is six times the
     * 3_600.0 failure fallback below.
     */
    override val successInterval: Double
        get() = metadata?.successInterval ?: 21_600.0

    override val failureInterval: Double
        get() = metadata?.failureInterval ?: 3_600.0

    /**
     * A missing metadata section or premium flag counts as not premium; hash below likewise falls
     * back to an empty string.
     */
    override val premium: Boolean
        get() = metadata?.premium ?: false

    override val hash: String
        get() = metadata?.hash ?: ""

    /**
     * Reports every instance as valid, whatever its fields hold.
     */
    override fun valid(): Boolean = true

    /**
     * Function used to get the tabs of the app.
     * @param streamFilterConf configuration applied to each tab's parsing filter
     * @param streamFilterUserConf user configuration applied to each tab's parsing filter
     */
    fun tabs(
        streamFilterConf: StreamFilterConfiguration,
        streamFilterUserConf: StreamFilterUserConfiguration,
    ): List<TabBarItem> {
        // Null entries are dropped first. A tab with no parsingFilter is kept, and any other tab
        // is kept only if its filter matches after configuration. At most five tabs survive: seven
        // tabs with one failing filter leave six, and take(5) cuts that to five. A missing tabs
        // list turns into an empty list here and then reaches the fallback below.
        return (application?.tabsConfiguration?.tabs
            ?.filterNotNull()
            ?.filter { tab ->
                tab.parsingFilter == null || tab.parsingFilter?.let {
                    // The filter is configured with both settings before matches() is read on the
                    // same object; apply's return value is not used.
                    StreamFilterApplier.apply(it, streamFilterConf, streamFilterUserConf)
                    it.matches()
                } ?: true
            }
            ?: emptyList())
            .take(5)
            // Falls back to a single home web tab when no tab remains
            .ifEmpty {
                // A new list is built on each call. The arguments are positional and follow
                // WebTabBarItem's constructor order, so a change to that constructor changes what
                // this default tab holds.
                listOf(
                    WebTabBarItem(
                        TabType.WEB_VIEW,
                        "tab_home",
                        "Accueil",
                        null,
                        ReusableIllustration(listOf("icon_home_tab")),
                        "a la une",
                        null,
                        null,
                        "hash",
                        null,
                        ""
                    )
                )
            }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field writes 0 when null, or 1 followed by its own data. createFromParcel reads the
     * flags back in exactly this order, so adding, removing or moving one field here without the
     * same change there makes every later field misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (application == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            application.writeToParcel(parcel, flags)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        if (subscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, flags)
        }
        if (customBrowser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customBrowser.writeToParcel(parcel, flags)
        }
        if (cmp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cmp.writeToParcel(parcel, flags)
        }
        if (clientSupport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clientSupport.writeToParcel(parcel, flags)
        }
        if (thirdParties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thirdParties.writeToParcel(parcel, flags)
        }
        if (embeddedContents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            embeddedContents.writeToParcel(parcel, flags)
        }
        if (templates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The map is written as its size, then alternating keys and values. For two templates
            // that means 1, 2, key1, value1, key2, value2. writeValue adds its own type tag ahead
            // of each value.
            parcel.writeInt(templates.size)
            for ((_key, _value) in templates) {
                parcel.writeString(_key)
                parcel.writeValue(_value)
            }
        }
        if (webviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webviews.writeToParcel(parcel, flags)
        }
    }

    /**
     * Reads one flag per field in writeToParcel's order and builds nothing for a 0. Some sections
     * are rebuilt through their own CREATOR and others through parcelize's parcelableCreator.
     */
    class Creator : Parcelable.Creator<Configuration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Configuration {
            return Configuration(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<MetadataConfiguration>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ApplicationConfiguration.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UserConfiguration.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<SubscriptionConfiguration>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<CustomBrowserConfiguration>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CmpConfiguration.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ClientSupportConfiguration>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ThirdPartiesConfiguration>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    EmbeddedContentsConfiguration.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A LinkedHashMap sized to the written count keeps the entries in the order
                    // they were written. readValue resolves value classes through Configuration's
                    // class loader. The cast to Map<String, WebviewTemplate> is unchecked, so a
                    // wrong key or value type is not caught here.
                    val _size = parcel.readInt()
                    LinkedHashMap<String?, Any?>(_size).apply {
                        repeat(_size) {
                            put(
                                parcel.readString(),
                                parcel.readValue(Configuration::class.java.classLoader)
                            )
                        }
                    } as Map<String, WebviewTemplate>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<WebviewsConfiguration>().createFromParcel(
                        parcel
                    )
                },
            )
        }

        /**
         * Supplies an empty array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Configuration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configuration> = Creator()
    }
}
