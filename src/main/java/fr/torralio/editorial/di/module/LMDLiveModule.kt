/*
 * Lets LiveService requests receive a Dagger-built LiveServiceImpl; the module needs no
 * constructor arguments.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.LiveService
import unnamed.LiveServiceImpl

@Module
class LMDLiveModule {
    @Provides
    fun bindLiveService(serviceImpl: LiveServiceImpl): LiveService {
        return serviceImpl
    }
}
