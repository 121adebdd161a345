/*
 * Runs one contact action for a customer when invoked, chosen by the selector i: dial, SMS, email,
 * copy the address to the clipboard, or open WhatsApp, Telegram or Instagram through app.settings
 * helpers. Each branch substitutes a fixed fallback when the customer or the field is null, so the
 * action still runs.
 */
package app.orders.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.customer.CustomerData
import app.settings.openEmail
import app.settings.openInstagram
import app.settings.openTelegramPhone
import app.settings.openWhatsapp
import com.welralix.oms.R

class ContactActionLambda(val contact: CustomerData?,
                          val context: Context,
                          val i: Int): () -> Unit {
    /**
     * The two-argument form fixes i to 3, so it always builds the copy-address action.
     */
    constructor(context: Context, contact: CustomerData?) : this (contact, context, 3)
    override fun invoke() {
        when (i) {
            0 -> {
                // A null customer or phone gives tel:0, so the dialer opens with 0 rather than
                // failing.
                val data = "tel:" + (contact?.phone ?: "0")
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(data)))
            }

            1 -> {
                val data = "sms:" + (contact?.phone ?: "0")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
            }

            2 -> {
                val email = contact?.email ?: "recipient@example.com"
                openEmail(context, email)
            }

            3 -> {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A null address copies an empty string, and the toast below still reports the
                // copy.
                val clip = ClipData.newPlainText("data", contact?.address ?: "")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    context,
                    context.getString(R.string.address_copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
            4 -> {
                val phone = contact?.phone ?: "0"
                openWhatsapp(context, phone)
            }
            5 -> {
                val phone = contact?.phone ?: "0"
                openTelegramPhone(context, phone)
            }
            else -> {
                // Every i other than 0 to 5 lands here, negatives included.
                val instagram = contact?.instagram ?: "0"
                openInstagram(context, instagram)
            }
        }
    }
}
