/*
 * Sorts statuses, given as plain strings or read from OrderData, by mapping each to an integer
 * rank and comparing the ranks with Kotlin's compareValues. A status in the fulfilled labels ranks
 * last at offset plus 22, and one in the awaiting labels ranks first at 1. One found in the order
 * map ranks at its mapped number plus 2, and any other ranks at its index in keys plus 21. Label
 * and map checks use the trimmed status, while the keys lookup uses it as given.
 */
package app.home;

import app.billing.AppConstants;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import app.order.OrderData;
import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Raw Comparator: kind 0 expects Strings, kind 1 OrderData and other kinds Strings, and a mismatch
 * fails on the first cast.
 */
public final class ItemOrderComparator implements Comparator {

    public ItemOrderComparator(int offset, LinkedHashMap map, Set set, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.order = map;
        this.keys = set;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kinds 0 and 1 sort ascending by rank. Any other kind computes the same ranks with o2
        // first, giving descending order.
        switch (this.kind) {
            case 0 -> {
                var firstStatus = (String) o1;
                // Fulfilled is tested before awaiting, so a label found in both lists ranks as
                // fulfilled.
                final var hasFulfilledStatus = AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) firstStatus).toString());
                final var itemRank = 21;
                Integer firstValue;
                if (hasFulfilledStatus) {
                    // With offset 5 the rank is 27, beyond an unlisted status at keys index 5,
                    // which ranks 26.
                    firstValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) firstStatus).toString())) {
                    firstValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) firstStatus).toString())) {
                    // A mapped value of 0 ranks 2, just after awaiting statuses. For a map holding
                    // "Packed" to 3, " Packed " trims to "Packed" and ranks 5. A key present with
                    // a null value leaves the rank null, which compareValues sorts before every
                    // non-null rank.
                    var orderNumber = (Integer) this.order.get(StringsKt.trim((CharSequence) firstStatus).toString());
                    if (orderNumber != null) {
                        firstValue = orderNumber.intValue() + 2;
                    } else {
                        firstValue = null;
                    }
                } else {
                    // indexOf uses the untrimmed status and returns -1 when it is absent, so a
                    // status not in keys ranks 20 and the key at index 0 ranks 21. The order of
                    // keys depends on the Set passed in.
                    firstValue = CollectionsKt.indexOf((Iterable) this.keys, firstStatus) + itemRank;
                }
                var secondStatus = (String) o2;
                // Starts null, so a mapped null value keeps it null, matching the first-value
                // branch.
                Integer secondValue = null;
                if (AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) secondStatus).toString())) {
                    secondValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) secondStatus).toString())) {
                    secondValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) secondStatus).toString())) {
                    var number = (Integer) this.order.get(StringsKt.trim((CharSequence) secondStatus).toString());
                    if (number != null) {
                        secondValue = number.intValue() + 2;
                    }
                } else {
                    secondValue = CollectionsKt.indexOf((Iterable) this.keys, secondStatus) + itemRank;
                }
                // For example, "Packed" (5) against a fulfilled status with offset 0 (22) returns
                // a negative value, so "Packed" sorts first.
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
            case 1 -> {
                var order1 = (OrderData) o1;
                // Same ranking as kind 0, applied to each order's status field.
                var firstOrderStatus = order1.getStatus();
                final var hasFulfilledStatus = AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) firstOrderStatus).toString());
                final var inverseRank = 21;
                Integer firstValue;
                if (hasFulfilledStatus) {
                    firstValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) firstOrderStatus).toString())) {
                    firstValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) firstOrderStatus).toString())) {
                    var orderNumber = (Integer) this.order.get(StringsKt.trim((CharSequence) firstOrderStatus).toString());
                    if (orderNumber != null) {
                        firstValue = orderNumber.intValue() + 2;
                    } else {
                        firstValue = null;
                    }
                } else {
                    firstValue = CollectionsKt.indexOf((Iterable) this.keys, firstOrderStatus) + inverseRank;
                }
                var order2 = (OrderData) o2;
                var secondOrderStatus = order2.getStatus();
                Integer secondValue = null;
                if (AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) secondOrderStatus).toString())) {
                    secondValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) secondOrderStatus).toString())) {
                    secondValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) secondOrderStatus).toString())) {
                    var number = (Integer) this.order.get(StringsKt.trim((CharSequence) secondOrderStatus).toString());
                    if (number != null) {
                        secondValue = number.intValue() + 2;
                    }
                } else {
                    secondValue = CollectionsKt.indexOf((Iterable) this.keys, secondOrderStatus) + inverseRank;
                }
                // Ascending by status rank, with null ranks first.
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
            default -> {
                // Reads o2 first, so its rank becomes firstValue and the comparison runs in
                // reverse, sorting the highest rank first.
                var secondStatus = (String) o2;
                final var hasFulfilledStatus = AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) secondStatus).toString());
                final var dflt = 21;
                Integer firstValue;
                if (hasFulfilledStatus) {
                    firstValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) secondStatus).toString())) {
                    firstValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) secondStatus).toString())) {
                    var number = (Integer) this.order.get(StringsKt.trim((CharSequence) secondStatus).toString());
                    if (number != null) {
                        firstValue = number.intValue() + 2;
                    } else {
                        firstValue = null;
                    }
                } else {
                    firstValue = CollectionsKt.indexOf((Iterable) this.keys, secondStatus) + dflt;
                }
                var firstStatus = (String) o1;
                Integer secondValue = null;
                if (AppConstants.INSTANCE.getFulfilledLabels().contains(StringsKt.trim((CharSequence) firstStatus).toString())) {
                    secondValue = offset + 22;
                } else if (AppConstants.INSTANCE.getAwaitingLabels().contains(StringsKt.trim((CharSequence) firstStatus).toString())) {
                    secondValue = 1;
                } else if (this.order.containsKey(StringsKt.trim((CharSequence) firstStatus).toString())) {
                    var number = (Integer) this.order.get(StringsKt.trim((CharSequence) firstStatus).toString());
                    if (number != null) {
                        secondValue = number.intValue() + 2;
                    }
                } else {
                    secondValue = CollectionsKt.indexOf((Iterable) this.keys, firstStatus) + dflt;
                }
                // For "Packed" (5) as o1 and an awaiting status (1) as o2, this compares 1 with 5
                // and returns a negative value, so "Packed" sorts first.
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
        }
    }

    /**
     * Status-to-number table. Values are shifted by 2, so non-negative values rank after awaiting
     * statuses at 1.
     */
    public final Map order;
    /**
     * Ordered lookup for statuses absent from the map; its iteration order sets their ranks.
     */
    public final Set keys;
    /**
     * Added to 22 to rank fulfilled statuses.
     */
    public final int offset;
    public final int kind;
}
