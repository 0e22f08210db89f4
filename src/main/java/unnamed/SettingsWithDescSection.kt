/*
 * Describes a titled settings entry with a description, an optional icon attribute and an optional
 * ChangePasswordState. Title, icon and state go up to TitledItem and come back through the badge,
 * title and action overrides. Equality, hashing and text form are written by hand over all four
 * constructor values.
 */
package unnamed

class SettingsWithDescSection(
    val desc: String,
    val titleText: String,
    override val settingsIconAttr: Int?,
    val viewStatus: ChangePasswordState?,
    ) : TitledItem(titleText, settingsIconAttr, viewStatus) {
    override val badge: Int? get() = settingsIconAttr

    override val title: String get() = titleText

    override val action: ChangePasswordState? get() = viewStatus

    /**
     * Comparison stops at the first differing field. Any other type is never equal, including
     * another TitledItem subtype.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is SettingsWithDescSection) {
                false
            } else {
                val section = other as SettingsWithDescSection

                if (this.desc != section.desc) {
                    false
                } else if (this.titleText != section.titleText) {
                    false
                } else if (this.settingsIconAttr != section.settingsIconAttr) {
                    false
                } else {
                    this.viewStatus == section.viewStatus
                }
            }
        } else {
            true
        }
    }

    /**
     * A null icon or state counts as 0. With hashes desc 1, title 2, null icon and status 5, the
     * result is ((1*31+2)*31+0)*31+5 = 31718.
     */
    override fun hashCode(): Int {
        var hash: Int = this.desc.hashCode()
        var i = 0
        var result: Int = hash * 31
        hash = this.titleText.hashCode()
        result = (result + hash) * 31
        val iconAttr = this.settingsIconAttr
        if (iconAttr == null) {
            result = (result + 0) * 31
        } else {
            hash = iconAttr!!.hashCode()
            result = (result + hash) * 31
        }

        val status = this.viewStatus
        if (status != null) {
            i = status.hashCode()
        }

        return result + i
    }

    /**
     * The value shown after title= comes from titleText.
     */
    override fun toString(): String {
        val className = "SettingsWithDescSection"
        val settings = this.desc
        val settingsIconAttr = this.titleText
        val viewStatus = this.viewStatus
        return "$className(desc=$settings, title=$settingsIconAttr, settingsIconAttr=${this.settingsIconAttr}, viewStatus=$viewStatus)"
    }
}
