/*
 * Draws a two-line hint in black: a title in titleMedium style above a body line in bodyMedium,
 * stacked from the top of a Column. The companion object keeps one shared instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class IntroShowCaseLambda {
    companion object {
        val instance = IntroShowCaseLambda()
    }

    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                "Search anything!!",
                color = Color.Black,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                "You can search anything by clicking here.",
                color = Color.Black,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
