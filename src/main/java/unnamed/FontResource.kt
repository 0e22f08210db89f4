/*
 * Lists the bundled font files, pairing each with a family-and-weight name in webName, the raw
 * resource id that holds the file, and its MIME type. The TheAntiqua and ChronicleDisplay entries
 * are OpenType (font/otf), and the MarrSans entries are TrueType (font/ttf). The empty companion
 * object lets extension functions be declared on FontResource.Companion.
 */
package unnamed

import com.evdarix.courrierinternationallemag.R

internal enum class FontResource(val webName: String, val resId: Int, val mimeType: String) {
    TheAntiquaBW5Plain("TheAntiquaB-W5Plain", R.raw.the_antiqua_b_w5_plain, "font/otf"),
    TheAntiquaBW5PlainItalic("TheAntiquaB-W5PlainItalic", R.raw.the_antiqua_b_w5_plain_italic, "font/otf"),
    TheAntiquaBW6SemiBold("TheAntiquaB-W6SemiBold", R.raw.the_antiqua_b_w6_semi_bold, "font/otf"),
    TheAntiquaBW7Bold("TheAntiquaB-W7Bold", R.raw.the_antiqua_b_w7_bold, "font/otf"),
    TheAntiquaBW8ExtraBold("TheAntiquaB-W8ExtraBold", R.raw.the_antiqua_b_w8_extra_bold, "font/otf"),

    MarrSansAppMedium("MarrSansApp-Medium", R.raw.marr_sans_app_medium, "font/ttf"),
    MarrSansAppRegular("MarrSansApp-Regular", R.raw.marr_sans_app_regular, "font/ttf"),
    MarrSansAppSemibold("MarrSansApp-Semibold", R.raw.marr_sans_app_semibold, "font/ttf"),

    MarrSansCondAppBold("MarrSansCondApp-Bold", R.raw.marr_sans_cond_app_bold, "font/ttf"),
    MarrSansCondAppMedium("MarrSansCondApp-Medium", R.raw.marr_sans_cond_app_medium, "font/ttf"),
    MarrSansCondAppSemibold("MarrSansCondApp-Semibold", R.raw.marr_sans_cond_app_semibold, "font/ttf"),

    ChronicleDisplayBlack("ChronicleDisplay-Black", R.raw.chronicle_display_black, "font/otf"),
    ;

    companion object
}
