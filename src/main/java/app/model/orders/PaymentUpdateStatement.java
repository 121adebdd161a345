/*
 * Supplies Room's SharedSQLiteStatement with SQL chosen by a fixed integer kind. The statements
 * cover updates and full-table deletes on paymentdata (0–2), productdata (3–9), productorderdata
 * (10–16), stepsdata (17–24) and stepsdatafororder (25 onward). Room asks createQuery for the text
 * when it compiles a statement and keeps one compiled copy per instance, so each kind needs its
 * own instance. Most edits also write synced = 0, while kinds 8, 15, 24 and the default take
 * synced and timestamp as parameters instead.
 */
package app.model.orders;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PaymentUpdateStatement extends SharedSQLiteStatement {
    /**
     * Fixed at construction, so one instance always returns the same SQL, which Room's cached
     * compiled statement relies on.
     */
    public final int kind;

    public PaymentUpdateStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Placeholders are numbered left to right from 1: for kind 0 that runs from customerName
        // as 1 to id as 6, and for kind 12 from price as 1 to id as 5.
        switch (this.kind) {
            case 0:
                return "UPDATE paymentdata SET customerName = ?,amount =? , details=?, admin=?, method=? ,synced = 0  WHERE id = ?";
            case 1:
                return "UPDATE paymentdata SET deleted = ?,synced = 0 WHERE id = ?";
            case 2:
                return "DELETE FROM paymentdata";
            case 3:
                // Backticks quote group, which is an SQL keyword. Updates keyed on storeId change
                // every row sharing that storeId, not just one row.
                return "UPDATE productdata SET `group` = ?,synced = 0 WHERE storeId = ?";
            case 4:
                return "UPDATE productdata SET name = ?,synced = 0 WHERE storeId = ?";
            case 5:
                return "UPDATE productdata SET name = ?, unit = ?, 'group' = ?, price = ?, isActive = ?,synced = 0 WHERE id = ?";
            case 6:
                return "UPDATE productdata SET price = ?,synced = 0 WHERE id = ?";
            case 7:
                return "UPDATE productdata SET deleted = ? ,synced = 0 WHERE id = ?";
            case 8:
                // This statement has three parameters, synced, timestamp and id, and unlike the
                // edits above it leaves the synced value to the caller.
                return "UPDATE productdata SET synced = ?, timestamp = ? WHERE id = ?";
            case 9:
                return "DELETE FROM productdata";
            case 10:
                return "UPDATE productorderdata SET `group` = ?,synced = 0 WHERE storeId = ?";
            case 11:
                return "UPDATE productorderdata SET name = ?,synced = 0 WHERE storeId = ?";
            case 12:
                return "UPDATE productorderdata SET  price = ?, count = ?, date = ?, admin = ?,synced = 0 WHERE id = ?";
            case 13:
                return "UPDATE productorderdata SET price = ?,synced = 0 WHERE id = ?";
            case 14:
                return "UPDATE productorderdata SET deleted = ? ,synced = 0 WHERE id = ?";
            case 15:
                return "UPDATE productorderdata SET synced = ?, timestamp = ? WHERE id = ?";
            case 16:
                return "DELETE FROM productorderdata";
            case 17:
                return "DELETE FROM stepsdata";
            case 18:
                return "UPDATE stepsdata SET message = ?,synced = 0 WHERE storeId = ?";
            case 19:
                return "UPDATE stepsdata SET name = ?,synced = 0 WHERE storeId = ?";
            case 20:
                return "UPDATE stepsdata SET name = ?,message = ?,shared = ?,synced = 0 WHERE id = ?";
            case 21:
                return "UPDATE stepsdata SET rank = ?,synced = 0 WHERE id = ?";
            case 22:
                return "UPDATE stepsdata SET deleted = ? ,synced = 0 WHERE id = ?";
            case 23:
                return "UPDATE stepsdata SET shared = ? ,synced = 0 WHERE id = ?";
            case 24:
                return "UPDATE stepsdata SET synced = ?, timestamp = ? WHERE id = ?";
            case 25:
                return "UPDATE stepsdatafororder SET date = ?,synced = 0 WHERE id = ?";
            case 26:
                return "UPDATE stepsdatafororder SET date = ?,done = ?,admin = ?,adminName = ?,synced = 0 WHERE id = ?";
            case 27:
                return "UPDATE stepsdatafororder SET done = ?,synced = 0 WHERE id = ?";
            case 28:
                return "UPDATE stepsdatafororder SET shared = ?,synced = 0 WHERE id = ?";
            // Kind 29 lands here, as does any unlisted value, including negatives and anything
            // above 29.
            default:
                return "UPDATE stepsdatafororder SET synced = ?, timestamp = ? WHERE id = ?";
        }
    }
}
