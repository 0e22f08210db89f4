/*
 * Holds an account name, a password and an optional map of string attributes, each fixed once at
 * construction.
 */
package unnamed

import java.util.HashMap

class AccountCredentials(accountName: String, password: String, attributes: HashMap<String, String>?) {
    val accountName: String
    val password: String
    val attributes: HashMap<String, String>?

    init {
        this.accountName = accountName
        this.password = password
        this.attributes = attributes
    }
}
