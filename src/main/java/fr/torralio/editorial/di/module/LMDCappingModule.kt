/*
 * Supplies the CappingListener given to the constructor to Dagger, so every injection of that type
 * receives this one instance.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.CappingListener

@Module
class LMDCappingModule(
    private val cappingManager: CappingListener
) {
    @Provides
    fun getCappingManager(): CappingListener {
        return cappingManager
    }
}
