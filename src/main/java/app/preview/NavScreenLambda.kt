/*
 * A composable lambda object that captures the arguments for previewProductScreen and draws it
 * when invoked. Every value of platform, whether 0, 1 or anything else, leads to the same call
 * with the same five arguments.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavScreenLambda(
    private val colorView: Context,
    private val text: String,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val stepIsDone: Boolean,
    // recomposition flags of the calling composable
    private val allConform: Int,
    private val platform: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when(platform){
            0 -> {
                previewProductScreen(
                    colorView, text,  viewModel,  navController,  stepIsDone)
            }
            1 -> {
                previewProductScreen(
                    colorView, text, viewModel, navController, stepIsDone)

            }
            else -> {
                previewProductScreen(
                    colorView, text, viewModel, navController, stepIsDone)
        }
    }
    }
}
