package unnamed

suspend fun changePasswordCall(
    serviceScope: ScopeProvider,
    currentPassword: String,
    newPassword: String,
): Result2<Unit> {
    val changePasswordUri = serviceScope.userAccountScopeProvider.changePasswordUri()
    val errors = serviceScope.errorScope
    // Missing endpoint is recorded as an illegal state and wrapped as a change-password failure
    // without calling the network.
    if (changePasswordUri == null) {
        val trackError = TrackedError.ErrorFactory.createIllegalStateError(
            scope = errors,
            error = IllegalStateException("change password service missing"),
        )

        return Result2.Failure(
            LocalizedError.ErrorFactory.changePasswordFailed(
                scope = errors,
                cause = trackError,
            ),
        )
    }

    // Blank new passwords, including whitespace only, are rejected locally; the current password
    // is not checked.
    if (newPassword.isBlank()) {
        val error = LocalizedError(
            scopeProvider = errors,
            errorRefKey = 83,
            metadata = hashMapOf(
                "title_key" to "Impossible de changer le mot de passe",
                "message_key" to "Vous devez saisir un nouveau mot de passe.",
                "lmd_error_message_ommits_readable_identifier" to true,
            ),
        )
        return Result2.Failure(error)
    }

    // Any Exception from the call becomes a Failure, so this function does not throw for network
    // errors.
    return try {
        val result = serviceScope.networkService.changePassword(
            changePasswordUri.toString(),
            mutableMapOf(
                "password" to currentPassword,
                "new_password" to newPassword,
            ),
        )
        // A non-successful response is mapped to an error and wrapped, keeping the failure type
        // uniform across all three error paths.
        if (result.response.isSuccessful()) {
            Result2.Success(data = Unit)
        } else {
            val responseError = ErrorMapper.fromResponse(result, errors)
            Result2.Failure(
                LocalizedError.ErrorFactory.changePasswordFailed(
                    scope = errors,
                    cause = responseError,
                ),
            )
        }
    } catch (e: Exception) {
        val error = ServiceError.ErrorFactory.create(
            scope = errors,
            exception = e,
        )
        Result2.Failure(
            LocalizedError.ErrorFactory.changePasswordFailed(
                scope = errors,
                cause = error,
            ),
        )
    }
}
