package app.ui.color

import androidx.compose.ui.graphics.Color

/** The hue ring's sweep, clockwise from the wheel's right, matching HueSector's order. */
object SweepColors {
    val colors: List<Color> = listOf(Color.Red, Color.Yellow, Color.Green, Color.Cyan, Color.Blue, Color.Magenta, Color.Red)
}
