/*
 * Builds the terms screen: a Scaffold with an app bar from ViewUtilsCompat and a body drawn by
 * TermsContent. TermsItem renders one labeled row. TermsScreen passes its navController and isRtl
 * to the app bar.
 */
package terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel

@Composable
fun TermsItem(label: String, value: String) {
    // The vertical padding of 8dp spaces stacked items apart.
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = buildAnnotatedString {
                // Only the label and its colon are bold, and the value is appended after the
                // styled span in normal weight. For example, label "Fee" and value "5" give a bold
                // "Fee: " followed by "5".
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("$label: ")
                }
                append(value)
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun TermsScreen(navController: NavController,
                vm: OrderViewModel, isRtl: Boolean
                )
{

    // --- Observe view model state ---
    val context = LocalContext.current
    vm.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val visible = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Scaffold passes its innerPadding to TermsContent so the body can offset itself below
        // the top bar.
        Scaffold(
            topBar = { ViewUtilsCompat.TermsAppBar(navController, isRtl) },
            content = { innerPadding ->
                TermsContent(innerPadding)
            }
        )
    }

}
