/*
 * Builds the support-contact UI in Compose and the helpers that launch external apps for each
 * contact channel. SupportSection stacks full-width rows (SupportOption) vertically, and
 * SupportSectionDrawer lines up icon-only buttons (SupportOptionDrawer) in a row. Every click
 * lambda captures the Context read from LocalContext and passes it to an open* helper along with
 * that row's address or id. Most helpers build an ACTION_VIEW or ACTION_SENDTO Intent and either
 * start it or show a Toast when no activity can handle it.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.welralix.oms.R

/**
 * Draws one tappable row: a primary-tinted icon, a title over a dimmed subtitle, and a trailing
 * send arrow. clickable comes before both paddings, so the padding area is tappable too.
 */
@Composable
fun SupportOption(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit, mirrored: Boolean) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) makes the text column take all the space the two icons leave, which pushes
        // the send arrow to the far end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
        // scale(-1f, 1f) flips the arrow horizontally, so with mirrored = true it points the other
        // way for right-to-left layouts.
        Icon(
            Icons.Default.Send,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }

}
/**
 * Draws only the icon. padding comes before clickable, so the 16dp horizontal margin is not part
 * of the tap target.
 */
@Composable
fun SupportOptionDrawer(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit,mirrored: Boolean) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = onClick)
    )
}
/**
 * The email row is always shown. The Telegram row appears when either flag is set, and the
 * WhatsApp row only when showWhatsapp is true.
 */
@Composable
fun SupportSection(modifier: Modifier = Modifier, isRtl: Boolean, showWhatsapp: Boolean, whatsappNum: String, telegramId:String, showTelegram:Boolean = false) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        val title = stringResource(R.string.contact_with_email)
        // isRtl picks which of two fixed support addresses is shown and opened.
        val email = if (isRtl) {"support@provider-one.example"}else {"support@provider-two.example"}
        SupportOption(
            iconRes = R.drawable.mail,
            title = title,
            subtitle = email,
            onClick = { openEmail(context, email) },
            mirrored = isRtl
        )
        Spacer(modifier = Modifier.height(8.dp))
        // showWhatsapp alone also turns on the Telegram row, so showTelegram is only needed when
        // WhatsApp is off.
        if(showWhatsapp || showTelegram){
            SupportOption(
                iconRes = R.drawable.teleg,
                title = stringResource(R.string.contact_with_telegram),
                subtitle = telegramId,
                onClick = { openTelegram(context, telegramId) },
                mirrored = isRtl
            )
        }
        if(showWhatsapp){
            Spacer(modifier = Modifier.height(8.dp))
            SupportOption(
                iconRes = R.drawable.whatup,
                title = stringResource(R.string.contact_with_whats),
                subtitle = whatsappNum,
                onClick = {openWhatsapp(context,whatsappNum)},
                mirrored = isRtl
            )
        }
    }
}
/**
 * SpaceBetween spreads the icons across the full width. Besides email, the Telegram, WhatsApp and
 * Instagram icons all depend on the single showWhatsapp flag.
 */
@Composable
fun SupportSectionDrawer(modifier: Modifier = Modifier, isRtl: Boolean, showWhatsapp: Boolean, whatsappNum: String, telegramId:String,instaId:String) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val title = stringResource(R.string.contact_with_email)
        val email = if (isRtl) {"support@provider-one.example"}else {"support@provider-two.example"}
        SupportOptionDrawer(
            iconRes = R.drawable.mail,
            title = title,
            subtitle = email,
            onClick = { openEmail(context, email) },
            mirrored = isRtl
        )
        Spacer(modifier = Modifier.width(4.dp))
        if(showWhatsapp){
            SupportOptionDrawer(
                iconRes = R.drawable.teleg,
                title = stringResource(R.string.contact_with_telegram),
                subtitle = telegramId,
                onClick = { openTelegram(context, telegramId) },
                mirrored = isRtl
            )
            Spacer(modifier = Modifier.width(4.dp))
            SupportOptionDrawer(
                iconRes = R.drawable.whatup,
                title = stringResource(R.string.contact_with_whats),
                subtitle = whatsappNum,
                onClick = {openWhatsapp(context,whatsappNum)},
                mirrored = isRtl
            )
            Spacer(modifier = Modifier.width(4.dp))
            SupportOptionDrawer(
                iconRes = R.drawable.ig,
                title = stringResource(R.string.instagram),
                subtitle = instaId,
                onClick = { openInstagram(context, instaId) },
                mirrored = isRtl
            )
        }
    }
}
fun openTelegram(context: Context, telegramId: String) {
    val username = telegramId.removePrefix("@")
    val intent = Intent(Intent.ACTION_VIEW, "tg://resolve?domain=$username".toUri())
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "No Telegram app found", Toast.LENGTH_SHORT).show()
    }
}
/**
 * This builds the same resolve link as openTelegram but strips a leading "+": "+15550100" becomes
 * domain=15550100.
 */
fun openTelegramPhone(context: Context, telegramId: String) {
    val username = telegramId.removePrefix("+")
    val intent = Intent(Intent.ACTION_VIEW, "tg://resolve?domain=$username".toUri())
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "No Telegram app found", Toast.LENGTH_SHORT).show()
    }
}
/**
 * ACTION_SENDTO with a mailto: URI matches only apps that handle mailto links. The resolveActivity
 * check decides between launching one of them and showing the Toast.
 */
fun openEmail(context: Context, email: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = "mailto:$email".toUri()
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show()
    }
}

fun openInstagram(context: Context, username: String) {
    val uri = "http://instagram.com/_u/$username".toUri()
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.instagram.android")
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Fall back to the web profile when the Instagram app is missing
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, "http://instagram.com/$username".toUri())
            context.startActivity(webIntent)
        } catch (e2: ActivityNotFoundException) {
            Toast.makeText(context, "Instagram app is not installed", Toast.LENGTH_SHORT).show()
        }
    }
}
/**
 * The phone number goes into the phone query parameter exactly as given, and the Intent is started
 * directly, with no resolveActivity check and no catch around startActivity.
 */
fun openWhatsapp(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = ("https://api.whatsapp.com/send?phone=$phoneNumber").toUri()
    context.startActivity(intent)
}
