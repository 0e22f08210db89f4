/*
 * Declares a Dagger module that contributes no bindings of its own.
 */
package fr.torralio.settings.password.forgot.di

import dagger.Module

@Module
class ForgotPasswordModule
