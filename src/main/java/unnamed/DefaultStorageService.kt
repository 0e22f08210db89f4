/*
 * Defines a key-value storage contract built on a few abstract operations: remove, the change
 * listener, unwrap, contains, getAll, put, removeAll and the key prefix. Every other member is a
 * default that forwards to one of these, so an implementation only needs the abstract ones. The
 * reified extensions at the end take the read type from the type argument.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * The app's key-value store (shared preferences in [SharedPreferencesStore]): typed reads with a
 * default, writes (null removes the key), the app's key prefix and a listener for changed keys.
 */
interface DefaultStorageService {
    /**
     * Callers can also reach this as clear, and removeAll as removeKeys.
     */
    fun remove(key: String)

    /**
     * observeKeys, addStorageObserver and addChangeListener all forward here.
     */
    fun observeDataSource(dataSourceDidChangeObserver: (String) -> Unit)

    /** The value stored under [key] read as [type], or [default] when the key is absent. */
    fun <T> unwrap(key: String, default: T?, type: KClass<*>): T?

    fun contains(key: String): Boolean

    /**
     * readAll forwards here.
     */
    fun getAll(): Map<String, *>

    /**
     * write, writeWith, putValue and putString all forward here unchanged.
     */
    fun put(key: String, value: Any?)

    fun removeAll(keys: List<String>)

    /** Prefix of the app's own keys, e.g. `<prefix>.conf.current`. */
    fun getDefaultsKeyPrefix(): String

    // The other names under which callers use the store.

    fun getKeyPrefix(): String = getDefaultsKeyPrefix()

    /**
     * All these prefix getters and properties forward to getDefaultsKeyPrefix, so they always
     * agree.
     */
    fun keyPrefix(): String = getDefaultsKeyPrefix()

    fun prefix(): String = getDefaultsKeyPrefix()

    fun storagePrefix(): String = getDefaultsKeyPrefix()

    val prefix: String
        get() = getDefaultsKeyPrefix()

    val namespace: String
        get() = getDefaultsKeyPrefix()

    val storagePrefix: String
        get() = getDefaultsKeyPrefix()

    val appId: String
        get() = getDefaultsKeyPrefix()

    /**
     * Passing null here has the same effect as it does for put.
     */
    fun write(key: String, value: Any?) = put(key, value)

    fun writeWith(key: String, value: Any?) = put(key, value)

    fun putValue(key: String, value: Any?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun <T> read(key: String, default: T?, type: KClass<*>): T? = unwrap(key, default, type)

    fun <T> get(key: String, default: T?, type: KClass<*>): T? = unwrap(key, default, type)

    fun <T> getValue(key: String, defaultValue: T?, type: KClass<*>): T? = unwrap(key, defaultValue, type)

    /**
     * The type parameter defaults to the return type, so getString(key, "x") calls unwrap(key,
     * "x", String::class).
     */
    fun getString(key: String, default: String?, type: KClass<*> = String::class): String? =
        unwrap(key, default, type)

    /**
     * Here Long::class is passed unless the caller gives another class.
     */
    fun getLong(key: String, default: Long?, type: KClass<*> = Long::class): Long? =
        unwrap(key, default, type)

    fun readAll(): Map<String, *> = getAll()

    fun removeKeys(keys: List<String>) = removeAll(keys)

    fun clear(key: String) = remove(key)

    fun observeKeys(observer: (String) -> Unit) = observeDataSource(observer)

    fun addStorageObserver(observer: (String) -> Unit) = observeDataSource(observer)

    fun addChangeListener(observer: (String) -> Unit) = observeDataSource(observer)
}

// Typed reads that take the type from the default's declared type.

inline fun <reified T : Any> DefaultStorageService.read(key: String, default: T?): T? = unwrap(key, default, T::class)

/**
 * The type comes from T, not from the default's runtime class. For example, get<Long>("k") calls
 * unwrap("k", null, Long::class). With a null default, T cannot be inferred and must be written
 * out.
 */
inline fun <reified T : Any> DefaultStorageService.get(key: String, default: T? = null): T? = unwrap(key, default, T::class)

inline fun <reified T : Any> DefaultStorageService.getValue(key: String, default: T?): T? = unwrap(key, default, T::class)
