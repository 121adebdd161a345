/*
 * Draws one order step as a clickable card. The title comes from the step name, and the card
 * colour comes from whether the step is done. A description state is reset and handed to
 * SelectionLauncher whenever the date, disable or selected input changes. The card body is
 * delegated to PreviewStepCard.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.db.storedata.StepsDataForOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PreviewStepItem(context: Context,
    step: StepsDataForOrder,
                    disable : Boolean,
    selected : Boolean,
                    onClick: () -> Unit,
    myString: SmsActionLambda,
) {
    val scope = rememberCoroutineScope()

    val f = remember { mutableStateOf(false) }

    // Keyed on f, so it restarts whenever f changes. It calls myString only when f is true, then
    // resets f to false so that a later true value triggers it again.
    LaunchedEffect(key1 = f.value) {
        if(f.value) {
            myString.invoke()
            f.value = false
        }
    }
    // Maps the markers s1 and s2 to string resources, the second by its numeric resource id, and
    // returns any other name unchanged.
    fun ty(text: String) : String{
        return when(text){
            "s1" -> context.getString(R.string.custom)
            "s2" -> context.getString(2131755594)
            else ->
                text
        }
    }

    val title = remember(step.name) { ty(step.name) }
    val isSelected = remember(step.done) { step.done }


    // Uses the same three keys as the effect below, so each change starts from an empty
    // description before SelectionLauncher runs.
    val stepDes = remember(step.date , disable , selected){ mutableStateOf("") }
                LaunchedEffect(key1 = step.date , key2 = disable , key3 = selected) {

                    SelectionLauncher(scope, step, disable, selected, stepDes, null).invoke(this, null)
                }


    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (!isSelected)
                MaterialTheme.colorScheme.secondaryContainer
            else
                MaterialTheme.colorScheme.surface
        ),
    ) {
               PreviewStepCard( isSelected , selected , title , myString , step , stepDes )
    }

}
