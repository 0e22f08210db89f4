/*
 * Puts four user-related services, passed in at construction, into a Dagger graph; each method
 * returns its stored instance, so all consumers of a type share it.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.FakeErrorBuilder
import unnamed.FavoritesService
import unnamed.NewslettersService
import unnamed.UserInfoService

@Module
class LMDUserModule(
    private val userInfoService: UserInfoService,
    private val favoritesService: FavoritesService,
    private val newslettersService: NewslettersService,
    private val offeredArticleService: FakeErrorBuilder
) {
    @Provides
    fun getFavoritesService(): FavoritesService {
        return favoritesService
    }

    @Provides
    fun getNewslettersService(): NewslettersService {
        return newslettersService
    }

    /**
     * Bound under FakeErrorBuilder, the declared type of the offered article service field, so
     * consumers must request that type.
     */
    @Provides
    fun getOfferedArticleService(): FakeErrorBuilder {
        return offeredArticleService
    }

    @Provides
    fun getUserInfoService(): UserInfoService {
        return userInfoService
    }
}
