package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import com.squareup.moshi.Moshi as JsonParser

/**
 * Module for tools to parse json text.
 */
@Module
class ParserModule(private val moshi: JsonParser) {

    /**
     * Returns the parser given to the module; the provider and field names say Moshi, but the type
     * is JsonParser.
     */
    @Provides
    fun getMoshi(): JsonParser {
        return moshi
    }
}
