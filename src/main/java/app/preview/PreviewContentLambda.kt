/*
 * A composable lambda object that holds every argument orderStatus needs and draws it when
 * invoked. The orderData Int only selects a when branch. The 0 branch and the else branch make the
 * identical orderStatus call, so the output never depends on it.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.Composable
import app.model.settings.StoreData
import app.db.storedata.StepsDataForOrder
import app.message.step.MessageStepLambda
import app.order.OrderData
import app.viewmodel.OrderViewModel

/**
 * items and orderDataList are public vals and the rest are private. The Context is kept under the
 * name platform and passed to orderStatus in that position.
 */
class PreviewContentLambda(
    private val text: String,
    private val viewModel: OrderViewModel,
    private val stepIsDone: Boolean,
    private val enabled: Boolean,
    val items: List<StepsDataForOrder>,
    private val platform: Context,
    val orderDataList: OrderData,
    private val listener: StoreData,
    private val force : MessageStepLambda,
    // recomposition flags of the calling composable
    private val changed: Int,
    private val orderData: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when(orderData){
             0 -> { orderStatus(
                text,
                viewModel,
                stepIsDone,
                enabled,
                items,
                platform,
                orderDataList,
                listener,
                force
            )
            }
            else -> {
                orderStatus(
                    text,
                    viewModel,
                    stepIsDone,
                    enabled,
                    items,
                    platform,
                    orderDataList,
                    listener,
                    force
                )
            }
        }
        }
    }
