/*
 * Turns an action code and a phone-number state into a click handler that opens the matching dial,
 * SMS or messaging-app screen when invoked.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import app.settings.openInstagram
import app.settings.openTelegramPhone
import app.settings.openWhatsapp

class ContactActionLambda(
    private val action: Int,
    private val context: Context,
    private val phoneState: State<String>,
) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 3 choose dial, SMS, Instagram and Telegram. Any other value, including a
        // negative one, falls through to WhatsApp.
        when (action) {
            0 -> {
                // ACTION_DIAL only opens the dialer with the tel: number filled in, so starting it
                // needs no call permission.
                val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:" + readStateText6(phoneState)))
                context.startActivity(intent)
            }
            1 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("sms:" + readStateText6(phoneState)))
                context.startActivity(intent)
            }
            2 -> {
                val s = phoneState.value
                openInstagram(context, s)
            }
            3 -> {
                val s = readStateText6(phoneState)
                openTelegramPhone(context, s)
            }
            else -> {
                val s = readStateText6(phoneState)
                openWhatsapp(context, s)
            }
        }
    }
}
