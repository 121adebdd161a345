/*
 * Supplies the SQL text for a Room shared statement, chosen by the kind given at construction.
 * SharedSQLiteStatement calls createQuery() when it compiles the statement and reuses that
 * compiled statement across acquire and release, so each instance stands for one fixed SQL string.
 * Kind 0 and the default branch delete every row of a table. Every other kind updates a single
 * storedata row, with the bound values in placeholder order and the id last.
 */
package app.db.storedata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoreDataStatement extends SharedSQLiteStatement {
    /**
     * Fixed for the instance's life. Values 0 to 28 and 30 to 32 have their own SQL, while 29 or
     * any other value gets the default storedata delete.
     */
    public final int kind;

    public StoreDataStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Clears the step table rather than storedata, so this kind holds a different
                // statement from the default.
                return "DELETE FROM stepsdatafororder";
            case 1:
                // Setting updates also force synced to 0, marking the row as changed locally. For
                // example, kind 1 binds defaultTax at position 1 and the id at position 2.
                return "UPDATE storedata SET defaultTax = ?,synced = 0 WHERE id = ?";
            case 2:
                return "UPDATE storedata SET setting1 = ?,synced = 0 WHERE id = ?";
            case 3:
                return "UPDATE storedata SET language = ?,synced = 0 WHERE id = ?";
            case 4:
                return "UPDATE storedata SET setting2 = ?,synced = 0 WHERE id = ?";
            case 5:
                return "UPDATE storedata SET roundDigitNum = ?,synced = 0 WHERE id = ?";
            case 6:
                return "UPDATE storedata SET invoiceColor = ?,synced = 0 WHERE id = ?";
            case 7:
                return "UPDATE storedata SET invoiceStoreName = ?,synced = 0 WHERE id = ?";
            case 8:
                return "UPDATE storedata SET invoiceStoreAddress = ?,synced = 0 WHERE id = ?";
            case 9:
                return "UPDATE storedata SET invoiceStoreSummery = ?,synced = 0 WHERE id = ?";
            case 10:
                // Seven placeholders: name, address, summary, decimalBool, color and roundDigitNum
                // bind at positions 1 to 6, with the id at 7.
                return "UPDATE storedata SET invoiceStoreName = ?, invoiceStoreAddress = ?, invoiceStoreSummery = ?,decimalBool = ?,invoiceColor = ?,roundDigitNum = ?, synced = 0 WHERE id = ?";
            case 11:
                return "UPDATE storedata SET decimalBool = ?,synced = 0 WHERE id = ?";
            case 12:
                // Kinds 12 to 14 and 17 to 27 leave synced unchanged, so these writes do not mark
                // the row as changed.
                return "UPDATE storedata SET logoUrl = ? WHERE id = ?";
            case 13:
                return "UPDATE storedata SET stampUrl = ? WHERE id = ?";
            case 14:
                return "UPDATE storedata SET signatureUrl = ? WHERE id = ?";
            case 15:
                // The caller supplies synced and timestamp at positions 1 and 2, with the id at 3.
                return "UPDATE storedata SET synced = ?, timestamp = ? WHERE id = ?";
            case 16:
                return "UPDATE storedata SET setting3 = ?,synced = 0 WHERE id = ?";
            case 17:
                return "UPDATE storedata SET selectedSortOptionMain = ? WHERE id = ?";
            case 18:
                return "UPDATE storedata SET selectedGroupOptionMain = ? WHERE id = ?";
            case 19:
                return "UPDATE storedata SET sortAscendingMain = ? WHERE id = ?";
            case 20:
                return "UPDATE storedata SET groupAscendingMain = ? WHERE id = ?";
            case 21:
                return "UPDATE storedata SET selectedSortOptionCustomer = ? WHERE id = ?";
            case 22:
                return "UPDATE storedata SET sortProduct = ? WHERE id = ?";
            case 23:
                return "UPDATE storedata SET ascProduct = ? WHERE id = ?";
            case 24:
                return "UPDATE storedata SET endDate = ? WHERE id = ?";
            case 25:
                return "UPDATE storedata SET selectedGroupOptionCustomer = ? WHERE id = ?";
            case 26:
                return "UPDATE storedata SET sortAscendingCustomer = ? WHERE id = ?";
            case 27:
                return "UPDATE storedata SET groupAscendingCustomer = ? WHERE id = ?";
            case 28:
                // A change to the deleted flag also resets synced.
                return "UPDATE storedata SET deleted = ?,synced = 0 WHERE id = ?";
            case 30:
                return "UPDATE storedata SET name = ?,synced = 0 WHERE id = ?";
            case 31:
                return "UPDATE storedata SET currency = ?,synced = 0 WHERE id = ?";
            case 32:
                // Four placeholders: name, currency and defaultTax, then the id at position 4.
                return "UPDATE storedata SET name = ?,currency = ?,defaultTax = ?,synced = 0 WHERE id = ?";
            default:
                // Kind 29 and any unlisted kind remove every storedata row.
                return "DELETE FROM storedata";
        }
    }
}
