/*
 * A closed set of actions that an editorial screen can carry. Each case is a Parcelable: a
 * favorite keyed by an id and an optional type, and a text-to-speech action keyed by an id. Value
 * equality is written by hand, and each case has its own creator that reads fields in the order
 * writeToParcel wrote them.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so every case is declared here. A when over EditorialAction can be exhaustive without an
 * else branch.
 */
sealed class EditorialAction {
    class EditorialActionFavorite(
            val id: String,
            val type: String?
    ) : EditorialAction(), Parcelable {
        /**
         * Two favorites are equal when id and type both match, and a null type equals only a null
         * type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditorialActionFavorite) return false

            if (id != other.id) return false
            if (type != other.type) return false

            return true
        }

        /**
         * Combines the id and type hashes in the usual 31-based way, with 0 for a null type. For
         * id "a" and a null type: 31 * 97 + 0 = 3007.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        @SuppressWarnings("MagicNumber")
        override fun toString(): String {
            return "EditorialActionFavorite(id=$id, type=$type)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id and then type. createFromParcel must read them in the same order, or the two
         * fields swap.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialActionFavorite> = FavoriteCreator()
        }

        class FavoriteCreator : Parcelable.Creator<EditorialActionFavorite> {
            override fun createFromParcel(parcel: Parcel): EditorialActionFavorite {
                // The id is non-null when written, so the !! holds for parcels from writeToParcel.
                // A parcel with a null in that slot throws NullPointerException here.
                return EditorialActionFavorite(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<EditorialActionFavorite?> {
                return arrayOfNulls(size)
            }
        }
    }

    class EditorialActionTTS(
            val id: String
    ) : EditorialAction(), Parcelable {
        /**
         * Equality depends only on id, which keeps it consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditorialActionTTS) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        @SuppressWarnings("MagicNumber")
        override fun toString(): String {
            return "EditorialActionTTS(id=$id)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialActionTTS> = TtsCreator()
        }

        class TtsCreator : Parcelable.Creator<EditorialActionTTS> {
            override fun createFromParcel(parcel: Parcel): EditorialActionTTS {
                // Reads the single string written by writeToParcel. The !! throws if that string
                // is null.
                return EditorialActionTTS(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EditorialActionTTS?> {
                return arrayOfNulls(size)
            }
        }
    }
}
