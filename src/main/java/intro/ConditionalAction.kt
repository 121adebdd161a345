/*
 * Runs first when flag is true and second otherwise. All three kind branches, for 0, 1 and any
 * other value, apply the same test, so kind does not change which action runs.
 */
package intro

internal class ConditionalAction(
     private val flag: Boolean,
     private val first: () -> Unit,
     private val second: () -> Unit,
     private val kind: Int,
) : () -> Unit {
     override fun invoke() {
        when (kind) {
            0 -> {
                if (flag) {
                    first()
                } else {
                    second()
                }
            }
            1 -> {
                if (flag) {
                    first()
                } else {
                    second()
                }
            }
            else -> {
                if (flag) {
                    first()
                } else {
                    second()
                }
            }
        }
     }
}
