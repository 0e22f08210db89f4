/*
 * Editorial content made of a template id and a parameter map, parceled by hand in a fixed
 * sequence: the id, an entry count, then key/value pairs. The creator reads that same sequence
 * back.
 */
package fr.torralio.editorial

import android.os.Parcel
import android.os.Parcelable

class EditorialTemplateContent(val templateUrlId: String, val parameters: Map<String, Any>) : EditorialContentInterface {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(templateUrlId)
        // The count lets the reader know how many pairs follow; for two entries the parcel holds
        // 2, k1, v1, k2, v2.
        writeInt(parameters.size)
        parameters.forEach { (k, v) ->
            writeString(k)
            writeValue(v)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorialTemplateContent> = EditorialTemplateContentCreator()
    }


    class EditorialTemplateContentCreator : Parcelable.Creator<EditorialTemplateContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): EditorialTemplateContent {
            val id = source.readString()
            val length = source.readInt()
            val map = mutableMapOf<String?, Any?>()
            for (index in 0 until length) {
                // This class's loader resolves any app-defined parcelable values; a repeated key
                // overwrites the earlier value.
                map[source.readString()] = source.readValue(EditorialTemplateContent::class.java.classLoader)
            }
            // The cast does not inspect entries, and id!! throws if no id string was read.
            return EditorialTemplateContent(id!!, map as Map<String, Any>)
        }

        override fun newArray(size: Int) = arrayOfNulls<EditorialTemplateContent>(size)


    }
}
