/*
 * Lays out one intro slide in a centred column: the picture, the title, then a row holding the
 * back and forward buttons. The caller owns the page index. This page only reads currentPage and
 * lastIndex to decide which buttons appear and which callback the main button runs. It leaves the
 * actual paging to onBack, onNext or onFinish.
 */
package app.screens.intro

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.screens.common.StepAction
import app.screens.common.ViewModelStateAction
import intro.BackButtonContent
import intro.IntroSlide
import intro.NextButtonContent

/**
 * One full-screen slide of the intro: its picture and title, a Back button from the second slide
 * on, and Next, or Finish on the last slide ([lastIndex]). [mirrored] flips the button arrows for
 * right-to-left text.
 */
@Composable
fun IntroPage(
    mirrored: Boolean,
    slide: IntroSlide,
    onFinish: ViewModelStateAction,
    onNext: StepAction,
    onBack: () -> Unit,
    lastIndex: Int,
    currentPage: Int,
    context: Context,
) {
    // The check uses >= rather than ==, so an index past the end still counts as the last page.
    // For example, with lastIndex 2, pages 2 and 3 both show Finish.
    val isLastPage = currentPage >= lastIndex
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(slide.imageRes),
            contentDescription = slide.title,
            modifier = Modifier.size(240.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = slide.title,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground
        )
        Spacer(modifier = Modifier.height(32.dp))
        // SpaceBetween pushes the two children to opposite edges, so the main button stays at the
        // end edge on every page.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On page 0 a 1 dp spacer takes the back button's place. The row keeps two children,
            // so SpaceBetween still pins the main button to the far edge.
            if (currentPage > 0) {
                OutlinedButton(onClick = onBack, content = BackButtonContent(mirrored))
            } else {
                Spacer(modifier = Modifier.size(1.dp))
            }
            // On the last page the click runs onFinish instead of onNext. NextButtonContent gets
            // the same flag, so its content follows the same choice.
            Button(
                onClick = if (isLastPage) onFinish else onNext,
                content = NextButtonContent(isLastPage, mirrored)
            )
        }
    }
}
