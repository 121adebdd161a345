/*
 * Renders an order's contact card: a progress ring on the left and, to its right, a column of
 * three rows built from the State values passed in. The first row shows the title with dial and
 * SMS icons. The second shows the phone text, an optional message control, and dial and SMS icons
 * that put "+856" in front of the number. The third shows a faded label and an action row that can
 * be hidden. Taps either call navigation helpers with the view model, the NavController and the
 * phone text, or start dial and SMSTO intents through the given Context.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.navigation.NavController
import com.welralix.oms.R
import app.home.CircularProgressWithPercent
import app.viewmodel.OrderViewModel

/**
 * The phone, title and subtitle arrive as State objects rather than plain strings, and the click
 * lambdas read the phone only when tapped, so every action uses the number current at tap time.
 */
@Composable
fun ColumnScope.ContactCardContent(
    avatar: State<String>,
    iconRes: Int,
    isRtl: Boolean,
    title: State<String>,
    actions: OrderViewModel,
    navController: NavController,
    phone: State<String>,
    context: Context,
    subtitle: State<String>,
    label: String,
    isHidden: State<Boolean>,
    uiState: State<Boolean>
) {
    Column(modifier = Modifier
        .padding(horizontal = 8.dp)
        .padding(vertical = 8.dp)) {

        // The ring column takes its natural width, and the second column fills the rest after the
        // 12dp gap.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The ring shows the order's progress at 0.8 alpha.
                CircularProgressWithPercent(
                    isSelected = true, progressPercent = readStateText11(avatar), alpha = 0.8f
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Tapping the title calls navigateToStateHome with the phone text, not with
                    // the title shown.
                    Text(
                        text = readStateText5(title),
                        modifier = Modifier
                            .weight(4f)
                            .clickable { navigateToStateHome(actions, navController, state = readStateText6(phone)) },
                        style = MaterialTheme.typography.bodyMedium.copy(
                            textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The title text and this icon group split the width left after the fixed icon
                    // and spacers 4:1, so 250dp leaves 200dp for the title and 50dp for the icons.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Call,
                            contentDescription = "Call",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // ACTION_DIAL opens the dialer with the number filled in but
                                    // does not place the call, so no call permission is needed
                                    // here.
                                    val intent = Intent(Intent.ACTION_DIAL).apply {
                                        // This dials the phone text exactly as read, with no
                                        // prefix added, unlike the icon in the second row.
                                        data = Uri.parse("tel:${readStateText6(phone)}")
                                    }
                                    context.startActivity(intent)
                                }
                                .then(if (isRtl) Modifier.scale(1f, 1f) else Modifier),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Icon(
                            painter = painterResource(id = 2131165331),
                            contentDescription = "Message",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // SENDTO with an smsto: URI restricts the chooser to messaging
                                    // apps and addresses the raw phone text.
                                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                                        data = "smsto:${readStateText6(phone)}".toUri()
                                    }
                                    context.startActivity(intent)
                                }
                                // Mirror the message icon in right-to-left layouts
                                .then(if (isRtl) Modifier.scale(-1f, 1f) else Modifier),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
                // The outer click spans the full width and passes the phone text by name as state.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navigateToOrderList(actions, navController = navController, state = readStateText6(phone)) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This inner clickable takes taps inside its 3f-weighted area and opens the
                    // list of this phone's orders too. The outer row's click, which passes the phone
                    // text, fires only for taps outside this row and outside the icons, which have
                    // their own click handlers.
                    Row(
                        modifier = Modifier
                            .weight(3f)
                            .clickable {
                                // This call passes the phone text by position, whereas the outer
                                // row passes it by name.
                                navigateToOrderList(actions, navController = navController, readStateText6(phone))
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Call,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = readStateText6(phone),
                            modifier = Modifier.weight(4f),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
                            )
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                    // The 3f and 1.5f weights split the row's free width 2:1 between the phone
                    // text and the icon group.
                    Row(
                        modifier = Modifier.weight(1.5f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The message control shows only when the subtitle is not the literal text
                        // "null" and has more than one character after trimming: " a " trims to
                        // "a" and stays hidden, while "ab" shows. AnimatedVisibility fades it in
                        // and out rather than switching it abruptly.
                        AnimatedVisibility(subtitle.value != "null" && subtitle.value.trim().length > 1) { with(MessageIconContent(context, subtitle)) { invoke() } }
                        Spacer(modifier = Modifier.width(12.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.phone_call_24),
                            contentDescription = "Call",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // Call action logic here
                                    val intent = Intent(Intent.ACTION_DIAL).apply {
                                        // Unlike the first row's dial icon, this one passes the
                                        // phone text through cleanPhoneNumber and always adds
                                        // "+856" in front, even if the text already starts with
                                        // it.
                                        data = Uri.parse("tel:+856${cleanPhoneNumber(readStateText6(phone))}")
                                    }
                                    context.startActivity(intent)
                                },
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.outline_chat_bubble_24),
                            contentDescription = "Message",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // Message action logic here
                                    var tempNumber = readStateText6(phone)
                                    // The number is rewritten only if it lacks "+856" and begins
                                    // with "0": "0201234567" becomes "+856201234567", while
                                    // "201234567" and "+85620..." are sent unchanged.
                                    if (!tempNumber.startsWith("+856")) {
                                        if (tempNumber.startsWith("0")) {
                                            tempNumber = "+856${tempNumber.substring(1)}"
                                        }
                                    }
                                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                                        data = "smsto:$tempNumber".toUri()
                                        // The sms_body extra pre-fills the draft with the
                                        // rewritten number, for example "Hi +856201234567,".
                                        putExtra("sms_body", "Hi $tempNumber,")
                                    }
                                    context.startActivity(intent)
                                },
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label stays left to right whatever isRtl is, and its colour is the
                    // surrounding content colour at 0.7 alpha.
                    Text(
                        text = label,
                        modifier = Modifier,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = LocalContentColor.current
                                .copy(alpha = 0.7f), // 70% opacity
                            textDirection = TextDirection.Ltr
                        )
                    )
                    // The weighted spacer takes all the free width, which pushes the action row to
                    // the far end.
                    Spacer(modifier = Modifier.weight(1f))
                    // collectAsState is called inside the AnimatedVisibility content, so
                    // syncStatus is collected only while the action row is shown and stops when
                    // isHidden becomes true.
                    AnimatedVisibility(!isHidden.value) { with(ActionRowContent(context, actions, actions.syncStatus.collectAsState())) { invoke() } }
                }
            }
        }
    }
}
