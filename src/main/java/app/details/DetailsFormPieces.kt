package app.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import java.time.format.DateTimeFormatter

/*
 * Fixed pieces of the order form (DetailsFormItem): the labels and leading icons of its fields,
 * the content of the form's delete button and of the app bar's submit buttons, and the date and
 * time buttons' texts.
 */

internal val mainContentA: @Composable () -> Unit = { Text(stringResource(R.string.name)) }
internal val mainContentB: @Composable () -> Unit = { CustomerNameIcon() }
internal val mainContentC: @Composable () -> Unit = { Text(stringResource(R.string.details_phone)) }
internal val mainContentD: @Composable () -> Unit = { PhoneNumberIcon() }
internal val mainContentE: @Composable () -> Unit = { Text(stringResource(R.string.email)) }
internal val mainContentF: @Composable () -> Unit = { EmailIcon() }
internal val mainContentG: @Composable () -> Unit = { Text(stringResource(R.string.details_address)) }
internal val mainContentH: @Composable () -> Unit = { AddressIcon() }
internal val mainContentI: @Composable () -> Unit = { Text(stringResource(R.string.instagram)) }
internal val mainContentJ: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ig), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}
internal val mainContentK: @Composable () -> Unit = { Text(stringResource(R.string.details_summary)) }
internal val mainContentL: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}
internal val mainContentM: @Composable () -> Unit = { Text(stringResource(R.string.details_summary2)) }
internal val mainContentN: @Composable () -> Unit = {
    Icon(Icons.Default.Notes, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}
internal val mainContentO: @Composable AnimatedVisibilityScope.() -> Unit = { AnimatedLabelRow() }
internal val mainContentP: @Composable RowScope.() -> Unit = { DeleteButtonContent() }

/** The date button's content: the picked day as the form shows it ([title]). */
@Composable
fun origemClienteItem(title: String) {
    Icon(Icons.Default.DateRange, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text(title)
}

/** The time button's content: the picked time, hours and minutes. */
@Composable
fun listaRemarkText(selectedItem: MutableState<DetailsFormState>) {
    Icon(Icons.Default.AccessTime, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text(selectedItem.value.selectedTime.value.format(DateTimeFormatter.ofPattern("HH:mm")))
}

/** Contents of the app bar's submit buttons: saving an edit, and submitting a new order. */
object AccountCardContent {
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.details_save)) }
    val submitButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.details_submit)) }
}

/** The overflow icon beside the name field, which raises the customer sheet (MoreOptionsIconLambda). */
@Composable
fun moreOptionsIconLambda(showMenu: Boolean) = MoreOptionsIconLambda(mirrored = showMenu)

/**
 * The form's delete button: raises the delete dialog for the store's owner ([isOwner]) or an
 * employee allowed to delete orders ([permissions]), else tells why not (ActionClickLambda kind 0).
 */
@Suppress("UNCHECKED_CAST")
fun actionClickLambda(
    context: android.content.Context,
    isOwner: androidx.compose.runtime.State<Boolean>,
    permissions: androidx.compose.runtime.State<app.billing.CartUiState?>,
    formState: MutableState<DetailsFormState>,
) = ActionClickLambda(0, context, isOwner, permissions, formState as MutableState<Any?>).invoke()
