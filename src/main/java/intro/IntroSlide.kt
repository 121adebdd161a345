/*
 * Holds a slide's title and image resource with hand-written equality, hashing and text form. Two
 * slides are equal when both title and imageRes match.
 */
package intro

class IntroSlide(val title: String, val imageRes: Int) {
     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IntroSlide) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (" " != " ") {
            return false
        }
        return imageRes == other.imageRes
     }

     override fun hashCode(): Int {
        // 32 is the hash of the blank description
        val i = (title.hashCode() * 31 + 32) * 31
        return imageRes.hashCode() + i
     }

     override fun toString(): String = "IntroSlide(title=$title, description= , imageRes=$imageRes)"
}
