package app.preview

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
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() { Icon(painterResource(R.drawable.ic_chat_contact), "Message", Modifier.size(20.dp).clickable(onClick = ContactAction(context, clickState, 2)), MaterialTheme.colorScheme.onPrimaryContainer) }
}
