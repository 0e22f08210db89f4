/*
 * Gson TypeToken that captures HashMap<String, Any?> so the generic type survives erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResultMapToken : TypeToken<HashMap<String, Any?>>()
