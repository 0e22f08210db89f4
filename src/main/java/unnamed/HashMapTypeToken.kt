package unnamed

/**
 * Subclassing keeps the generic map type available at runtime for the parser.
 */
class HashMapTypeToken : GenericTypeToken<HashMap<String, Any>>()
