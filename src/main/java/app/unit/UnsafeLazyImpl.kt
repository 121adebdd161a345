package app.unit

import java.io.Serializable

/** Lazy holder that avoids synchronization and is only safe for single-threaded initialization. */
class UnsafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    /** Stores the lazy initializer until the value is materialized. */
    private var initializer: (() -> T)? = initializer

    /** Caches the computed lazy value after initialization. */
    private var _value: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            // There is no lock, so concurrent first reads may run the initializer more than once.
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                // Releases the initializer and anything it captured.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * Does not force initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
