/*
 * Renders Mustache templates against a data map, with missing or null variables shown as empty
 * text. One variant HTML-escapes values; the other inserts them raw.
 */
package unnamed

import com.samskivert.mustache.Mustache

public data object MustacheHelper {
    @JvmStatic
    public fun renderTemplate(template: String, mustacheData: Map<String, Any?>): String {
        return Mustache.compiler().defaultValue("").compile(template).execute(mustacheData)
    }

    @JvmStatic
    public fun renderTemplateNoEscape(template: String, mustacheData: Map<String, Any?>): String {
        return Mustache.compiler().escapeHTML(false).defaultValue("").compile(template).execute(mustacheData)
    }

}
