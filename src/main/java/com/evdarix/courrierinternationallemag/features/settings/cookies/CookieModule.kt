/*
 * Dagger module that wires cookie persistence. A Moshi-backed CookieSerializer feeds
 * CookiesCacheRepository, which sits on the default storage service. That repository goes to
 * AccountCookieStore, which also takes AccountManager and AccountService, and to
 * CookieSynchronizer. CookieSynchronizer combines the migration service, the cache, the cookie jar
 * and the error builder and is exposed as CookieRepository. No provider carries a scope, so each
 * request for a binding builds a new object.
 */
package com.evdarix.courrierinternationallemag.features.settings.cookies

import android.accounts.AccountManager
import dagger.Module
import dagger.Provides
import unnamed.AccountService
import unnamed.CookieRepository as CookieManager2
import unnamed.CookieMigrationService
import unnamed.CookieSerializer
import unnamed.CookieSynchronizer
import unnamed.CookiesListener
import unnamed.CookiesRepository
import unnamed.DefaultStorageService
import unnamed.ErrorBuilder
import unnamed.CookieJarImpl as DefaultCookiesListener
import com.squareup.moshi.Moshi
import unnamed.MoshiCookieSerializer
import unnamed.CookiesCacheRepository
import unnamed.AccountCookieStore

/**
 * Module providing all dependencies to manage the cookies.
 */
@Module
class CookieModule {

    /**
     * CookiesListener is bound to CookieJarImpl, which is imported under the alias
     * DefaultCookiesListener.
     */
    @Provides
    fun provideCookieJar(): CookiesListener {
        return DefaultCookiesListener()
    }

    @Provides
    fun provideCookieListMapper(moshi: Moshi): CookieSerializer {
        return MoshiCookieSerializer(
            moshi
        )
    }

    /**
     * The return type is the CookieRepository interface under its alias CookieManager2, and the
     * bound implementation is CookieSynchronizer.
     */
    @Provides
    fun provideCookieManager(
        cookieMigrationService: CookieMigrationService,
        cookiesCacheService: CookiesRepository,
        cookieJarService: CookiesListener,
        errorBuilder: ErrorBuilder
    ): CookieManager2 {
        return CookieSynchronizer(
            cookieMigrationService,
            cookiesCacheService,
            cookieJarService,
            errorBuilder
        )
    }

    @Provides
    fun provideCookieMigrationService(
        accountManager: AccountManager,
        accountService: AccountService,
        cookiesCacheService: CookiesRepository
    ): CookieMigrationService {
        return AccountCookieStore(accountManager, accountService, cookiesCacheService)
    }

    @Provides
    fun provideCookiesCacheService(
        defaultStorageService: DefaultStorageService,
        cookieListMapper: CookieSerializer
    ): CookiesRepository {
        return CookiesCacheRepository(
            defaultStorageService,
            cookieListMapper
        )
    }
}
