package fr.torralio.fenteno

import android.os.Parcel
import android.os.Parcelable
import unnamed.PaywallType

/**
 * Information sur le paywall Fenteno.
 * @param type le type de paywall. Voir [PaywallType].
 * @param id l'identifiant du paywall Fenteno (optionnel)
 */
data class PaywallFentenoInfo(
    val type: PaywallType,
    val id: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stores the enum by name, so renaming a PaywallType constant breaks reading parcels
        // written earlier.
        out.writeString(type.name)
        out.writeString(id)
    }

    /**
     * Fields are read back in the order writeToParcel wrote them: type name first, then the
     * nullable id.
     */
    companion object CREATOR : Parcelable.Creator<PaywallFentenoInfo> {
        override fun createFromParcel(parcel: Parcel): PaywallFentenoInfo {
            return PaywallFentenoInfo(
                PaywallType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaywallFentenoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
