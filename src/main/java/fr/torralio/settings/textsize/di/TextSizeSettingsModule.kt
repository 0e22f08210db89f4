/*
 * Empty Dagger module that declares no bindings of its own.
 */
package fr.torralio.settings.textsize.di

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 1)
class TextSizeSettingsModule
