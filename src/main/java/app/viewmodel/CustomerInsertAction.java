/*
 * Inserts a list of customers in one Room transaction, as a coroutine body launched with the view
 * model. invokeSuspend takes the customer DAO from the database and casts it to its generated
 * implementation to reach both the database and the list insert adapter. The insert is wrapped so
 * that a throw on any row rolls back the whole batch. create passes the same list reference to
 * each new instance.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;

import app.customer.CustomerDao;
import app.customer.CustomerDaoImpl;
import app.customer.InsertAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CustomerInsertAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel store;
    public final List customers;

    public CustomerInsertAction(OrderViewModel store, ArrayList customers, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.customers = customers;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The field is typed List but the constructor takes ArrayList, so this cast relies on the
        // constructor having stored an ArrayList.
        return new CustomerInsertAction(this.store, (ArrayList) this.customers, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CustomerInsertAction) create(scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        CustomerDao customerDao = store.database.myCustomerDao();
        List customers = this.customers;
        CustomerDaoImpl customerDaoImpl = (CustomerDaoImpl) customerDao;
        RoomDatabase db = (RoomDatabase) customerDaoImpl.database;
        // Guards against opening this blocking transaction while a suspending Room transaction is
        // active on the caller.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((InsertAdapter) customerDaoImpl.insertCustomerListAdapter).insert(customers);
            // Commit is marked only after the adapter returned for the whole list; endTransaction
            // in the finally rolls back otherwise.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
