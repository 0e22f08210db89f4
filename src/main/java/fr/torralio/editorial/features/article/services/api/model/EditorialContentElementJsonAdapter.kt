/*
 * Converts EditorialContentElement to and from a JSON object with Moshi. fromJson matches each
 * name against the options table and decodes known values with member adapters. It also records
 * which of the eleven properties were present in a bitmask. It then calls the plain constructor
 * when all were present, or otherwise a reflected Kotlin defaults constructor, so absent
 * properties take their declared defaults; that constructor is looked up once and cached. toJson
 * writes all eleven names back in the same order.
 */
package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.foundation.illustration.ReusableIllustration
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditorialContentElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditorialContentElement>() {

    /**
     * Names are matched by position: selectName returns the index in this list. That index must
     * stay in step with the when branches in fromJson and with the bit each branch clears, since
     * index n clears bit 1 shl n (index 10 clears 0x400).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "publication_date",
        "is_premium",
        "url",
        "type",
        "editorial_illustration",
        "reading_data",
        "title",
        "authors",
        "editorial_nature",
        "editorial_type"
    )

    /**
     * Shared by every String property (id, url, type, title, editorial nature); the last argument
     * only labels the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val publicationDateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "publicationDate"
    )

    private val isPremiumAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isPremium"
    )

    private val illustrationAdapter: JsonAdapter<ReusableIllustration> = moshi.adapter(
        ReusableIllustration::class.java,
        emptySet(),
        "illustration"
    )

    private val readingDataAdapter: JsonAdapter<ReadingDataElement> = moshi.adapter(
        ReadingDataElement::class.java,
        emptySet(),
        "readingData"
    )

    /**
     * Also reads and writes editorialType, which has the same List<String> type.
     */
    private val authorsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "authors"
    )

    @Volatile
    private var cachedConstructor: Constructor<EditorialContentElement>? = null

    override fun fromJson(reader: JsonReader): EditorialContentElement {
        reader.beginObject()
        // Starts with all bits set, and each property read clears its bit, so a bit still set
        // after the loop means that key was absent from the JSON.
        var constructorMask = -1
        var idField: String? = null
        var publicationDateField: Date? = null
        // Starts as false rather than null so the !! below cannot fail when is_premium is absent;
        // in that case bit 0x4 stays set and the defaults constructor supplies false anyway.
        var isPremiumField: Boolean? = false
        var urlField: String? = null
        var typeField: String? = null
        var illustrationField: ReusableIllustration? = null
        var readingDataField: ReadingDataElement? = null
        var titleField: String? = null
        var authorsField: List<String>? = null
        var editorialNatureField: String? = null
        var editorialTypeField: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idField = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the decoded value is null, so the key counts as
                    // supplied and its default is not applied.
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    publicationDateField = publicationDateAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    val intermediate = isPremiumAdapter.fromJson(reader)
                    // isPremium is non-nullable, so a null result is rejected with a
                    // JsonDataException naming both the Kotlin property and the JSON key instead
                    // of being stored.
                    if (intermediate == null) {
                        throw Util.unexpectedNull(
                            "isPremium",
                            "is_premium",
                            reader
                        )
                    }
                    isPremiumField = intermediate
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    urlField = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x8.inv()
                }
                4 -> {
                    typeField = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x10.inv()
                }
                5 -> {
                    illustrationField = illustrationAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x20.inv()
                }
                6 -> {
                    readingDataField = readingDataAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x40.inv()
                }
                7 -> {
                    titleField = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x80.inv()
                }
                8 -> {
                    authorsField = authorsAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x100.inv()
                }
                9 -> {
                    editorialNatureField = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x200.inv()
                }
                10 -> {
                    editorialTypeField = authorsAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x400.inv()
                }
            }
        }
        reader.endObject()

        // -2048 has every bit set except the low eleven (~0x7FF). It is reached only when all
        // eleven keys were read, so the primary constructor can take every value as read. Example:
        // JSON with only id and title gives -1 and ~0x1 and ~0x80 = -130, which goes to the else
        // branch.
        return when (constructorMask) {
            -2048 -> EditorialContentElement(
                idField,
                publicationDateField,
                isPremiumField!!,
                urlField,
                typeField,
                illustrationField,
                readingDataField,
                titleField,
                authorsField,
                editorialNatureField,
                editorialTypeField
            )
            else -> {
                // Parameter types must match Kotlin's defaults constructor exactly. They are the
                // eleven properties in declaration order, with primitive boolean for isPremium,
                // then the Int mask and the DefaultConstructorMarker. Changing a property's type
                // or order means changing this list.
                val constructor = cachedConstructor ?: EditorialContentElement::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ReusableIllustration::class.java,
                    ReadingDataElement::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }

                // Each bit still set in constructorMask makes the constructor ignore the argument
                // passed for that property and use its default, e.g. null for id or false for
                // isPremium; the trailing null fills the marker parameter.
                constructor.newInstance(
                    idField,
                    publicationDateField,
                    isPremiumField!!,
                    urlField,
                    typeField,
                    illustrationField,
                    readingDataField,
                    titleField,
                    authorsField,
                    editorialNatureField,
                    editorialTypeField,
                    constructorMask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: EditorialContentElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all eleven names in the same order as options. Whether a null property appears as
        // an explicit JSON null is left to the member adapter and the writer's settings.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value.id
        )

        writer.name("publication_date")
        publicationDateAdapter.toJson(
            writer,
            value.publicationDate
        )

        writer.name("is_premium")
        isPremiumAdapter.toJson(
            writer,
            value.isPremium
        )

        writer.name("url")
        stringAdapter.toJson(
            writer,
            value.url
        )

        writer.name("type")
        stringAdapter.toJson(
            writer,
            value.type
        )

        writer.name("editorial_illustration")
        illustrationAdapter.toJson(
            writer,
            value.illustration
        )

        writer.name("reading_data")
        readingDataAdapter.toJson(
            writer,
            value.readingData
        )

        writer.name("title")
        stringAdapter.toJson(
            writer,
            value.title
        )

        writer.name("authors")
        authorsAdapter.toJson(
            writer,
            value.authors
        )

        writer.name("editorial_nature")
        stringAdapter.toJson(
            writer,
            value.editorialNature
        )

        writer.name("editorial_type")
        authorsAdapter.toJson(
            writer,
            value.editorialType
        )

        writer.endObject()
    }

    /**
     * The capacity 45 equals the length of the appended text.
     */
    override fun toString() = buildString(45) { append("GeneratedJsonAdapter(EditorialContentElement)") }
}
