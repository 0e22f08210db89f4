// Stand-in for io.fenteno.storage.userData.PLYUserAttributeType of the Fenteno SDK (not served by any registry).
package io.fenteno.storage.userData

/** Type of a user attribute value. */
enum class PLYUserAttributeType {
    STRING,
    INT,
    FLOAT,
    BOOLEAN,
    DATE,
    INSTANT,
    STRING_ARRAY,
    INT_ARRAY,
    FLOAT_ARRAY,
    BOOLEAN_ARRAY
}
