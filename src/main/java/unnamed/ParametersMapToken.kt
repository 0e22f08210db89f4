/*
 * Gson type token for a HashMap from String keys to nullable values.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ParametersMapToken : TypeToken<HashMap<String, Any?>>()
