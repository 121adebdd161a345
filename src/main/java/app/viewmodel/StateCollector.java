/*
 * Routes each value from a flow into the view model's state, with the handling fixed at
 * construction by caseId. Cases 0 and 1 advance syncStatus from ROLE to SEND to GET once a counted
 * value reaches a threshold. Case 2 maps a boolean to ErrorState or SuccessState. Case 3 turns an
 * employee's permissions into a CartUiState, and case 4 sets the selected order. Cases 5 to 14
 * post values to LiveData, and any other id totals the list sizes of an AllData. setValue must run
 * on the main thread; postValue may run on any thread.
 */
package app.viewmodel;

import app.billing.AllData;
import app.billing.CartUiState;
import app.billing.ErrorState;
import app.billing.ResultState;
import app.billing.SuccessState;
import app.employee.EmployeeData;
import app.order.OrderData;
import app.sync.CachedLists;
import app.sync.Counters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class StateCollector implements FlowCollector {
    /**
     * Ids outside 0 to 14 fall to the default branch, which casts the value to AllData, so any
     * other value type fails there with ClassCastException.
     */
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
                // A value that is not a Number throws ClassCastException here.
                int selectedCount = ((Number) value).intValue();
                // The order moves from SEND to GET only once the count reaches
                // CachedLists.selectedCount. With a requirement of 3, a count of 2 changes nothing
                // and 3 advances. The state check stops later counts from firing again after the
                // stage has moved on.
                if (CachedLists.selectedCount <= selectedCount
                        && viewModel.syncStatus.getValue() == OrderState.SEND) {
                    OrderState nextState = OrderState.GET;
                    viewModel.syncStatus.setValue(nextState);
                }
                return Unit.INSTANCE;
            case 1:
                selectedCount = ((Number) value).intValue();
                // This is the same rule for ROLE to SEND, gated by Counters.counter.
                if (Counters.counter <= selectedCount
                        && viewModel.syncStatus.getValue() == OrderState.ROLE) {
                    OrderState nextState = OrderState.SEND;
                    viewModel.syncStatus.setValue(nextState);
                }
                return Unit.INSTANCE;
            case 2:
                // Unboxing throws NullPointerException if the flow emits null.
                boolean orderCount = (Boolean) value;
                ResultState stateCounter;
                // True selects ErrorState and false selects SuccessState.
                if (orderCount) {
                    stateCounter = ErrorState.INSTANCE;
                } else {
                    stateCounter = SuccessState.INSTANCE;
                }
                viewModel.resultState.setValue(stateCounter);
                return Unit.INSTANCE;
            case 3:
                EmployeeData employeeCallback = (EmployeeData) value;
                // A null employee leaves the previous cartUiState in place rather than clearing
                // it.
                if (employeeCallback != null) {
                    // Twelve permission flags, passed by position, so their order must match the
                    // CartUiState constructor.
                    CartUiState cartUiState = new CartUiState(employeeCallback.getCanInsertOrders(), employeeCallback.getCanDeleteOrders(), employeeCallback.getCanManageProducts(), employeeCallback.getCanSeeCustomerInfo(), employeeCallback.getCanSeeOrdersCreatedByOthers(), employeeCallback.getCanManagePayments(), employeeCallback.getCanManageSteps(), employeeCallback.getCanEditOrders(), employeeCallback.getCanSendMessages(), employeeCallback.getCanSearchInData(), employeeCallback.getCanSeePayments(), employeeCallback.getCanSeeSteps());
                    viewModel.cartUiState.setValue(cartUiState);
                }
                return Unit.INSTANCE;
            case 4:
                OrderData draftItemCallback = (OrderData) value;
                // A null order is passed through and clears the selection.
                viewModel.selectedOrder.setValue(draftItemCallback);
                return Unit.INSTANCE;
            case 5:
                AllData historyItemCallback = (AllData) value;
                // postValue delivers later on the main thread, and if several posts arrive before
                // delivery only the last is seen.
                viewModel.allDataLive.postValue(historyItemCallback);
                return Unit.INSTANCE;
            case 6:
                // Unchecked cast to a raw List, so element types are not checked here.
                viewModel.cartItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 7:
                viewModel.favoriteItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 8:
                viewModel.historyItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 9:
                viewModel.pendingItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 10:
                viewModel.completedItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 11:
                viewModel.archivedItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 12:
                viewModel.draftItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 13:
                viewModel.recentItemsLive.postValue((List) value);
                return Unit.INSTANCE;
            case 14:
                viewModel.searchResultsLive.postValue((List) value);
                return Unit.INSTANCE;
            default:
                AllData employeeCallback2 = (AllData) value;
                // Adds up the sizes of eight lists; for example 3 orders, 2 steps and empty other
                // lists give 5.
                int nameIndex = employeeCallback2.getOrderData().size() + 0;
                nameIndex += employeeCallback2.getStepData().size();
                nameIndex += employeeCallback2.getStepOrderData().size();
                nameIndex += employeeCallback2.getStoreData().size();
                nameIndex += employeeCallback2.getEmployeeData().size();
                nameIndex += employeeCallback2.getPaymentData().size();
                nameIndex += employeeCallback2.getProductData().size();
                nameIndex += employeeCallback2.getProductOrderData().size();
                Integer stateTags3 = nameIndex;
                // Unlike the list cases, this uses setValue, so the collector must run on the main
                // thread.
                viewModel.totalCountState.setValue(stateTags3);
                return Unit.INSTANCE;
        }
    }
}
