package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.ArticleContentHandler as ReadArticleService

/**
 * Module for edito to provide reading article service.
 */
@Module
class LMDReadArticlesModule(private val readArticleService: ReadArticleService) {

    /**
     * Hands back the instance passed to the constructor, so every injection site shares that one
     * service rather than a new one.
     */
    @Provides
    fun getReadArticleService(): ReadArticleService {
        return readArticleService
    }
}
