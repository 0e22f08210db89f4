/*
 * Holds seven optional interval values that arrive as JSON under snake_case keys, and lets the
 * object travel inside an Android Parcel. The JSON side is handled by the Moshi adapter that this
 * class requests. The Parcel side is handled by writeToParcel and the nested Creator, which must
 * agree on field order. Both methods walk the same seven properties in the same sequence, each as
 * an int flag optionally followed by a double.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses ReceiptCheckConfigurationJsonAdapter for this class. Every
 * property defaults to null, so a key missing from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ReceiptCheckConfiguration(
    @Json(name = "success_interval") val successInterval: Double? = null,
    @Json(name = "failure_interval") val failureInterval: Double? = null,
    @Json(name = "max_interval") val maxInterval: Double? = null,
    @Json(name = "swa_success_interval") val swaSuccessInterval: Double? = null,
    @Json(name = "swa_failure_interval") val swaFailureInterval: Double? = null,
    @Json(name = "swa_max_interval") val swaMaxInterval: Double? = null,
    @Json(name = "max_failure_interval") val maxFailureInterval: Double? = null,
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents() = 0

    // Each nullable value is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // For example, successInterval = 30.0 writes 1 then 30.0, while a null value writes only 0
        // and nothing else for that field.
        if (successInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(successInterval)
        }
        if (failureInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(failureInterval)
        }
        if (maxInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(maxInterval)
        }
        if (swaSuccessInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(swaSuccessInterval)
        }
        if (swaFailureInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(swaFailureInterval)
        }
        if (swaMaxInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(swaMaxInterval)
        }
        if (maxFailureInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(maxFailureInterval)
        }
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. All seven values are
     * doubles, so swapping two lines on one side only would silently exchange values rather than
     * fail.
     */
    class Creator : Parcelable.Creator<ReceiptCheckConfiguration> {
        override fun createFromParcel(parcel: Parcel): ReceiptCheckConfiguration = with(parcel) {
            // A flag of 0 gives null without reading a double. Any other flag reads the next
            // double, which keeps the read position in step with the writer.
            ReceiptCheckConfiguration(
                successInterval = if (readInt() == 0) null else readDouble(),
                failureInterval = if (readInt() == 0) null else readDouble(),
                maxInterval = if (readInt() == 0) null else readDouble(),
                swaSuccessInterval = if (readInt() == 0) null else readDouble(),
                swaFailureInterval = if (readInt() == 0) null else readDouble(),
                swaMaxInterval = if (readInt() == 0) null else readDouble(),
                maxFailureInterval = if (readInt() == 0) null else readDouble(),
            )
        }

        /**
         * Returns an array of nulls that Android fills when it unparcels arrays of this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<ReceiptCheckConfiguration>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptCheckConfiguration> = Creator()
    }
}
