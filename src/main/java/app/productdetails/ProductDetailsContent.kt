/*
 * Builds the product details screen from values fixed at construction, passing one captured set of
 * store data, context, edit flag and state objects to both a top bar and a body. Both parts
 * receive the same mutableState and ref instances, so they share that state.
 */
package app.productdetails

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Lambda

// Lays out the product details screen: the top bar and the body inside a Scaffold.
internal class ProductDetailsContent(
    private val editable: Boolean,
    private val navController: NavController,
    private val canNavigateBack: Boolean,
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val storeData: StoreData,
    private val productId: Int,
    private val mutableState: MutableState<ProductDetailsState>,
    private val topBarState: State<*>,
    private val ref: Ref.BooleanRef,
    private val bodyState: State<List<app.product.ProductData>>,
    private val secondBodyState: State<Any?>,
    private val thirdBodyState: State<Any?>,
) 
    : Lambda<Unit>(3) {

    /**
     * Must run inside composition because it emits a Scaffold; each recomposition builds a fresh
     * top bar object from the stored constructor values.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top bar gets navController, viewModel, productId and topBarState, while only
        // the body gets the three body states. The body also receives Scaffold's inner padding as
        // it, which leaves room for the top bar.
        Scaffold(
            topBar = ScreenBodyLambda(
                editable,
                navController,
                canNavigateBack,
                viewModel,
                context,
                storeData,
                productId,
                mutableState,
                topBarState,
                ref,
                1,
            ),
            content = { ProductDetailsBody(
                context,
                editable,
                mutableState,
                ref,
                storeData,
                bodyState,
                secondBodyState,
                thirdBodyState,
            it) },
        )
    }

}
