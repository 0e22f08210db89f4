/*
 * Declares a Dagger module with no bindings for the post-subscription area.
 */
package fr.torralio.settings.postsubscription.di

import dagger.Module

@Module
class PostSubscriptionModule
