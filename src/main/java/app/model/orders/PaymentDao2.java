package app.model.orders;

import app.runtime.WorkExecutor;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import app.customer.SqlStatement;
import app.customer.UpdateSqlStatement;
import app.foreground.ForegroundHandler;
import app.product.ProductDao;
import app.order2.ProductOrderDao;
import app.tasks.TaskScheduler;
import app.util.WorkerConfiguration;

import java.util.ArrayList;

import app.spec.SourceModel;

/**
 * One class serves three tables. The constructor kind decides which statement each shared field
 * holds, so markDeletedStatement is kind 0 (edit payment) for payments but kind 7 (set product
 * deleted) for products.
 */
public final class PaymentDao2 implements PaymentDao, ProductDao, ProductOrderDao {
    /**
     * Fields are typed Object so the work-scheduling constructor can fill them with unrelated
     * types. Callers cast them to whatever the chosen constructor stored.
     */
    public final Object database;
    public final Object addAllStatement;
    public final Object addStatement;
    public final Object markSyncedStatement;
    public final Object markDeletedStatement;
    public final Object syncStatement;
    public final Object clearStatement;

    public PaymentDao2(RoomDatabase database, int kind) {
        // kind 1: product statements, kind 2: product order statements, otherwise payment statements
        switch (kind) {
            case 1:
                this.database = database;
                this.addStatement = new UpdateSqlStatement(database, 9);
                this.addAllStatement = new UpdateSqlStatement(database, 10);
                new PaymentUpdateStatement(database, 3);
                new PaymentUpdateStatement(database, 4);
                this.markSyncedStatement = new PaymentUpdateStatement(database, 5);
                new PaymentUpdateStatement(database, 6);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 7);
                this.syncStatement = new PaymentUpdateStatement(database, 8);
                this.clearStatement = new PaymentUpdateStatement(database, 9);
                return;
            case 2:
                this.database = database;
                this.addStatement = new UpdateSqlStatement(database, 11);
                this.addAllStatement = new UpdateSqlStatement(database, 12);
                new PaymentUpdateStatement(database, 10);
                new PaymentUpdateStatement(database, 11);
                this.markSyncedStatement = new PaymentUpdateStatement(database, 12);
                new PaymentUpdateStatement(database, 13);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 14);
                this.syncStatement = new PaymentUpdateStatement(database, 15);
                this.clearStatement = new PaymentUpdateStatement(database, 16);
                return;
            // Any kind other than 1 or 2, including 0 and negatives, builds the payment set.
            // PaymentUpdateTask depends on markDeletedStatement here being the six-parameter kind
            // 0.
            default:
                this.database = database;
                this.addStatement = new UpdateSqlStatement(database, 7);
                this.addAllStatement = new UpdateSqlStatement(database, 8);
                this.markSyncedStatement = new SqlStatement(database, 27);
                new SqlStatement(database, 28);
                new SqlStatement(database, 29);
                this.markDeletedStatement = new PaymentUpdateStatement(database, 0);
                this.syncStatement = new PaymentUpdateStatement(database, 1);
                this.clearStatement = new PaymentUpdateStatement(database, 2);
                return;
        }
    }

    /**
     * Here database holds an application Context, not a RoomDatabase, so the RoomDatabase casts in
     * PaymentUpdateTask and PaymentQueryTask throw ClassCastException on a dao built this way.
     */
    public PaymentDao2(Context context, WorkerConfiguration workerConfiguration, TaskScheduler taskScheduler, ForegroundHandler foregroundHandler,
            WorkDatabase workDatabase, SourceModel sourceModel, ArrayList arrayList) {
        new WorkExecutor(9);
        // The application context is stored so the dao never holds a shorter-lived context passed
        // in.
        this.database = context.getApplicationContext();
        this.addAllStatement = taskScheduler;
        this.addStatement = foregroundHandler;
        this.markSyncedStatement = workerConfiguration;
        this.markDeletedStatement = workDatabase;
        this.syncStatement = sourceModel;
        this.clearStatement = arrayList;
    }
}
