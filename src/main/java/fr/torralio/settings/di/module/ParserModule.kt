package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import com.squareup.moshi.Moshi as MoshiParser

/**
 * Parser module.
 *
 * This module provides Moshi parser, used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class ParserModule(
    private val moshi: MoshiParser
) {

    /**
     * Returns the shared MoshiParser; provideEmbeddedContentService depends on this binding.
     */
    @Provides
    fun getMoshi(): MoshiParser {
        return moshi
    }
}
