package app.unit

import java.io.Serializable

/** Lazy holder that synchronizes initialization on itself. */
class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
) : Lazy<T>, Serializable {
    /** Stores the lazy initializer until the value is materialized. */
    private var initializer: (() -> T)? = initializer

    /** Caches the computed lazy value after initialization. */
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE

    /** Synchronizes lazy initialization access from multiple callers. */
    private val lock: Any = this

    override val value: T
        get() {
            // Fast path: a volatile read with no lock once the value is set.
            val cached = _value
            if (cached !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return cached as T
            }

            // Checks again under the lock so only one caller runs the initializer.
            return synchronized(lock) {
                val cachedInLock = _value
                if (cachedInLock !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (cachedInLock as T)
                } else {
                    // If the initializer throws, `_value` stays uninitialized and the next read
                    // retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases the initializer and anything it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * Does not force initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
