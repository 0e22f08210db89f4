/*
 * Returns the ErrorBuilder given at construction to Dagger, the same object on every request.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import unnamed.ErrorBuilder

/**
 * Module for error management.
 */
@Module
class ErrorModule(private val errorBuilder: ErrorBuilder) {

    @Provides
    fun getErrorBuilder(): ErrorBuilder {
        return errorBuilder
    }
}
