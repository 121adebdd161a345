package app.signup

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapperLambda(variant: Int, state: (Int) -> Unit) {
    // Variant 0 shows the rating bar; any other value shows MathProblemCheck.
    when (variant) {
        0 -> ratingBar(state)
        else -> MathProblemCheck(state)
    }
}
