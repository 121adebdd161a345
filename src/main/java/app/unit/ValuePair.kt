/*
 * Holds two untyped values that are compared field by field with ==, so a null field equals only a
 * null field.
 */
package app.unit

import java.io.Serializable

/** Simple pair-like holder for two related values. */
class ValuePair(
    val first: Any?,
    val second: Any?,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValuePair) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        return true
    }

    /**
     * Null fields hash as 0; e.g. hashes 1 and 2 give 1 * 31 + 2 = 33.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    override fun toString(): String = "($first, $second)"
}
