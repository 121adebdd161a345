/*
 * Builds the FAQ screen in Compose. QaScreen puts a Scaffold with an app bar from ViewUtilsCompat
 * inside a Column, and DrawContentLambda draws the body. FAQItemCard shows one FAQItem as a
 * clickable card whose remembered expanded flag goes to FaqItemCard along with the item.
 */
package app.screens.qa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel

@Composable
fun QaScreen(navController: NavController, orderViewModel: OrderViewModel, isPreview: Boolean) {
    val context = LocalContext.current

    // Reads store settings from LiveData as Compose state, holding AppConstants.defaultSettings
    // until the first value arrives.
    val storeSettingsFlow = orderViewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)

    val showPopup = remember { mutableStateOf(false) }
    val showFilter = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
    ) {
        Scaffold (
            topBar = {
                ViewUtilsCompat.QaAppBar(
                    navController,
                    isPreview
                )
            },
            content = { contentPadding ->
                DrawContentLambda(
                    isPreview = isPreview,
                    contentPadding = contentPadding
                )
            }
        )
    }
}

@Composable
fun FAQItemCard(faqItem: FAQItem) {
    // Each card keeps its own flag across recompositions, starting collapsed.
    val expanded = remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded.value = !expanded.value },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Invokes what FaqItemCard returns, sharing the same expanded state so each click changes
        // the card body.
        with(FaqItemCard(faqItem, expanded)) { invoke() }
    }
}
