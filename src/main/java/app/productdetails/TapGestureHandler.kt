package app.productdetails

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.input.pointer.PointerInputScope
import app.customerdetails.ui.BottomSheetTapLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Listens for taps on the given pointer input scope and hands each tap to the bottom sheet handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun CoroutineScope.TapGestureHandler(receiver: PointerInputScope, scaffoldState: BottomSheetScaffoldState) {
    // detectTapGestures suspends until this pointer input is cancelled. The enclosing coroutine
    // scope goes to the tap handler with the sheet state.
    receiver.detectTapGestures(onTap = BottomSheetTapLambda(this, scaffoldState, 1))
}
