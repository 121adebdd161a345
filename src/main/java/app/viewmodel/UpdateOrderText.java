package app.viewmodel;

import app.order.DataDao;
import app.order.OrderDao;

/**
 * Writes the given text for an order through the data DAO.
 */
public final class UpdateOrderText extends L1.j_2 implements S1.e_2 {
    /**
     * Holds the arguments so that create can rebuild the task with a new continuation.
     */
    public final OrderViewModel viewModel;
    public final String orderId;
    public final String text;

    public UpdateOrderText(OrderViewModel orderViewModel, String orderId, String text, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.orderId = orderId;
        this.text = text;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new UpdateOrderText(this.viewModel, this.orderId, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy's body directly and returns unit whatever the write does.
        UpdateOrderText task = (UpdateOrderText) create(scope, (J1.d_2) continuation);
        F1.l_2 unit = F1.l_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineState = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        // The text is passed through unchanged, null or empty included.
        DataDao dataDao = this.viewModel.database.myDataDao();
        ((OrderDao) dataDao).setOrderText(this.orderId, this.text);

        return F1.l_2.a;
    }
}
