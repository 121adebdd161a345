/*
 * Allocates a null-filled array with one slot per flow, typed for constraints states when kind is
 * 0, else for lists.
 */
package constraints

import kotlinx.coroutines.flow.Flow

internal class ArrayFactory(
     private val flows: Array<out Flow<*>>,
     private val kind: Int,
) : () -> Array<*> {
     override fun invoke(): Array<*> {
        return when (kind) {
            0 -> arrayOfNulls<ConstraintsState>(flows.size)
            else -> arrayOfNulls<List<*>>(flows.size)
        }
     }
}
