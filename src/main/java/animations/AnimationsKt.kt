/*
 * Plays bundled Lottie animations from raw resources as fixed-size composables. Each function is
 * hard-wired to one resource id, one square size, and either looping forever or playing once.
 * Every function takes the same three steps: load the composition, drive its progress with an
 * animation state, and draw it centered in a Box. The mirrored flag only adds a horizontal flip at
 * draw time. No state is shared between functions, so each call site keeps its own remembered
 * composition and progress.
 */
package animations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

// ── Quick helper: play a raw Lottie animation ──────────────────────────

@Composable
fun arrowAnimation(mirrored: Boolean) {
    // The result's value is null while the raw resource is still loading. Reading it here makes
    // this function recompose once loading finishes, and until then LottieAnimation draws nothing.
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689473)).value
    // IterateForever restarts progress at the end of each pass, so this animation keeps looping
    // for as long as it stays in composition.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever)
    Box(contentAlignment = Alignment.Center) {
        // Progress is passed as a lambda so it is read at draw time, which lets each frame redraw
        // without recomposing this function. Size comes before scale in the chain, so the layout
        // stays 40dp square and scaleX = -1 only flips the drawing left to right around its
        // center.
        LottieAnimation(composition, { animationState.progress }, Modifier.size(40.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun employeeAnimation(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689492)).value
    // With iterations = 1, progress runs from 0 to 1 a single time and then stays on the last
    // frame.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = 1)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(30.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun emptyAnimation(mirrored: Boolean) {
    // Loads and loops the same way as arrowAnimation, but at 250dp it is the largest of these
    // animations.
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689479)).value
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(250.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun expandedAnimation(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689474)).value
    // Plays a single pass, like employeeAnimation, in the same 30dp box.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = 1)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(30.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun loader2(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689493)).value
    // Loops forever, drawn at 50dp.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(50.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun productSelectAnimation(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689487)).value
    // Loops forever in a 30dp box, the same size as the play-once animations above.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(30.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun settingsAnimation2(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689488)).value
    // Plays a single pass and holds the final frame, drawn at 40dp.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = 1)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(40.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun welcomeAnimation(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689494)).value
    // Loops forever at 120dp.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(120.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}

@Composable
fun welcomeAnimation2(mirrored: Boolean) {
    val composition    = rememberLottieComposition(LottieCompositionSpec.RawRes(2131689495)).value
    // No iterations argument is given, so the library default of a single pass applies here,
    // unlike welcomeAnimation, which loops.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = true)
    Box(contentAlignment = Alignment.Center) {
        LottieAnimation(composition, { animationState.progress }, Modifier.size(200.dp).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier))
    }
}
