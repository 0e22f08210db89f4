// Stand-in for the Piano Analytics SDK user update (io.piano.analytics.UserModel, not served).
package unnamed

/** A change of the stored user: set or delete, with or without storage. */
class UserUpdate(val type: Type, val enableStorage: Boolean) {
    enum class Type { SET, DELETE }
}
