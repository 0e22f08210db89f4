package fr.torralio.user.favorite

import java.lang.reflect.Constructor
import unnamed.ClassAdapterLookup
import unnamed.HW
import unnamed.X80
import unnamed.gK0
import unnamed.gX
import unnamed.wV

class FavoriteJsonAdapter(moshi: X80) : wV<Favorite>() {
    private val options: HW.b =
            HW.b.a("id", "type")

    private val idAdapter: wV<String> = ClassAdapterLookup.adapter(
            moshi, String::class.java, "id", "adapter(...)")

    private val typeAdapter: wV<String> = ClassAdapterLookup.adapter(
            moshi, String::class.java, "type", "adapter(...)")

    @Volatile
    private var constructorCache: Constructor<Favorite>? = null

    override fun toJson(writer: gX, value: Favorite?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Both keys are always written, including "type" when it is null, subject to the writer's
        // null handling.
        writer.b()
        writer.f("id")
        idAdapter.toJson(writer, value.id)
        writer.f("type")
        typeAdapter.toJson(writer, value.type)
        writer.e()
    }

    override fun fromJson(reader: HW): Favorite {
        reader.b()

    var id: String? = null
    var type: String? = null

    var mask0 = -1
        while (reader.e()) {
            when (reader.v(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw gK0.m("id",
                            "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    // Clearing bit 1 records that "type" was present, so its default must not be
                    // applied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.C()
                    // Skips both the unknown name and its value, so later known keys still parse.
                    reader.D()
                }
            }
        }
        reader.d()
        // All bits still set except bit 1 means every defaulted field was supplied, so the plain
        // constructor is enough.
        if (mask0 == 0xfffffffd.toInt()) {
            return Favorite(
					id =
                            id ?: throw gK0.g("id", "id",
                                    reader), type = type)
        } else {
            // The defaults constructor takes the mask and a marker argument; it is looked up once
            // and cached, and a racing duplicate lookup only repeats the reflection.
            val localConstructor: Constructor<Favorite>? = this.constructorCache
            val constructor: Constructor<Favorite> =
                    localConstructor ?: Favorite::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, gK0.c).also {
                this.constructorCache = it
            }
            // A missing "id" fails here after the whole object is read, while an explicit null
            // fails at once during the loop.
            return constructor.newInstance(id ?: throw gK0.g("id", "id",
					reader), type, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Favorite)"
}
