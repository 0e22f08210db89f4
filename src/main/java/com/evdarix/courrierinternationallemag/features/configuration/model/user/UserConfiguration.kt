/*
 * Holds user-related settings decoded from JSON by a Moshi-generated adapter, with every property
 * optional and defaulting to null when its key is absent. Parcelable is implemented by hand:
 * writeToParcel emits the properties in declaration order, and Creator.createFromParcel reads them
 * back in that same order. Most nullable properties are preceded by an int flag, 0 for null and 1
 * for present, while premiumService relies on the string encoding's own null handling. The writer
 * and reader must change together, since any field added, removed or reordered on one side shifts
 * every later read.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import android.os.Parcel
import android.os.Parcelable

import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.AppleSigninConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.FakeMagentoIdConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.GoogleSigninConfiguration

import fr.torralio.user.CookiesList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelPathHelper
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class UserConfiguration(
    @Json(name = "urls")
    val urls: UrlsUserConfiguration? = null,
    @Json(name = "login_success_interval")
    val loginSuccessInterval: Double? = null,
    @Json(name = "login_failure_interval")
    val loginFailureInterval: Double? = null,
    @Json(name = "silent_login_max_interval")
    val loginMaxInterval: Double? = null,
    @Json(name = "silent_login_from_push_max_interval")
    val loginFromPushMaxInterval: Double? = null,
    @Json(name = "login_max_logout_delay")
    val loginMaxLogoutDelay: Double? = null,
    @Json(name = "google_signin")
    val googleSignin: GoogleSigninConfiguration? = null,
    @Json(name = "apple_signin")
    val appleSignin: AppleSigninConfiguration? = null,
    @Json(name = "fake_magento_id")
    val fakeMagentoId: FakeMagentoIdConfiguration? = null,
    @Json(name = "logout_cookies")
    val logoutCookies: List<CookiesList>? = null,
    @Json(name = "premium_service")
    val premiumService: String? = null,
    @Json(name = "authorization")
    val authorization: AuthorizationConfiguration? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    /**
     * Example: with only loginSuccessInterval = 2.5 set, the parcel starts with int 0 for urls,
     * then the flag and the double for the interval, then int 0 for each of the remaining flagged
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline with no class name, so the reader has
            // to know the concrete type and calls its creator directly.
            urls.writeToParcel(parcel, flags)
        }
        if (loginSuccessInterval == null) {
            parcel.writeInt(0)
        } else {
            // The reader expects an int flag followed by a double here, so whatever this helper
            // writes must keep that layout for all five interval fields.
            ParcelPathHelper.writeIntAndDouble(parcel, 1, loginSuccessInterval)
        }
        if (loginFailureInterval == null) {
            parcel.writeInt(0)
        } else {
            ParcelPathHelper.writeIntAndDouble(parcel, 1, loginFailureInterval)
        }
        if (loginMaxInterval == null) {
            parcel.writeInt(0)
        } else {
            ParcelPathHelper.writeIntAndDouble(parcel, 1, loginMaxInterval)
        }
        if (loginFromPushMaxInterval == null) {
            parcel.writeInt(0)
        } else {
            ParcelPathHelper.writeIntAndDouble(parcel, 1, loginFromPushMaxInterval)
        }
        if (loginMaxLogoutDelay == null) {
            parcel.writeInt(0)
        } else {
            ParcelPathHelper.writeIntAndDouble(parcel, 1, loginMaxLogoutDelay)
        }
        if (googleSignin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            googleSignin.writeToParcel(parcel, flags)
        }
        if (appleSignin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appleSignin.writeToParcel(parcel, flags)
        }
        if (fakeMagentoId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fakeMagentoId.writeToParcel(parcel, flags)
        }
        // Encoded as a presence flag, then the element count, then each element; for example, two
        // entries give 1, 2, followed by two parcelables.
        if (logoutCookies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoutCookies.size)
            // writeParcelable records the element's class name, which is why the reader has to
            // supply a class loader when reading each element back.
            logoutCookies.forEach { parcel.writeParcelable(it, flags) }
        }
        // No presence flag is written here because writeString encodes null itself and readString
        // returns it as null.
        parcel.writeString(premiumService)
        if (authorization == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authorization.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<UserConfiguration> {
        override fun createFromParcel(parcel: Parcel): UserConfiguration {
            // A flag of 0 means the value was null when written, and in that case no payload
            // follows, so the next read already belongs to the next field.
            val urls = if (parcel.readInt() == 0) null
            else parcelableCreator<UrlsUserConfiguration>().createFromParcel(parcel)
            val loginSuccessInterval =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            val loginFailureInterval =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            val loginMaxInterval =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            val loginFromPushMaxInterval =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            val loginMaxLogoutDelay =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            val googleSignin = if (parcel.readInt() == 0) null
            else GoogleSigninConfiguration.CREATOR.createFromParcel(parcel)
            val appleSignin = if (parcel.readInt() == 0) null
            else AppleSigninConfiguration.CREATOR.createFromParcel(parcel)
            val fakeMagentoId = if (parcel.readInt() == 0) null
            else FakeMagentoIdConfiguration.CREATOR.createFromParcel(parcel)
            val logoutCookies = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val tmpList = ArrayList<CookiesList?>(size)
                repeat(size) {
                    // The class loader of UserConfiguration is used to resolve the CookiesList
                    // class name stored by writeParcelable.
                    tmpList += parcel.readParcelable<CookiesList>(UserConfiguration::class.java.classLoader)
                }
                // Elements are added as read, without a null check
                @Suppress("UNCHECKED_CAST")
                tmpList as List<CookiesList>
            }
            val premiumService = parcel.readString()
            // The test is written the other way round, but it matches the writer: any nonzero flag
            // means an object follows.
            val authorization = if (parcel.readInt() != 0) {
                AuthorizationConfiguration.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // The arguments are positional and must follow the constructor's parameter order,
            // which differs from read order only if someone reorders one of them.
            return UserConfiguration(urls, loginSuccessInterval, loginFailureInterval,
                    loginMaxInterval, loginFromPushMaxInterval, loginMaxLogoutDelay,
                    googleSignin, appleSignin, fakeMagentoId, logoutCookies, premiumService,
                    authorization)
        }

        /**
         * Returns an array of nulls that the framework fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<UserConfiguration?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserConfiguration> = Creator()
    }
}
