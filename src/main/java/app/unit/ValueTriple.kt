/*
 * Holds two nullable ints and a nullable text layout result, and equals another triple only when
 * all three fields are equal by ==.
 */
package app.unit

import androidx.compose.ui.text.TextLayoutResult
import java.io.Serializable

/** Holds three related values. */
class ValueTriple(
    val first: Int?,
    val second: Int?,
    val third: TextLayoutResult?,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValueTriple) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        return true
    }

    /**
     * Combines the three hashes with factor 31, treating null as 0; e.g. 1, 2 and 3 give (1 * 31 +
     * 2) * 31 + 3 = 1026.
     */
    override fun hashCode(): Int =
        ((first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)) * 31 + (third?.hashCode() ?: 0)

    override fun toString(): String = "($first, $second, $third)"
}
