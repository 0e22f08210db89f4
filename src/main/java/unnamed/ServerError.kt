/*
 * Represents a backend error built from a JSON body whose "error" object carries internal_code
 * plus an optional subcode and messages. fromJson returns null for blank input, for a missing or
 * non-positive code, and for any parse failure (which is logged). It collects the extra fields
 * into userInfo, which is passed to BaseError together with the backend code table. codeText
 * combines the code with the subcode unless the stored flag turns that off.
 */
package unnamed

import org.json.JSONObject

class ServerError internal constructor(
    errorBuilder: Consentable,
    code: Int,
    userInfo: HashMap<String, Any?> = hashMapOf(),
) :
    BaseError(
        errorBuilder, LmdErrors.backendErrorCodes, code, userInfo as Map<String?, Any?>) {

    companion object Factory {
        private fun optStringOrNull(key: String, json: JSONObject): String? = json.optStringOrNull(key)

        fun fromJson(errorBuilder: Consentable, json: String?,
                     exception: Exception?,
                     codeDescriptionIncludesSubcode: Boolean): ServerError? {
            if (json.isNullOrBlank()) return null;

            try {
                val errorObject = JSONObject(json!!).getJSONObject("error");

                val codeRaw = optStringOrNull("internal_code", errorObject);
                val codeInt = codeRaw?.toIntOrNull();
                // The code must parse as a positive Int. "0", "-3" and "abc" all give null.
                if (codeInt == null || codeInt <= 0) return null;

                val subcodeRaw = optStringOrNull("internal_subcode", errorObject);

                val clientMessage = optStringOrNull("client_message", errorObject);
                val messageRaw = optStringOrNull("raw_message", errorObject);
                val debugMessage = optStringOrNull("debug_message", errorObject);

                // Missing strings are stored as empty strings, except message_key, which may hold
                // null.
                val userInfo = hashMapOf<String, Any?>(
                    "message_key" to messageRaw,
                    "internal_subcode" to (subcodeRaw ?: ""),
                    "client_message" to (clientMessage ?: ""),
                    "raw_message" to (messageRaw ?: ""),
                    "debug_message" to (debugMessage ?: ""),
                    "lmd_error_exception_key" to exception,
                    "code_description_includes_subcode" to codeDescriptionIncludesSubcode
                );

                return ServerError(errorBuilder, codeInt, userInfo);
            } catch (e: Exception) {
                Logger2.forest.error(e);
                return null;
            }
        }
    }

    init {
        // Tags every instance with the backend domain specs under domain_identifier_key.
        userInfo["domain_identifier_key"] = LmdErrors.backendErrorSpecs;
    }

    override val codeText: String get() {
        val code = code.toString();
        val subcode = userInfo["internal_subcode"] as? String;
        // The subcode is included by default when the flag is absent or isn't a Boolean. For
        // example, code 190 with subcode "460" passes "190", "-" and "460" to KeyBuilder.join.
        val shouldAddSubcode = userInfo["code_description_includes_subcode"] as? Boolean ?: true;

        return if (shouldAddSubcode && !subcode.isNullOrEmpty())
            KeyBuilder.join(code, "-", subcode) else code;
    }
}
