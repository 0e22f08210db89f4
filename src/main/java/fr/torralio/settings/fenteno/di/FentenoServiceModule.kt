/*
 * Hands Dagger the InternalFentenoService instance passed to the constructor, so injections
 * receive that same object.
 */
package fr.torralio.settings.fenteno.di

import dagger.Module
import dagger.Provides
import unnamed.InternalFentenoService

@Module
class FentenoServiceModule(private val internalFentenoService: InternalFentenoService) {

    @Provides
    fun provideFentenoService(): InternalFentenoService = internalFentenoService
}
