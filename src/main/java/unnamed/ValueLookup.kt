/*
 * Looks up typed extras by key, falling back from local extras to the parent's extras and then to
 * the key's default.
 */
@file:JvmName("ValueLookup")

package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> RequestOptions.resolveValueOrDefault(key: RequestExtras.ExtrasKey<T>): T =
    (extras.extras[key] ?: key.defaultValue) as T

@Suppress("UNCHECKED_CAST")
fun <T> FetchContinuationState.resolveLocalValue(key: RequestExtras.ExtrasKey<T>): T =
    (localExtras.extras[key] ?: parent.extras.extras[key] ?: key.defaultValue) as T
