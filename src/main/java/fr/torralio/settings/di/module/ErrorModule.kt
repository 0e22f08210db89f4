package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import unnamed.ErrorBuilder

/**
 * Error module.
 *
 * This module provides [ErrorBuilder], which can be used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class ErrorModule(
    private val errorBuilder: ErrorBuilder
) {

    /**
     * Hands back the shared ErrorBuilder, which other providers such as the SSO and embedded
     * content ones take as a parameter.
     */
    @Provides
    fun getErrorBuilder(): ErrorBuilder {
        return errorBuilder
    }
}
