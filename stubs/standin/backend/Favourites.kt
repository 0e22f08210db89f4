// Stand-in for the publisher's favourites API (the logged-in reader's saved articles): lists, adds and removes the favourites of the session's account, seeded from data/account/users.json and kept in memory.
package standin.backend

/**
 * The favourites of each account, on one URL (the configuration's favorites list, add and remove urls): GET lists
 * them as `{"articles": [{"id", "type"}]}` in the order they were added, POST adds `item_id`/`item_type` (once),
 * DELETE removes `item_id`; both answer the new list. Every call needs a session.
 */
internal class Favourites(private val accounts: UserAccounts) {
    val endpoints: Map<String, JsonEndpoint> = mapOf(
        "GET $PATH" to { call -> list(accounts.sessionUser(call)) },
        "POST $PATH" to ::add,
        "DELETE $PATH" to ::remove,
    )

    private fun add(call: JsonCall): JsonReply = synchronized(accounts) {
        val user = accounts.sessionUser(call)
        val id = call.required("item_id")
        if (user.favourites.none { it.first == id }) user.favourites += id to call.optional("item_type")
        list(user)
    }

    private fun remove(call: JsonCall): JsonReply = synchronized(accounts) {
        val user = accounts.sessionUser(call)
        val id = call.required("item_id")
        user.favourites.removeAll { it.first == id }
        list(user)
    }

    private fun list(user: StoredUser): JsonReply = synchronized(accounts) {
        JsonReply(200, mapOf("articles" to user.favourites.map { (id, type) -> mapOf("id" to id, "type" to type) }))
    }

    companion object {
        const val PATH = "/user/favorites"
    }
}
