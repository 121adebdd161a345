/*
 * Renders one order row for the home list with Jetpack Compose: a ring showing percent progress,
 * the order name and start date, the product, and a status pill. Both composables parse a progress
 * string such as "42%" into a fraction, and fall back to 0 when the number cannot be parsed.
 * progressColor, built on lerpChannel, blends accent colours to tint the ring's arc and the pill's
 * outline. Tapping anywhere in the row runs OpenPreviewAction with the view model, the order, the
 * context and the nav controller.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants
import app.ui.compat.ViewUtilsCompat
import app.order.OrderData
import app.viewmodel.OrderViewModel

@Composable
fun CircularProgressWithPercent(
    isSelected: Boolean,
    progressPercent: String,
    alpha: Float
) {
    // removeSuffix strips one trailing "%" before parsing, so "42%" becomes 0.42 and text that
    // won't parse becomes 0f; the result is not clamped, so "150%" gives 1.5.
    val progressValue = try {
        progressPercent.removeSuffix("%").toFloat() / 100
    } catch (e: NumberFormatException) {
        0f
    }

    // The alpha argument is passed as progressColor's brightness, so it scales the RGB channels
    // rather than the opacity.
    val trackColor = progressColor(progressValue, alpha)

    Box(
        modifier = Modifier.size(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // The full faint circle is drawn first, so the coloured arc below paints over it as a
        // thicker stroke (3dp against 2dp).
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
            strokeWidth = 2.dp
        )
        CircularProgressIndicator(
            progress = { progressValue },
            modifier = Modifier.fillMaxSize(),
            color = trackColor,
            strokeWidth = 3.dp
        )

        // The label is rebuilt from the parsed fraction, not copied from the input, so unparseable
        // text shows "0%", and "42.7%" truncates to roughly "42%".
        val p = (progressValue * 100).toInt()
        val progressString = "$p%"
        Text(
            text = progressString,
            style = MaterialTheme.typography.labelSmall,
            color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
            else MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun OrderDataItem(data: OrderData, navController: NavController, viewModel: OrderViewModel, showTime: Boolean, isRtl: Boolean) {
    var isSelected = false
    // This is the same parse as in CircularProgressWithPercent; the truncated percent p then
    // selects the status pill's style below.
    val progressValue = try {
        data.progress.removeSuffix("%").toFloat() / 100
    } catch (e: NumberFormatException) {
        0f
    }

    val p = (progressValue * 100).toInt()

    val formattedDate = ViewUtilsCompat.formatDateAndTime(data.datestart, showTime)
    
    val context = LocalContext.current
    
    // Determine the glow color based on progress
    val dynamicGlowColor = remember(progressValue) { progressColor(progressValue, 0.9f) }

    // The clickable modifier sits on the outer column, so the divider at the bottom is also part
    // of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable(onClick = OpenPreviewAction(viewModel, data, context, navController)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressWithPercent(isSelected, data.progress, 0.9f)
            }
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weights 1.6 and 1 split the row's width, giving the name about 62% and
                    // the date block about 38%.
                    Text(
                        text = data.name,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1.6F)
                    )

                    Row(
                        modifier = Modifier.weight(1F),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The date is always laid out left to right, even when isRtl is set, so
                        // its digits and separators keep their order.
                        Text(
                            text = formattedDate,
                            style = MaterialTheme.typography.bodySmall.copy(
                                textDirection = TextDirection.Ltr
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                Spacer(Modifier.height(2.dp))

                // When the product is empty, the localized no_product string is shown instead.
                Text(
                    text = data.product.ifEmpty { stringResource(R.string.no_product) },
                    style = MaterialTheme.typography.labelSmall.copy(color = LocalContentColor.current.copy(.7F),
                        textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(8.dp))
                // When p is 0 the pill is filled with the rose accent, and when p is 100 it is
                // filled with lime, both with white text. Any other value gives an outline in the
                // glow colour at 60% alpha with dimmed text. For example, "99.9%" truncates to 99
                // and stays outlined, and "150%" gives 150, which is also outlined.
                Text(
                    text = data.status.ifEmpty { "" },
                    style = MaterialTheme.typography.labelSmall.copy(
                            textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr,
                    color = if (p != 0 && p != 100) LocalContentColor.current.copy(0.7F) else Color.White
                ),
                    modifier = if (p == 0) {
                        Modifier
                            .background(AppConstants.colorAccentRose, CircleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    } else if (p == 100) {
                        Modifier
                            .background(AppConstants.colorAccentLime, CircleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    } else {
                        Modifier
                            .border(
                                width = 1.dp,
                                color = dynamicGlowColor.copy(alpha = 0.6f),
                                shape = CircleShape
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
       // The divider uses onSurface at 10% opacity and sits under each row inside the clickable
       // column.
       Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))
    }
}

// Blends pink -> cyan for the first half of the progress and cyan -> green for the second,
// scaling the RGB channels by the given brightness.
fun progressColor(progress: Float, brightness: Float): Color {
    // Progress below 0.5 maps t from 0 to 1 across pink to cyan, and the rest maps across cyan to
    // green. For example, 0.25 and 0.75 both give t = 0.5, the midpoint of their halves. The start
    // colour's alpha is kept because copy only replaces red, green and blue.
    return if (progress < 0.5f) {
        val start = AppConstants.colorAccentPink
        val end = AppConstants.colorAccentCyan
        val t = progress * 2
        start.copy(
            red = lerpChannel(start.red, end.red, t) * brightness,
            green = lerpChannel(start.green, end.green, t) * brightness,
            blue = lerpChannel(start.blue, end.blue, t) * brightness
        )
    } else {
        val start = AppConstants.colorAccentCyan
        val end = AppConstants.colorAccentGreen
        val t = (progress - 0.5f) * 2
        start.copy(
            red = lerpChannel(start.red, end.red, t) * brightness,
            green = lerpChannel(start.green, end.green, t) * brightness,
            blue = lerpChannel(start.blue, end.blue, t) * brightness
        )
    }
}

/**
 * This is linear interpolation: fraction 0 returns start and 1 returns stop. For example, start
 * 0.2, stop 0.8 and fraction 0.5 give 0.4 + 0.1 = 0.5.
 */
fun lerpChannel(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}
