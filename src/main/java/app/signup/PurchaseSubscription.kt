/*
 * Composes the yearly subscription offer: a payment card for the 12-month plan, a help panel that
 * appears after the card is clicked, and a feature comparison below. Stored preference values are
 * collected into local states, and those states feed the help panel's contact card. Clicking the
 * card only sets a flag, which recomposes the column to show the panel. Many of the parameters and
 * local states are not read by this function.
 */
package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.AppPreferences
import app.settings.CollectStatesJob
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

@Composable
fun PurchaseSubscription(
    User: Boolean,
    price3: MutableState<Int>,
    viewModel: OrderViewModel?,
    price6: MutableState<Int>,
    price12: MutableState<Int>,
    price12google: MutableState<String>,
    saleCodes: String,
    context: Context,
    price3off: MutableState<Int>,
    price6off: MutableState<Int>,
    price12off: MutableState<Int>,
    price1: MutableState<Int>,
    price1off: MutableState<Int>,
    alwaysOff: MutableState<Boolean>,

    ) {

    val saleCode = remember { mutableStateOf("") }
    val isForceOFF = remember { mutableStateOf(false) }
    val isNoSaleCode = remember { mutableStateOf(false) }
    val isCardSelected = remember { mutableStateOf(false) }
    val localContext = LocalContext.current
    // Built anew on each recomposition; because it keys the effect below, collection restarts
    // whenever this key does not equal the previous one.
    val dataStore = AppPreferences(context = localContext)
    val showDeveloperWebsiteLink = remember { mutableStateOf(false) }
    val isSubscribed = remember { mutableStateOf(false) }
    val REF = remember { mutableStateOf("") }
    val REF2 = remember { mutableStateOf("") }

    // Runs CollectStatesJob in a coroutine tied to this composition, passing the state holders it
    // fills; the coroutine is cancelled when the screen leaves composition or the key changes.
    LaunchedEffect(dataStore) {
        CollectStatesJob(
            dataStore,
            isSubscribed,
            REF,
            REF2)
    }

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Sale pricing applies when either flag is true; isNoSaleCode starts false here, so
            // only the caller's alwaysOff can turn it on.
            val isSale = isNoSaleCode.value || alwaysOff.value
            val month12 = stringResource(R.string.subYearly)
            // With User true the integer price12 is formatted through toEn; otherwise the
            // price12google string is shown as it is.
            val normalPrice = if (User) toEn(price12.value) else  price12google.value
            val salePrice = toEn(price12off.value)
            // The card starts no purchase; it only sets this flag, and the state change recomposes
            // the screen to show the panel below.
            val onClick: () -> Unit = {
                showDeveloperWebsiteLink.value = true
            }

            PaymentCard(
                User,
                isSale,
                month12,
                normalPrice,
                salePrice,
                onClick
            )
        }


        // Shown only after the card is clicked: a notice that purchase through the store is
        // unavailable, then a support heading and a card of contact details.
        if (showDeveloperWebsiteLink.value) {
            Text(
                text = "متاسفانه فعلا درگاه خرید گوگل پلی فعال نیست، برای ارتقاء لازم است این نسخه از برنامه را حذف و از بازار یا مایکت نسبت به دانلود و ارتقا برنامه اقدام کنید. ",
                color = LocalContentColor.current.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(8.dp),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "با تشکر از همراهی شما، راه های ارتباط با پشتیبانی : ",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(8.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))

            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // Receives the same state holders that CollectStatesJob fills, so it recomposes as
                // new values arrive.
                ScreenContent(User, isSubscribed, REF, REF2)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Rendered in every case, below the optional panel.
        FeatureComparison()
    }
}
