package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The store's "show decimals" invoice setting. */
val StoreData.showDecimals: Boolean get() = decimalBool

/**
 * Loads the store's saved logo, signature and stamp (filesDir/<storeId>_logo|_signature|_stamp.png)
 * into the three states and the view model's photo slots (LaunchLogoLoadTask on [scope]).
 */
fun loadPreviewImages(
    scope: CoroutineScope,
    viewModel: OrderViewModel,
    context: Context,
    logo: MutableState<Bitmap?>,
    signature: MutableState<Bitmap?>,
    stamp: MutableState<Bitmap?>,
    store: StoreData,
) {
    @Suppress("UNCHECKED_CAST")
    scope.launch(block = LaunchLogoLoadTask(scope, viewModel, context, logo, stamp, signature, mutableStateOf(store), null) as suspend CoroutineScope.() -> Unit)
}

/** An image picker's result for picture [kind] (0 logo, 1 signature, 2 stamp) of [store]: PickPreviewImage. */
fun SavePreviewImage(uri: Uri?, context: Context, viewModel: OrderViewModel, bitmap: MutableState<Bitmap?>, store: StoreData, kind: Int) {
    PickPreviewImage(context, viewModel, bitmap, mutableStateOf(store), kind).invoke(uri)
}

fun androidx.compose.runtime.State<*>.readCuisineText(): String = value as String
fun androidx.compose.runtime.State<*>.readDistanceText(): String = value as String
fun androidx.compose.runtime.State<*>.readTotalPriceText(): String = value as String
