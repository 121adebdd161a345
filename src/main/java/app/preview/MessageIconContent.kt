/*
 * Draws a 20 dp chat icon tinted with the theme's onPrimaryContainer color. Tapping it runs a
 * ContactActionLambda built from code 2, the context and the click state.
 */
package app.preview

import com.welralix.oms.R
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class MessageIconContent(
    private val context: Context,
    private val clickState: State<*>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() { Icon(painterResource(R.drawable.ic_chat_contact), "Message", Modifier.size(20.dp).clickable(onClick = ContactActionLambda(2, context, clickState as State<String>)), MaterialTheme.colorScheme.onPrimaryContainer) }
}
