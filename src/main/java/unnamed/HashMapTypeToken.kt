/*
 * Subclassing captures HashMap<String, Any> so Gson keeps the generic arguments at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken as GenericTypeToken

class HashMapTypeToken : GenericTypeToken<HashMap<String, Any>>()
