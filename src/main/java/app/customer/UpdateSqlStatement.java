/*
 * Supplies the SQL text for a Room shared statement, chosen once by the statementType given at
 * construction. The types cover updates and deletes on the customer, employee, order and payment
 * tables; createQuery only returns text, and callers bind the ? placeholders in order, with the
 * row id last wherever a WHERE id = ? clause appears.
 */
package app.customer;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSqlStatement extends SharedSQLiteStatement {
    /**
     * Fixed for the instance's lifetime, so one object always yields the same query; unlisted
     * values, including negatives and anything above 28, fall to the paymentdata customerName
     * update.
     */
    public final int statementType;

    public UpdateSqlStatement(RoomDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                // Seven placeholders, name through instagram then id; synced is reset to 0 in the
                // same statement.
                return "UPDATE CustomerData SET name = ?, phone = ?, 'address' = ?, email = ?, gender = ?,synced = 0, instagram = ? WHERE id = ?";
            case 1:
                // Many updates set synced = 0 alongside the change, while the synced and timestamp
                // updates (types 2, 8, 15, 27) set synced from a bound value.
                return "UPDATE CustomerData SET deleted = ? ,synced = 0 WHERE id = ?";
            case 2:
                return "UPDATE CustomerData SET synced = ?, timestamp = ? WHERE id = ?";
            case 3:
                // Types 3, 9 and 20 delete every row of their table and take no parameters.
                return "DELETE FROM CustomerData";
            case 4:
                return "UPDATE employeedata SET name = ?,synced = 0 WHERE id = ?";
            case 5:
                return "UPDATE employeedata SET nameOfEmployee = ? , synced = 0 WHERE id = ?";
            case 6:
                // Ten placeholders: name, nameOfEmployee, the seven permission flags in listed
                // order, then id.
                return "UPDATE employeedata SET name = ?, nameOfEmployee = ?, synced = 0, canInsertOrders = ?, canDeleteOrders = ?, canEditOrders = ?, canManagePayments = ?, canManageSteps = ?, canSendMessages = ?, canManageProducts = ? WHERE id = ?";
            case 7:
                return "UPDATE employeedata SET deleted = ?,synced = 0 WHERE id = ?";
            case 8:
                return "UPDATE employeedata SET synced = ?, timestamp = ? WHERE id = ?";
            case 9:
                return "DELETE FROM employeedata";
            case 10:
                return "UPDATE orderdata SET discount = ?,synced = 0 WHERE id = ?";
            case 11:
                return "UPDATE orderdata SET price = ? WHERE id = ?";
            case 12:
                return "UPDATE orderdata SET product = ? WHERE id = ?";
            case 13:
                return "UPDATE orderdata SET synced = ? WHERE id = ?";
            case 14:
                return "UPDATE orderdata SET deleted = ?,synced = 0 WHERE id = ?";
            case 15:
                return "UPDATE orderdata SET synced = ?, timestamp = ? WHERE id = ?";
            case 16:
                return "UPDATE orderdata SET timestamp = ? WHERE id = ?";
            case 17:
                return "UPDATE orderdata SET datestart = ? WHERE id = ?";
            case 18:
                // Fourteen placeholders; unlike the other full-row updates, synced is bound here
                // rather than reset to 0.
                return "UPDATE orderdata SET name = ?, phone = ?,  customerAddress = ?,  customerEmail = ?, product = ?, summery = ?, summery2 = ?, gender = ?,tax = ?,discount = ?,dateStart = ?,instagram = ?,synced = ? WHERE id = ?";
            case 19:
                // The only delete on orderdata that targets a single row by id.
                return "DELETE FROM orderdata WHERE id = ?";
            case 20:
                return "DELETE FROM orderdata";
            case 21:
                return "UPDATE orderdata SET status = ? WHERE id = ?";
            case 22:
                return "UPDATE orderdata SET progress = ? WHERE id = ?";
            case 23:
                return "UPDATE orderdata SET progress = ?,synced = 0  WHERE id = ?";
            case 24:
                return "UPDATE orderdata SET gprice = ? WHERE id = ?";
            case 25:
                return "UPDATE orderdata SET tax = ?,synced = 0 WHERE id = ?";
            case 26:
                return "UPDATE orderdata SET track = ? WHERE id = ?";
            case 27:
                return "UPDATE paymentdata SET synced = ?, timestamp = ? WHERE id = ?";
            case 28:
                return "UPDATE paymentdata SET date = ?,synced = 0 WHERE id = ?";
            default:
                return "UPDATE paymentdata SET customerName = ?,synced = 0 WHERE id = ?";
        }
    }
}
