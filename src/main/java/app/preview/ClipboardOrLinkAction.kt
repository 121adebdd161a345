/*
 * Runs one action on a string when invoked as a no-argument function, chosen by actionId.
 * Depending on the id, it copies the string to the clipboard and shows a short toast, opens it as
 * an https address, offers it through the system share sheet, or passes it to one of the helpers
 * imported from app.settings.
 */
package app.preview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.welralix.oms.R
import app.settings.openInstagram
import app.settings.openTelegram
import app.settings.openWhatsapp

class ClipboardOrLinkAction(private val context: Context, private val data: String, private val actionId: Int) : () -> Unit {

    /**
     * Delegates to the primary constructor with the first two arguments swapped, so callers may
     * pass the string first.
     */
    constructor(data: String, context: Context, actionId: Int) : this(context, data, actionId)

    override fun invoke() {
        when (actionId) {
            // Ids 0, 1 and 4 behave identically: the string replaces the primary clip under the
            // label "data", then a short toast confirms it.
            0 -> {
                with(context.getSystemService("clipboard") as ClipboardManager) {
                    setPrimaryClip(ClipData.newPlainText("data", data))
                    Toast.makeText(context, context.getString(R.string.id_14), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("data", data))
                Toast.makeText(context, context.getString(R.string.id_14), Toast.LENGTH_SHORT).show()
            }
            2 -> {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://".plus(data))))
            }
            3 -> {
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", StringBuilder().append("https://").append(data).toString())
                intent.setType("text/plain")
                // The SEND intent carries the same https-prefixed text, and the null title gives
                // the chooser no custom heading.
                val chooser = Intent.createChooser(intent, null as String?)
                context.startActivity(chooser)
            }
            4 -> {
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("data", data))
                Toast.makeText(context, context.getString(R.string.id_14), Toast.LENGTH_SHORT).show()
            }
            5 -> {
                openTelegram(context, data)
            }
            6 -> {
                openWhatsapp(context, data)
            }
            7 -> {
                openTelegram(context, data)
            }
            8 -> {
                openWhatsapp(context, data)
            }
            else -> {
                openInstagram(context, data)
            }
        }
    }
}
