package fr.torralio.editorial

import unnamed.AdapterLookup
import unnamed.HW
import unnamed.X80
import unnamed.gK0
import unnamed.gX
import unnamed.wV

internal class ElementPagesJsonAdapter(
    moshi: X80,
) : wV<ElementPages>() {
    /**
     * Index order matters: 0 is id and 1 is content_type, matching the branches in fromJson.
     */
    private val options: HW.b = HW.b.a("id", "content_type")

    private val stringAdapter: wV<String> = AdapterLookup.adapter(moshi, String::class.java,
        "id", "adapter(...)")

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ElementPages").append(')') }

    override fun fromJson(reader: HW): ElementPages {
        var id: String? = null
        var contentType: String? = null
        reader.b()
        while (reader.e()) {
            // Later duplicates of a key overwrite earlier values.
            when (reader.v(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.C()
                    // Skips the unknown name and then its value, so the reader stays on the next
                    // pair.
                    reader.D()
                }
                // An explicit JSON null fails here, while a missing key only fails after the
                // object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw gK0.m("id", "id", reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?: throw gK0.m("contentType",
                        "content_type", reader)
            }
        }
        // The object must be closed before the required fields are checked.
        reader.d()
        return ElementPages(
            id = id ?: throw gK0.g("id", "id", reader),
            contentType = contentType ?: throw gK0.g("contentType", "content_type", reader)
        )
    }

    override fun toJson(writer: gX, value: ElementPages?) {
        if (value == null) {
            // Non-null adapter; callers must wrap it to write a null ElementPages.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("id")
        stringAdapter.toJson(writer, value.id)
        writer.f("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.e()
    }
}
