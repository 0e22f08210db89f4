/*
 * Supplies the ArticleContentHandler given at construction, so every injection of that type shares
 * this one instance.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.ArticleContentHandler

@Module
class LMDReadingHistoryModule(
    private val readingHistoryService: ArticleContentHandler
) {
    @Provides
    fun getReadingHistoryService(): ArticleContentHandler {
        return readingHistoryService
    }
}
