/*
 * Sets targetState for a name field. If the name state still equals the given name, the current
 * value is kept. Otherwise the setting for the new name is looked up under the selected store's
 * id, and the result is an empty string when nothing is found.
 */
package payment

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.utils.AppUtils
import app.viewmodel.OrderViewModel

class ResolveEmployeeNameCoroutine(
    private val name: String,
    private val currentValue: String,
    private val repository: OrderViewModel,
    private val nameState: MutableState<String>,
    private val profileState: State<StoreData>,
    private val targetState: MutableState<String>
) {
    suspend operator fun invoke() {
        Log.v("employeeName", "${nameState.value} ---- $name")
        targetState.value = if (nameState.value == name) {
            currentValue
        } else {
            AppUtils.findSettingValue(repository, nameState.value, profileState.value.id) ?: ""
        }
    }
}
