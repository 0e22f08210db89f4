/*
 * Dagger module that binds the Fenteno-feature interfaces to concrete classes. Configuration,
 * action handler and paywall controller each come from an injected implementation returned as its
 * interface, while the event listener is created here and then reused for the ActionCallback
 * binding.
 */
package com.evdarix.courrierinternationallemag.features.fenteno

import dagger.Module
import dagger.Provides
import unnamed.ActionCallback
import unnamed.AppConfigImpl
import unnamed.EventListener2
import unnamed.PaywallController
import unnamed.FentenoActionHandler
import unnamed.FentenoConfiguration2
import unnamed.FentenoPaywallManager
import unnamed.FentenoSchemeServiceImpl
import unnamed.ChangeNotifier as TransactionListener

@Module
class CriFentenoModule {

    // region module

    @Provides
    fun provideTransactionObserver(): EventListener2 {
        // Unscoped, so Dagger calls this and makes a new instance for every request.
        return TransactionListener()
    }

    @Provides
    fun provideFentenoConfiguration(
        fentenoConfiguration: AppConfigImpl
    ): FentenoConfiguration2 {
        return fentenoConfiguration
    }

    @Provides
    fun provideFentenoSchemeService(
        fentenoSchemeService: FentenoSchemeServiceImpl
    ): FentenoActionHandler {
        return fentenoSchemeService
    }

    @Provides
    fun provideFentenoService(
        serviceImpl: FentenoPaywallManager
    ): PaywallController {
        return serviceImpl
    }

    @Provides
    fun provideInternalTransactionObserver(
        internalTransactionObserver: EventListener2
    ): ActionCallback {
        // Resolves through provideTransactionObserver, so every ActionCallback is a fresh
        // TransactionListener as well.
        return internalTransactionObserver
    }

    // endregion

}
