/*
 * Provides two shared navigation-option callbacks, chosen by kind. navigateToHome configures a
 * NavOptionsBuilder to pop to the "HomeScreen" route and passes it popUpToInclusive, which marks
 * that PopUpToBuilder inclusive.
 */
package app.home

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

class HomeNavigationOptions(arity: Int, val kind: Int) : Lambda<Unit>(arity), (Any) -> Unit {
    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                // A non-PopUpToBuilder argument throws ClassCastException here.
                val popUpToBuilder = o as PopUpToBuilder
                popUpToBuilder.inclusive = true
            }
            else -> {
                // Navigating pops the back stack up to and including the home screen
                val navOptionsBuilder = o as NavOptionsBuilder
                navOptionsBuilder.popUpTo("HomeScreen", popUpToInclusive)
            }
        }
    }

    companion object {
        @JvmField
        val popUpToInclusive = HomeNavigationOptions(1, 0)

        @JvmField
        val navigateToHome = HomeNavigationOptions(1, 1)
    }
}
