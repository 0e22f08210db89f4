/*
 * Matches when the owner's user product code appears in a configured list, and round-trips through
 * Parcel and JSON. The Parcel holds two string lists, type first and product codes second.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable

import fr.torralio.foundation.filters.StreamFilter

import javax.inject.Inject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductCodeStreamFilter @Inject constructor(
    @Json(name = "type") val type: List<String>,
    @Json(name = "product_codes") val productCodes: List<String>
) : StreamFilter() {

    // Without injected attributes the filter never matches.
    override fun matches(): Boolean {
        return owner?.userProductCode?.let {
            // Uses exact string equality through contains, so an empty list never matches.
            productCodes.contains(it)
        } ?: false
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeStringList(productCodes)
    }

    /**
     * The default has type ["user_product_code"] and no codes, so it never matches.
     */
    constructor() : this(arrayListOf("user_product_code"), arrayListOf())

    class ProductCodeStreamFilterCreator : Parcelable.Creator<ProductCodeStreamFilter> {
        override fun createFromParcel(parcel: Parcel): ProductCodeStreamFilter {
            // Arguments are evaluated left to right, so the first list read becomes type, as in
            // the write order.
            return ProductCodeStreamFilter(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ProductCodeStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCodeStreamFilter> = ProductCodeStreamFilterCreator()
    }
}
