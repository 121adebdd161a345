package terms

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
        Column(modifier = Modifier.clickable { openLink(context, termsLink) }) {
            TermsItem(stringResource(R.string.terms_app_bar_title), termsLink)
        }
        Column(modifier = Modifier.clickable { openLink(context, privacyLink) }) {
            TermsItem(stringResource(R.string.privacy_policy), privacyLink)
        }
    }
}

// Without a browser nothing opens; the address stays readable on the screen.
private fun openLink(context: Context, link: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
    }
}
