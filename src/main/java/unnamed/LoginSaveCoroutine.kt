/*
 * Logs in, saves the credentials, then refreshes the session on AppCoroutines.context and returns
 * what runIn yields. A failed login returns early, while a failed save is only logged.
 */
package unnamed

internal suspend fun FetchSource.loginSaveCoroutine(request: AuthRequest): Result2<*, *> {
    when (val loginResult = loginService.process(request, PurchaseState.TryOnce)) {
        is Result2.Success -> Unit
        is Result2.Failure -> return loginResult
    }

    val saveResult = saveCredentials(request)
    if (saveResult is Result2.Failure) {
        Logger2.error("Saving credentials failed after successful login. ${saveResult.error}")
    }

    return CoroutineLauncher.runIn(AppCoroutines.context) {
        loginService
            .refreshSession()
    }
}
