/*
 * Draws the home screen's top app bar and its animated app title pieces. HomeAppBar keeps the
 * search-mode flag and the search text in remembered state, and collects the view model's sync
 * status and sync animation count as Compose state. It passes these, with the drawer state and
 * scope, to HomeAppBarActions for the title and to SearchButtonContent for the actions.
 * CoolAppName3 slides its icons and text by an animated offset, driven by a remembered flag that a
 * one-time effect hands to HideAfterDelayEffect2. CoolAppNameLarge shows a single faded 60 dp
 * icon.
 */
package app.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.billing.AppConstants
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun CoolAppName3(expanded: Boolean, highlighted: Boolean) {
    // Starts true, so the first frame puts the offset at -10 dp; only a change to false starts the
    // slide.
    val animationProgress = remember { mutableStateOf(true) }

    val transition = updateTransition(animationProgress.value, label = "coolAppName")

    // Maps the flag to a target offset, -10 dp for true and 0 dp for false, animated over 400 ms
    // with FastOutSlowInEasing.
    val targetOffset = transition.animateDp(
        transitionSpec = { tween(durationMillis = 400, easing = FastOutSlowInEasing) },
        label = "offsetX"
    ) { if (it) (-10).dp else 0.dp }


    // Keyed on Unit, so the effect starts once when the composable enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {
        HideAfterDelayEffect2(animationProgress)
    }


    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (expanded) {

                // Tinted with the pink accent when highlighted, otherwise with the surrounding
                // content color.
                Icon(

                    painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
                    contentDescription = "More options",
                    modifier = Modifier.size(30.dp),

                    tint = if (highlighted == true) (AppConstants.colorAccentPink) else (LocalContentColor.current),

                    )


                Spacer(modifier = Modifier.width(4.dp))


            // Offset by the negated value, so it starts 10 dp to the right and settles at 0 dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_lite_square_header),
                    contentDescription = "More options",
                    modifier = Modifier
                        .size(20.dp)
                        .offset(x = -targetOffset.value),

                )
        } else {
            // The icon and the text move in opposite directions: the icon starts 10 dp left, the
            // text 10 dp right, and both meet at 0 dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
                contentDescription = "More options",
                modifier = Modifier
                    .size(20.dp)
                    .offset(x = targetOffset.value),
                tint = if (highlighted == true) (AppConstants.colorAccentPink) else (LocalContentColor.current),

                )


            Spacer(modifier = Modifier.width(4.dp))


            Text(
                text = "Ordy",
                modifier = Modifier.offset(x = -targetOffset.value),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )


        }

    }


}


@Composable
fun CoolAppNameLarge(visible: Boolean) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (visible) {
            // Drawn at 60 dp with the current content color at 80 percent alpha.
            Icon(

                painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
                contentDescription = "More options",
                modifier = Modifier.size(60.dp),
                tint = LocalContentColor.current.copy(alpha = .8f),


                )

        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
                contentDescription = "More options",
                modifier = Modifier.size(60.dp),
                tint = LocalContentColor.current.copy(alpha = .8f),
            )
        }

    }

}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeAppBar(

    viewModel: OrderViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    showSearchAndShow: Boolean,
    onSearchQueryChanged: (String) -> Unit

) {
    // The same MutableState is passed to HomeAppBarActions and SearchButtonContent, so both read
    // one search-mode flag.
    val isSearchMode = remember { mutableStateOf(false) }
    // Estado para el texto del searchBar
    val searchBarText = remember { mutableStateOf("") }
    // The sync's stage, and how many syncs run (the logo is highlighted meanwhile).
    val flowota = viewModel.syncStatus.collectAsState()
    // collectAsState makes the bar recompose whenever either flow emits a new value.
    val searchQuery = viewModel.syncAnimationCount.collectAsState()

    // HomeAppBarActions is built with a fixed 0 argument and invoked at once each time the title
    // slot composes.
    TopAppBar(
        title = {

            HomeAppBarActions(
                isSearchMode,
                searchBarText,
                onSearchQueryChanged,
                0,
                showSearchAndShow,
                scope,
                drawerState,
                flowota,
                searchQuery
            ).invoke()

        },
        actions = {

            SearchButtonContent(isSearchMode, showSearchAndShow).run { invoke() }

        }

    )

}
