package app.unit

import java.io.Serializable

/** Simple result wrapper that carries a failure's exception. */
class FailureResult(
    /** The wrapped exception. */
    val exception: Throwable,
) : Serializable {
    /** Compares this item with another value for structural equality. */
    override fun equals(other: Any?): Boolean = other is FailureResult && exception == other.exception

    /** Returns a stable hash code derived from the core fields. */
    override fun hashCode(): Int = exception.hashCode()

    /** Returns a debug-friendly string representation of the object. */
    override fun toString(): String = "Failure($exception)"
}
