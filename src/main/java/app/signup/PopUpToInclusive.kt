/*
 * Configures a popUpTo call, and every variant sets inclusive, so the target destination itself is
 * popped as well.
 */
package app.signup

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive(private val variant: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        when (variant) {
            0 -> {
                builder.inclusive = true
            }

            1 -> {
                builder.inclusive = true
            }

            else -> {
                builder.inclusive = true
            }
        }
    }

    /**
     * Shared instances that NavigateHomeOptions reuses instead of creating a new lambda on each
     * navigation.
     */
    companion object {
        val ZERO_VARIANT = PopUpToInclusive(0)
        val ONE_VARIANT = PopUpToInclusive(1)
        val TWO_VARIANT = PopUpToInclusive(2)
    }
}
