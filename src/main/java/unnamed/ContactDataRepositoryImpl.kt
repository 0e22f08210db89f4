/*
 * Renders a template without HTML escaping, using the contact data plus the app identifier and
 * version as variables.
 */
package unnamed

import android.content.Context

/**
 * Fills the support e-mail body template (Mustache) with the app's name and version and the
 * contact data of [contactDataConfiguration].
 */
class ContactDataRepositoryImpl(
    private val context: Context,
    private val contactDataConfiguration: AppRepository
) : StringTransformer {

    override fun transform(value: String?): String? {
        // A null template gives null without reading any data.
        value ?: return null
        // With Map plus, the right-hand map wins on a key clash, so these two app entries override
        // any contact entry with the same name.
        val data = contactDataConfiguration.getContactData() + mapOf(
            "app_identifier" to PackageInfoHelper.getAppIdentifier(context),
            "app_version" to PackageInfoHelper.getAppVersion(context)
        )
        return MustacheHelper.renderTemplateNoEscape(value, data)
    }
}
