/*
 * A suspend function object for a pointer input block: it installs a tap detector whose every tap
 * runs BottomSheetTapLambda with flag 0, which moves a fully expanded bottom sheet to its
 * partially expanded state.
 */
package app.customerdetails.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetTapGestureCoroutine(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope) {

            // detectTapGestures keeps handling gestures until the pointer input coroutine is
            // cancelled, so invoke does not return while the detector is active.
            pointerInputScope.detectTapGestures(
                onTap = BottomSheetTapLambda(scope, scaffoldState, 0)
            )

    }

}
