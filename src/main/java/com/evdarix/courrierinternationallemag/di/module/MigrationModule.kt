/*
 * Exposes the injected MigrationService as MigrationContract, so Dagger must build
 * MigrationService from its own bindings.
 */
package com.evdarix.courrierinternationallemag.di.module

import dagger.Module
import dagger.Provides
import unnamed.MigrationContract
import unnamed.MigrationService

@Module
class MigrationModule {

    @Provides
    fun provideMigrationService(migrationServiceImpl: MigrationService): MigrationContract {
        return migrationServiceImpl
    }
}
