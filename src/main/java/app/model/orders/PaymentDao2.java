/*
 * Builds one set of Room write statements per table, chosen by the constructor's kind, and runs
 * inserts and edits as Callables through CoroutinesRoom so they execute as suspending calls inside
 * a write transaction. Each task object receives this dao and reads its database and statement
 * fields directly. Those fields must therefore be set before any method runs, and every
 * constructor branch assigns all seven. The six-string update pairs with PaymentUpdateTask and the
 * kind-0 payment statement, while the five-string update hands its values to OrderItemUpdate.
 */
package app.model.orders;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.customer.InsertAdapter;
import app.customer.InsertUpdateTask;
import app.customer.UpdateSqlStatement;
import app.product.ProductDao;
import app.order2.OrderItemUpdate;
import app.order2.ProductOrderDao;
import app.order2.ProductOrderData;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One class serves three tables. The constructor kind decides which table each shared field
 * works on; every field holds the same kind of statement for all three.
 */
public final class PaymentDao2 implements PaymentDao, ProductDao, ProductOrderDao {
    /**
     * Shared with the task objects, which read it directly and cast it to RoomDatabase; every
     * statement below is bound to this same database.
     */
    public final RoomDatabase database;
    /**
     * Declared as Object like the other statement fields, so each user must cast back to the class
     * the chosen kind stored; for both insert fields that is InsertAdapter on every branch.
     */
    public final Object addAllStatement;
    public final Object addStatement;
    /**
     * For kinds 1 and 2 this is the three-parameter statement that sets synced and timestamp from
     * arguments (statement kinds 8 and 15); the payment set stores an UpdateSqlStatement instead.
     */
    public final Object markSyncedStatement;
    /**
     * Statement kinds 7, 14 and 1 all set deleted from a parameter and write synced = 0 on the row
     * with the given id.
     */
    public final Object markDeletedStatement;
    /**
     * Statement kinds 5, 12 and 0 have six, five and six placeholders, so a caller must bind
     * exactly as many values as the chosen kind expects.
     */
    public final Object updateStatement;
    /**
     * Statement kinds 9, 16 and 2 are each an unconditional DELETE of every row in their table.
     */
    public final Object clearStatement;

    /**
     * Statements are only constructed here; Room builds each one's SQL from createQuery when it is
     * first acquired, so this constructor runs no SQL.
     */
    public PaymentDao2(RoomDatabase database, int kind) {
        // kind 1: product statements, kind 2: product order statements, otherwise payment statements
        switch (kind) {
            case 1:
                this.database = database;
                this.addStatement = new InsertAdapter(database, 9);
                this.addAllStatement = new InsertAdapter(database, 10);
                new PaymentUpdateStatement(database, 3);
                new PaymentUpdateStatement(database, 4);
                this.updateStatement = new PaymentUpdateStatement(database, 5);
                new PaymentUpdateStatement(database, 6);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 7);
                this.markSyncedStatement = new PaymentUpdateStatement(database, 8);
                this.clearStatement = new PaymentUpdateStatement(database, 9);
                return;
            case 2:
                this.database = database;
                this.addStatement = new InsertAdapter(database, 11);
                this.addAllStatement = new InsertAdapter(database, 12);
                new PaymentUpdateStatement(database, 10);
                new PaymentUpdateStatement(database, 11);
                this.updateStatement = new PaymentUpdateStatement(database, 12);
                new PaymentUpdateStatement(database, 13);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 14);
                this.markSyncedStatement = new PaymentUpdateStatement(database, 15);
                this.clearStatement = new PaymentUpdateStatement(database, 16);
                return;
            // Any kind other than 1 or 2, including 0 and negatives, builds the payment set.
            // PaymentUpdateTask binds updateStatement here, the six-parameter kind 0.
            default:
                this.database = database;
                this.addStatement = new InsertAdapter(database, 7);
                this.addAllStatement = new InsertAdapter(database, 8);
                this.markSyncedStatement = new UpdateSqlStatement(database, 27);
                new UpdateSqlStatement(database, 28);
                new UpdateSqlStatement(database, 29);
                this.updateStatement = new PaymentUpdateStatement(database, 0);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 1);
                this.clearStatement = new PaymentUpdateStatement(database, 2);
                return;
        }
    }

    @Override
    public Object insertPayment(final PaymentRecord payment, final Continuation<? super Unit> $completion) {
        // This is a suspending call in Java form: the returned Object is either the result or the
        // coroutine suspension marker, and true asks Room to run the InsertUpdateTask inside a
        // transaction.
        return CoroutinesRoom.execute(database, true, new InsertUpdateTask(6, this, payment), $completion);
    }

    @Override
    public Object update(final String customerName, final String amount, final String details, final String admin,
            final String method, final String id, final Continuation<? super Unit> $completion) {
        // Arguments go in the order of the kind-0 placeholders, customerName 1 through id 6, so
        // update(name, "250", details, admin, "cash", "p7") sets amount to "250" and method to
        // "cash" on the row whose id is "p7".
        return CoroutinesRoom.execute(database, true, new PaymentUpdateTask(this, customerName, amount, details, admin, method, id), $completion);
    }

    @Override
    public Object insertProductOrder(final ProductOrderData productOrder, final Continuation<? super Unit> $completion) {
        // Takes the same transactional path as insertPayment, but carries a ProductOrderData
        // instead.
        return CoroutinesRoom.execute(database, true, new InsertUpdateTask(9, this, productOrder), $completion);
    }

    @Override
    public Object update(final String price, final String count, final String date, final String admin, final String id,
            final Continuation<? super Unit> $completion) {
        // The argument order price, count, date, admin, id matches the five placeholders of the
        // kind-12 productorderdata update.
        return CoroutinesRoom.execute(database, true, (Callable) new OrderItemUpdate(this, price, count, date, admin, id), $completion);
    }
}
