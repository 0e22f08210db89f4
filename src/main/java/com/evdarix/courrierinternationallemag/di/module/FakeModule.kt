/*
 * Supplies a NoOpCappingListener as CappingListener, and wraps the graph's ErrorBuilder in a
 * FakeErrorBuilderImpl to satisfy FakeErrorBuilder.
 */
package com.evdarix.courrierinternationallemag.di.module

import dagger.Module
import dagger.Provides
import unnamed.CappingListener
import unnamed.ErrorBuilder
import unnamed.FakeErrorBuilder
import unnamed.FakeErrorBuilderImpl
import unnamed.NoOpCappingListener

@Module
class FakeModule {
    @Provides
    fun provideFakeService(): CappingListener = NoOpCappingListener()

    @Provides
    fun provideFakeErrorBuilder(errorBuilderHelper: ErrorBuilder): FakeErrorBuilder {
        return FakeErrorBuilderImpl(errorBuilderHelper)
    }
}
