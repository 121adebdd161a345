/*
 * Draws a padded row with an add icon followed by a title label, and keeps that composable as a
 * stored lambda value, so it can be passed wherever a @Composable () -> Unit is expected.
 */
package app.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

@Composable
fun AddIconLambda2() {
    Row(
        modifier = Modifier.Companion.padding(16.dp),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add"
        )
        Text(
            text = stringResource(R.string.title),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/** AddIconLambda2 as a lambda value, the form ComposableSingletonsExtra wraps. */
object AddIconLambda {
    @JvmField
    val instance: @Composable () -> Unit = { AddIconLambda2() }
}
