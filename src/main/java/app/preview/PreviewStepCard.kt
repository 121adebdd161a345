/*
 * Draws one step of an order: a leading icon and a title, plus an action button, an
 * admin-and-status line and a footer once the step has started. Each of those conditional parts
 * depends on the started flag through AnimatedVisibility. Toggling started therefore animates them
 * in and out instead of swapping them instantly. The current status is read from statusState
 * during composition, so assigning a new value redraws the status text.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.db.storedata.StepsDataForOrder
import com.welralix.oms.R

/**
 * The function extends ColumnScope, so it can only be called inside a Column. The step lambda is
 * passed unchanged to the icon button content.
 */
@Composable
fun ColumnScope.PreviewStepCard(
    started: Boolean,
    rightToLeft: Boolean,
    title: String,
    step: () -> Unit,
    item: StepsDataForOrder,
    statusState: MutableState<String>
)
{
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // The icon and its tint both depend on started. A started step shows the done mark in
            // the surface color, and any other step shows a dot in the primary color at 70%
            // opacity.
            Icon(
                if (started) painterResource(id = R.drawable.done) else painterResource(id = R.drawable.dot),
                "Started",
                tint = if (started) AppConstants.colorSurface else MaterialTheme.colorScheme.primary.copy(
                    alpha = 0.7f
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxHeight()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The title is the only weighted child in this row. It takes all the width
                    // left after the spacer and any visible button, which pushes the button to the
                    // end. Its direction follows rightToLeft, and it is dimmed to 60% until the
                    // step starts.
                    Text(
                        title,
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = if (started) LocalContentColor.current else LocalContentColor.current.copy(
                                alpha = 0.6f
                            ),
                            textDirection = if (rightToLeft) TextDirection.Rtl else TextDirection.Ltr
                        ),
                        modifier = Modifier.weight(6f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // this@Row passes the Row scope explicitly. Inside the content lambda the
                    // receiver is the AnimatedVisibility scope, not RowScope.
                    AnimatedVisibility(
                        visible = started,
                        content = {
                            this.StepIconButtonContent(
                                this@Row,
                                rightToLeft,
                                step
                            )
                        })
                }
                // AnimatedVisibility keeps this content composed while it animates out. During
                // that exit the checks below see started as false, so they show an empty admin and
                // the not-started text.
                AnimatedVisibility(
                    visible = started,
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 1.dp)
                        ) {
                            Text(
                                if (started) item.admin else "",
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.6f)
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The weight-1 spacer takes the free width and pushes the status text
                            // to the far end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            // The status is always laid out left to right, whatever rightToLeft
                            // says.
                            Text(
                                if (started) statusState.value else stringResource(R.string.not_started),
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.6f),
                                    textDirection = TextDirection.Ltr
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    })
            }
        }
        // The footer appears only for a started step and animates in and out with it.
        AnimatedVisibility(
            visible = started,
            content = {
                StepFooterContent()
            })
    }
}
