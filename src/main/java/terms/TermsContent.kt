package terms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.signup.OpenLinkAction
import com.welralix.oms.R

/**
 * The terms screen's body below its top bar: the addresses of the terms of use and of the privacy
 * policy (R.string.terms_of_use_link, R.string.privacy_policy_link); a tap opens one in the browser.
 */
@Composable
fun TermsContent(innerPadding: PaddingValues) {
    val context = LocalContext.current
    val termsLink = stringResource(R.string.terms_of_use_link)
    val privacyLink = stringResource(R.string.privacy_policy_link)
    Column(modifier = Modifier.padding(innerPadding).padding(horizontal = 16.dp)) {
        Column(modifier = Modifier.clickable(onClick = OpenLinkAction(context, 3))) {
            TermsItem(stringResource(R.string.terms_app_bar_title), termsLink)
        }
        Column(modifier = Modifier.clickable(onClick = OpenLinkAction(context, 2))) {
            TermsItem(stringResource(R.string.privacy_policy), privacyLink)
        }
    }
}
