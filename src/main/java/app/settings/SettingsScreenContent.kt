/*
 * Builds a settings screen as a Compose column: two rows of outlined selection buttons, a tutorial
 * video button, two navigation links, a card, the app version and a centred footer. All inputs are
 * given once at construction, and the instance is then called like a composable with the
 * scaffold's padding. Selection lives in MutableState objects owned by the caller, so the rows
 * redraw when those values change. Clicks pass a map, the view model and a state to
 * SelectionAction. isVisible decides both whether the second row shows and which video address is
 * opened.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.signup.ScreenContentLambda2
import app.viewmodel.OrderViewModel

/**
 * The MutableState fields are held by reference and shared with the caller. cardState, cardStateB
 * and cardStateC are never read here and only go to ScreenContentLambda2.
 */
class SettingsScreenContent(
    val isVisible: Boolean,
    val animationFlags: Int,
    val tabs: Map<String, String>,
    val selectedTab: MutableState<String>,
    val viewModel: OrderViewModel,
    val tabContents: Map<String, String>,
    val selectedContent: MutableState<String>,
    val context: Context,
    val navController: NavController,
    val cardState: MutableState<Boolean>,
    val cardStateB: MutableState<String>,
    val cardStateC: MutableState<String>,
) {

    /**
     * As an operator, the object can be called as content(padding), for example from a Scaffold
     * content lambda that receives PaddingValues.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The incoming padding is applied before the 16 dp horizontal padding, so the scaffold
        // insets and the side margin add up rather than one replacing the other.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),

            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,

                verticalAlignment = Alignment.Top,
            ) {
                // One button is drawn per key, in the map's iteration order, and the values are
                // only passed along. Because of weight(1f), buttons share the row equally: with
                // three keys, each gets a third of the width. An empty map gives an empty row.
                for (title in tabs.keys) {
                    // Reading selectedTab.value here makes the border recompose on change. The
                    // selected button gets a primary-coloured 2 dp border and the others a
                    // transparent border of the same width, so all buttons keep the same size.
                    val color = if (selectedTab.value == title) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.Transparent
                    }
                    // The first argument is 0 here and 1 in the second row. Apart from the map and
                    // state passed, it is the only thing that tells the two rows' click handlers
                    // apart.
                    OutlinedButton(
                        onClick = { SelectionAction(0, tabs, viewModel, selectedTab, title) },
                        modifier = Modifier
                            .padding(all = 4.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(16.dp),
                        border = BorderStroke(
                            2.dp,
                            color,
                        ),
                    ) { OutlinedButtonContent(title, tabs) }
                }
            }
            // isVisible is a constructor value, so the row only appears or disappears when a new
            // instance is built with a different flag.
            AnimatedVisibility(
                visible = isVisible,

                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceEvenly,

                        verticalAlignment = Alignment.Top,
                    ) {
                        // The keys are copied to a list before the loop, in the map's own order.
                        for (title in tabContents.keys.toList()) {
                            val color = if (selectedContent.value == title) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                Color.Transparent
                            }
                            OutlinedButton(
                                onClick = { SelectionAction(1, tabContents, viewModel, selectedContent, title) },
                                modifier = Modifier
                                    .padding(all = 4.dp)
                                    .weight(1f),
                                shape = RoundedCornerShape(16.dp),
                                border = BorderStroke(
                                    2.dp,
                                    color,
                                ),
                            ) { OutlinedButtonContent(title, tabContents) }
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
            // The address is chosen when the button is clicked: if isVisible is true, the first
            // one is opened, otherwise the second. ACTION_VIEW with the parsed URI leaves it to
            // the system to pick an app that can play or show it.
            Button(

                onClick = {
                    val tutorialUrl =
                        if (isVisible) "https://vendor-one.example/download/tutorial.mp4" else "https://vendor-two.example/wp-content/uploads/video/intro.mp4"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tutorialUrl))
                    context.startActivity(intent)
                },
                content = AccountCardContent.tutorialButtonContent,
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
            // The route strings must match destinations registered in the navigation graph.
            // NavController.navigate throws IllegalArgumentException for an unknown route.
            TextButton(
                onClick = { navController.navigate("TermsScreen") },
                content = AccountCardContent.termsButtonContent,
            )
            TextButton(
                onClick = { navController.navigate("QaScreen") },
                content = AccountCardContent.qaButtonContent,
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                // A new ScreenContentLambda2 is built and called at once on every recomposition of
                // the card. It gets the same visibility flag, the three card states and
                // animationFlags.
                ScreenContentLambda2(
                    isVisible,
                    cardState,
                    cardStateB,
                    cardStateC,
                    animationFlags,
                )()
            }
            Spacer(modifier = Modifier.height(16.dp))
            AppVersion()
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text and icon use raw integer resource IDs. They only resolve while they
                // match this build's generated resource table.
                Text(
                    text = stringResource(id = 2131755407),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = 2131165316),
                    contentDescription = "Orders",
                    modifier = Modifier.size(20.dp),
                    tint = AppConstants.colorSuccess
                )
            }
        }
    }

}
