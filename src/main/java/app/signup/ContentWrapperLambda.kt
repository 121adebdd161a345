/*
 * Routes either a rating or a check result into one Int callback, so a rating of 3.7 arrives as 3.
 */
package app.signup

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapperLambda(variant: Int, state: (Int) -> Unit) {
    when (variant) {
        0 -> RatingBar { state(it.toInt()) }
        else -> MathProblemCheck { state(if (it) 1 else 0) }
    }
}
