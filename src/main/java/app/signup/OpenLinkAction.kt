/*
 * Opens a web page through an ACTION_VIEW intent chosen by kind when invoked: 0 and 1 open one
 * fixed address, 2 the privacy policy link resource, and any other value the terms of use link
 * resource.
 */
package app.signup

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welralix.oms.R

class OpenLinkAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
                context.startActivity(intent)
            }
            2 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_link))))
            else -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_of_use_link))))
        }
    }
}
