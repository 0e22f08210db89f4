package unnamed

class InterstitialShowLambda(private val manager: InterstitialAdManager) {
    suspend operator fun invoke(scope: ScopeProvider) {
        val deferredAd = CoroutineLauncher.async(scope = scope, coroutineDispatcher = null) {
            InterstitialLoadLambda(manager).invoke()
        }

        // The ad screen is opened only when the load yields a non-null ad; a null result skips
        // showing.
        deferredAd.await()?.let {
            manager.navigationController.showInterstitialAd()
        }
    }
}
