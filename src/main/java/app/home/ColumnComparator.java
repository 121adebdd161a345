package app.home;

import app.core.CommonUtils;
import app.order.OrderData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Kinds 0 to 3 compare the OrderData field named by key. Other kinds order MaterialButtons of the
 * toggle group held in key.
 */
public final class ColumnComparator implements Comparator {

    public ColumnComparator(Object key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0 -> {
                var firstOrder = (OrderData) o1;
                // "date" reads datestart. Any other unlisted key, "status" included, falls back to
                // date.
                String firstValue = switch ((String) this.key) {
                    case "datecomplete" -> firstOrder.datecomplete;
                    default -> firstOrder.date;
                    case "creator" -> firstOrder.creator;
                    case "datestart" -> firstOrder.datestart;
                    case "dateprocess" -> firstOrder.dateprocess;
                    case "date" -> firstOrder.datestart;
                    // A null orderId throws here.
                    case "id" -> firstOrder.orderId.toString();
                    case "name" -> firstOrder.name;
                    case "phone" -> firstOrder.phone;
                    case "gender" -> firstOrder.gender;
                };
                var secondOrder = (OrderData) o2;
                String secondValue = switch ((String) this.key) {
                    case "datecomplete" -> secondOrder.datecomplete;
                    default -> secondOrder.date;
                    case "creator" -> secondOrder.creator;
                    case "datestart" -> secondOrder.datestart;
                    case "dateprocess" -> secondOrder.dateprocess;
                    case "date" -> secondOrder.datestart;
                    case "id" -> secondOrder.orderId.toString();
                    case "name" -> secondOrder.name;
                    case "phone" -> secondOrder.phone;
                    case "gender" -> secondOrder.gender;
                };
                // Fields compare as strings, so ordering is lexical: "10" sorts before "9".
                return CommonUtils.compareNullable((Comparable) firstValue, (Comparable) secondValue);
            }
            // Same fields as kind 0 with the operands swapped, so this sorts descending.
            case 1 -> {
                var secondOrder = (OrderData) o2;
                String firstValue = switch ((String) this.key) {
                    case "datecomplete" -> secondOrder.datecomplete;
                    default -> secondOrder.date;
                    case "creator" -> secondOrder.creator;
                    case "datestart" -> secondOrder.datestart;
                    case "dateprocess" -> secondOrder.dateprocess;
                    case "date" -> secondOrder.datestart;
                    case "id" -> secondOrder.orderId.toString();
                    case "name" -> secondOrder.name;
                    case "phone" -> secondOrder.phone;
                    case "gender" -> secondOrder.gender;
                };
                var firstOrder = (OrderData) o1;
                String secondValue = switch ((String) this.key) {
                    case "datecomplete" -> firstOrder.datecomplete;
                    default -> firstOrder.date;
                    case "creator" -> firstOrder.creator;
                    case "datestart" -> firstOrder.datestart;
                    case "dateprocess" -> firstOrder.dateprocess;
                    case "date" -> firstOrder.datestart;
                    case "id" -> firstOrder.orderId.toString();
                    case "name" -> firstOrder.name;
                    case "phone" -> firstOrder.phone;
                    case "gender" -> firstOrder.gender;
                };
                return CommonUtils.compareNullable((Comparable) firstValue, (Comparable) secondValue);
            }
            // Kinds 2 and 3 also accept "status".
            case 2 -> {
                var firstOrder = (OrderData) o1;
                String secondValue = switch ((String) this.key) {
                    case "dateprocess" -> firstOrder.dateprocess;
                    default -> firstOrder.date;
                    case "creator" -> firstOrder.creator;
                    case "datestart" -> firstOrder.datestart;
                    case "status" -> firstOrder.status;
                    case "date" -> firstOrder.datestart;
                    case "id" -> firstOrder.orderId.toString();
                    case "name" -> firstOrder.name;
                    case "phone" -> firstOrder.phone;
                    case "gender" -> firstOrder.gender;
                    case "datecomplete" -> firstOrder.datecomplete;
                };
                var secondOrder = (OrderData) o2;
                String firstValue = switch ((String) this.key) {
                    case "dateprocess" -> secondOrder.dateprocess;
                    default -> secondOrder.date;
                    case "creator" -> secondOrder.creator;
                    case "datestart" -> secondOrder.datestart;
                    case "status" -> secondOrder.status;
                    case "date" -> secondOrder.datestart;
                    case "id" -> secondOrder.orderId.toString();
                    case "name" -> secondOrder.name;
                    case "phone" -> secondOrder.phone;
                    case "gender" -> secondOrder.gender;
                    case "datecomplete" -> secondOrder.datecomplete;
                };
                // secondValue holds o1's field, so this compares o1 to o2 and sorts ascending.
                return CommonUtils.compareNullable((Comparable) secondValue, (Comparable) firstValue);
            }
            // In this kind "date" reads the date field, not datestart.
            case 3 -> {
                var secondOrder = (OrderData) o2;
                String secondValue = switch ((String) this.key) {
                    case "dateprocess" -> secondOrder.dateprocess;
                    default -> secondOrder.date;
                    case "creator" -> secondOrder.creator;
                    case "datestart" -> secondOrder.datestart;
                    case "status" -> secondOrder.status;
                    case "date" -> secondOrder.date;
                    case "id" -> secondOrder.orderId.toString();
                    case "name" -> secondOrder.name;
                    case "phone" -> secondOrder.phone;
                    case "gender" -> secondOrder.gender;
                    case "datecomplete" -> secondOrder.datecomplete;
                };
                var firstOrder = (OrderData) o1;
                String firstValue = switch ((String) this.key) {
                    case "dateprocess" -> firstOrder.dateprocess;
                    default -> firstOrder.date;
                    case "creator" -> firstOrder.creator;
                    case "datestart" -> firstOrder.datestart;
                    case "status" -> firstOrder.status;
                    case "date" -> firstOrder.date;
                    case "id" -> firstOrder.orderId.toString();
                    case "name" -> firstOrder.name;
                    case "phone" -> firstOrder.phone;
                    case "gender" -> firstOrder.gender;
                    case "datecomplete" -> firstOrder.datecomplete;
                };
                // secondValue holds o2's field, so this compares o2 to o1 and sorts descending.
                return CommonUtils.compareNullable((Comparable) secondValue, (Comparable) firstValue);
            }
            // A button with t false comes before one with t true. Ties go by pressed state, also
            // false first, then by child index. A button outside the group has index -1 and sorts
            // first.
            default -> {
                var button1 = (MaterialButton) o1;
                var button2 = (MaterialButton) o2;
                var compareChecked = Boolean.valueOf(button1.t).compareTo(Boolean.valueOf(button2.t));
                if (compareChecked == 0) {
                    final var comparePressed = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (comparePressed == 0) {
                        var group = (MaterialButtonToggleGroup) this.key;
                        Integer firstIndex = Integer.valueOf(group.indexOfChild(button1));
                        Integer secondIndex = Integer.valueOf(group.indexOfChild(button2));
                        return firstIndex.compareTo(secondIndex);
                    }
                    return comparePressed;
                }
                return compareChecked;
            }
        }
    }

    public final Object key;
    public final int kind;
}
