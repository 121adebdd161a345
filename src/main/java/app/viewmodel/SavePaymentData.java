/*
 * Inserts one PaymentRecord through the payment DAO of the view model's database as a coroutine
 * body. The constructor captures every column value except the id and the date; create copies them
 * into a fresh instance for a new continuation, and invoke starts that copy. On the first pass the
 * record is built and passed to insertPayment with this object as its continuation; if the insert
 * suspends, the resume arrives with label 1 and only rethrows a failure before returning Unit.
 */
package app.viewmodel;

import app.model.orders.PaymentRecord;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Inserts a new payment row (a fresh id, dated now as "yyyy/MM/dd HH:mm") with the given store,
 * order, name, details, amount, admin, flags, timestamp and method.
 */
public final class SavePaymentData extends SuspendLambda implements Function2<Object, Object, Object> {
    private final String storeId;
    private final String orderId;
    private final String customerName;
    private final String details;
    private final String amount;
    private final String admin;
    private final boolean synced;
    private final boolean deleted;
    private final long timestamp;
    private final String method;
    private final OrderViewModel viewModel;
    private int label;

    public SavePaymentData(String storeId, String orderId, String customerName, String details, String amount, String admin,
            boolean synced, boolean deleted, long timestamp, String method, OrderViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.storeId = storeId;
        this.orderId = orderId;
        this.customerName = customerName;
        this.details = details;
        this.amount = amount;
        this.admin = admin;
        this.synced = synced;
        this.deleted = deleted;
        this.timestamp = timestamp;
        this.method = method;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavePaymentData(storeId, orderId, customerName, details, amount, admin, synced, deleted, timestamp, method, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePaymentData) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The date comes from the device clock when the body runs, not from timestamp;
                // Locale.ENGLISH keeps the digits and format independent of the device language.
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(new Date());
                // Each run draws a new random id, so two runs with the same arguments do not share
                // an id.
                PaymentRecord payment = new PaymentRecord(UUID.randomUUID().toString(), storeId, orderId, customerName, details,
                        amount, date, admin, synced, deleted, timestamp, method);
                // Set before the insert so a resume after suspension lands in case 1 and does not
                // build and insert a second record.
                label = 1;
                Object done = viewModel.database.myPaymentDao().insertPayment(payment, this);
                if (done == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
