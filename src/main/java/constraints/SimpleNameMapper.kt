/*
 * Maps a constraint controller to the simple name of its runtime class.
 */
package constraints

import controllers.ConstraintController

internal object SimpleNameMapper : (ConstraintController) -> String {
     override fun invoke(it: ConstraintController): String = it::class.java.simpleName
}
