package app.viewmodel;

import app.billing.AllData;
import app.billing.CartUiState;
import app.billing.ErrorState;
import app.billing.ResultState;
import app.billing.SuccessState;
import app.employee.EmployeeData;
import app.order.OrderData;
import app.stages.RoleStage;
import app.stages.SendStage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

/**
 * One collector class serves many flows. caseId must match the flow's element type, or the cast in
 * the chosen branch throws ClassCastException.
 */
public final class StateCollector implements FlowCollector {
    public final int caseId;
    public final OrderViewModel viewModel;

    public StateCollector(OrderViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    // caseId selects which of the view model's flows this collector handles
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (caseId) {
            case 0:
                int selectedCount = ((Number) value).intValue();
                // The order moves from SEND to GET only once the count reaches
                // SendStage.requiredCount. With a requirement of 3, a count of 2 changes nothing
                // and 3 advances. The state check stops later counts from firing again after the
                // stage has moved on.
                if (SendStage.requiredCount <= selectedCount
                        && viewModel.orderState.getValue() == OrderState.SEND) {
                    OrderState nextState = OrderState.GET;
                    viewModel.orderState.j(null, nextState);
                }
                return Unit.INSTANCE;
            case 1:
                selectedCount = ((Number) value).intValue();
                // This is the same rule for ROLE to SEND, gated by RoleStage.requiredCount.
                if (RoleStage.requiredCount <= selectedCount
                        && viewModel.orderState.getValue() == OrderState.ROLE) {
                    OrderState nextState = OrderState.SEND;
                    viewModel.orderState.j(null, nextState);
                }
                return Unit.INSTANCE;
            case 2:
                // The value is unboxed, so a null emission throws NullPointerException.
                boolean orderCount = (Boolean) value;
                ResultState stateCounter;
                // true maps to ErrorState and false maps to SuccessState.
                if (orderCount) {
                    stateCounter = ErrorState.INSTANCE;
                } else {
                    stateCounter = SuccessState.INSTANCE;
                }
                viewModel.resultState.j(null, stateCounter);
                return Unit.INSTANCE;
            case 3:
                EmployeeData employeeCallback = (EmployeeData) value;
                // A null employee leaves the previous cart permissions unchanged rather than
                // clearing them.
                if (employeeCallback != null) {
                    CartUiState cartUiState = new CartUiState(employeeCallback.canInsertOrders, employeeCallback.canDeleteOrders, employeeCallback.canManageProducts, employeeCallback.canSeeCustomerInfo, employeeCallback.canSeeOrdersCreatedByOthers, employeeCallback.canManagePayments, employeeCallback.canManageSteps, employeeCallback.canEditOrders, employeeCallback.canSendMessages, employeeCallback.canSearchInData, employeeCallback.canSeePayments, employeeCallback.canSeeSteps);
                    viewModel.cartUiState.j(null, cartUiState);
                }
                return Unit.INSTANCE;
            case 4:
                OrderData draftItemCallback = (OrderData) value;
                viewModel.selectedOrder.setValue(draftItemCallback);
                return Unit.INSTANCE;
            case 5:
                AllData historyItemCallback = (AllData) value;
                viewModel.allDataLive.i(historyItemCallback);
                return Unit.INSTANCE;
            case 6:
                viewModel.cartItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 7:
                viewModel.favoriteItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 8:
                viewModel.historyItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 9:
                viewModel.pendingItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 10:
                viewModel.completedItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 11:
                viewModel.archivedItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 12:
                viewModel.draftItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 13:
                viewModel.recentItemsLive.i((List) value);
                return Unit.INSTANCE;
            case 14:
                viewModel.searchResultsLive.i((List) value);
                return Unit.INSTANCE;
            // Any unlisted caseId lands here and treats the value as AllData. The total adds all
            // eight list sizes. For example, 2 orders, 5 steps and nothing else give 7.
            default:
                AllData employeeCallback2 = (AllData) value;
                int nameIndex = employeeCallback2.orderData.size() + 0;
                nameIndex += employeeCallback2.stepData.size();
                nameIndex += employeeCallback2.stepOrderData.size();
                nameIndex += employeeCallback2.storeData.size();
                nameIndex += employeeCallback2.employeeData.size();
                nameIndex += employeeCallback2.paymentData.size();
                nameIndex += employeeCallback2.productData.size();
                nameIndex += employeeCallback2.productOrderData.size();
                Integer stateTags3 = nameIndex;
                viewModel.totalCountState.j(null, stateTags3);
                return Unit.INSTANCE;
        }
    }
}
