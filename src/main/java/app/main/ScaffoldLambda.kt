/*
 * Composes the main screen: a Scaffold whose body is NavHostLambda, and then, only when
 * showFeatures is false, an intro screen with five slides.
 */
package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import intro.IntroSlide
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

class ScaffoldLambda(
    private val showFeatures: Boolean,
    private val activity: MainActivity,
    private val callback: OrderViewModel,
    private val navController: NavHostController,
    private val appState: CoroutineScope,
    private val drawerState: DrawerState
) {
    @Composable
    fun invoke() {
        // A fresh NavHostLambda is built on each composition of the content lambda, receiving the
        // same drawer, controller, activity, scope and view model.
        Scaffold { contentPadding ->
            NavHostLambda(drawerState, navController, activity, appState, callback).invoke(contentPadding)
        }
        // showFeatures is fixed at construction, so the intro's visibility changes only when a new
        // ScaffoldLambda is created.
        if (!showFeatures) {
            // Each IntroSlide pairs a caption with a drawable, shown in list order, and
            // activity.enabled is read at composition time.
            ViewUtilsCompat.IntroScreen(
                listOf(IntroSlide("فاکتور های اختصاصی و مدرن", R.drawable.par), IntroSlide("مدیریت پیشرفت سفارشات و مراحل انجام کار", R.drawable.pars), IntroSlide("دسته بندی محصولات و انبار", R.drawable.pers), IntroSlide("ساخت پیامک های خودکار و لینک رهگیری سفارش", R.drawable.per2), IntroSlide("به خانواده فلو خوش آمدید", R.drawable.perr)),
                activity.enabled,
                callback
            )
        }
    }
}
