/*
 * An empty Dagger module that declares no bindings of its own.
 */
package fr.torralio.settings.fenteno.di

import dagger.Module

@Module
class FentenoModule()
