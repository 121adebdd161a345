/*
 * Builds the dialogs that react to server messages: a notice with one confirm button, a
 * force-update prompt with confirm and dismiss buttons, and a rating dialog. The first two keep no
 * state and only report user choices through the callbacks they are given. In the rating dialog,
 * RatingBar turns a tap on one of five faces into a value from 1 to 5 and hands it up through
 * onRatingChanged. The dialog holds that value in remembered state, maps it to a label, and passes
 * it to onSubmit when the rate button is pressed.
 */
package app.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.welralix.oms.R

/**
 * Tapping outside or pressing back calls onDismiss; there is no dismiss button, so onConfirm is
 * the only button action.
 */
@Composable
fun NoticeDialogFromServer(message: String,onConfirm: () -> Unit,onDismiss: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { onConfirm() }) {
                // The button's label comes from ComposableContentB.listA, which receives the
                // button's RowScope as this.
                ComposableContentB.listA(this)
            }
        },
        dismissButton = null,
        title = ComposableContentC.listB,
        text = {
            if (message.isNotEmpty()) {
                // An empty message leaves the text slot blank, so only the title and confirm
                // button show.
                androidx.compose.material3.Text(text = message)
            }
        }
    )
}

/**
 * Unlike the notice dialog, this one has an explicit dismiss button, and both it and an outside
 * tap lead to the same onDismiss call, so callers cannot tell them apart.
 */
@Composable
fun ForceUpdateDialogFromServer(onConfirm: () -> Unit,onDismiss: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { onConfirm() }) {
                ComposableContentB.listC(this)
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = { onDismiss() }) {
                ComposableContentB.listD(this)
            }
        },
        title = ComposableContentC.listE,
        text = {
            ComposableContentC.listF()

        }
    )
}


@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun RateDialogFromServer(showDialog: Boolean, onDismiss: () -> Unit, onSubmit: (Float) -> Unit) {
    // Nothing is composed while showDialog is false, so the remembered rating below is dropped and
    // a reopened dialog starts again at 0.
    if (showDialog) {
        Dialog(onDismissRequest = { onDismiss() }) {
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(animationSpec = tween(500)),
                exit = fadeOut(animationSpec = tween(500))
            ) {
                // Holds the latest value from RatingBar. It stays 0 until a face is tapped, and
                // that 0 is what onSubmit receives if the button is pressed first.
                var rating by remember { mutableStateOf(0f) }

                Card(
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    modifier = Modifier
                        .padding(16.dp)
                        .wrapContentSize(Alignment.Center)
                ) {
                    Column(
                        modifier = Modifier
                            .padding(24.dp)
                            .wrapContentSize(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        Spacer(modifier = Modifier.height(16.dp))

                        Image(
                            painter = painterResource(id = R.drawable.wondering),
                            contentDescription = "Rating Image",
                            modifier = Modifier
                                .size(64.dp)
                                .padding(bottom = 16.dp)
                        )

                        Text(
                            text = stringResource(id = R.string.rateCustomerService),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.tertiary
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // RatingBar keeps its own copy of the selection; this lambda is the only
                        // way the chosen value reaches the dialog's rating.
                        RatingBar(onRatingChanged = { newRating -> rating = newRating })

                        Spacer(modifier = Modifier.height(16.dp))

                        // Show the rating text based on the total rating
                        val ratingText = when {
                            // Checks run top-down, so tap values map as 5 and 4 to high, 3 to
                            // normal, 2 to lowNormal, and 1 or the initial 0 to an empty label.
                            rating > 4 -> stringResource(id = R.string.high)
                            rating > 3 -> stringResource(id = R.string.high)
                            rating > 2 -> stringResource(id = R.string.normal)
                            rating > 1 -> stringResource(id = R.string.lowNormal)
                            else -> ""
                        }
                        Text(text = ratingText,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onBackground)

                        Spacer(modifier = Modifier.height(16.dp))

                        // Show the Rate button
                        androidx.compose.material3.Button(
                            onClick = { onSubmit(rating) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary, contentColor = Color.White)
                        ) {
                            Text(text = stringResource(id = R.string.rate),
                                style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows five labelled faces in a row, each given an equal share of the width through weight(1f),
 * and reports the tapped one as a 1-based float.
 */
@Composable
fun RatingBar(onRatingChanged: (Float) -> Unit) {
    var selectedRating by remember { mutableStateOf(0f) }
    // Order matters: a face's position in this list, plus one, is the value it reports, so bad
    // gives 1 and perfect gives 5.
    val ratingValues = listOf(
        Pair(stringResource(id = R.string.bad), R.drawable.bad),
        Pair(stringResource(id = R.string.rateok), R.drawable.ok),
        Pair(stringResource(id = R.string.good), R.drawable.good),
        Pair(stringResource(id = R.string.great), R.drawable.great),
        Pair(stringResource(id = R.string.perfect), R.drawable.perfect)
    )

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ratingValues.forEach { (text, iconResId) ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .clickable {
                        // The position is found by matching label text, so if two labels resolved
                        // to the same string, tapping either would report the earlier one's value.
                        selectedRating = ratingValues.indexOfFirst { it.first == text }.toFloat() + 1f
                        onRatingChanged(selectedRating)
                    }
                    .weight(1f)
            ) {
                // The icon has no content description; the label below it is the readable text for
                // each face.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null
                )
                Text(
                    text = text,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
