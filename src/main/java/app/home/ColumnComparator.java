/*
 * Orders items for a sorted list in a mode picked by kind. Kinds 0 to 3 treat both arguments as
 * OrderData and compare one String field chosen by the key. Any other kind treats them as
 * MaterialButtons in a toggle group. Each order mode reads the field from both orders through the
 * same switch, then passes the pair to Kotlin's compareValues, so swapping which value goes first
 * is what turns ascending into descending. Fields are compared as strings, so "10" sorts before
 * "9", and date text sorts in date order only when the text itself does.
 */
package app.home;

import kotlin.comparisons.ComparisonsKt;
import app.order.OrderData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Raw Comparator, so callers get no type check: passing the wrong element type for the chosen kind
 * fails with a ClassCastException on the first cast.
 */
public final class ColumnComparator implements Comparator {

    public ColumnComparator(Object key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kinds 0 and 2 give ascending order and kinds 1 and 3 descending. Kinds 2 and 3 also
        // accept the key "status", which kinds 0 and 1 send to getDate through their default.
        switch (this.kind) {
            case 0 -> {
                var firstOrder = (OrderData) o1;
                // The key must be a non-null String for this switch. An unknown key reads getDate,
                // and where the default sits among the cases does not change which case matches.
                String firstValue = switch ((String) this.key) {
                    case "datecomplete" -> firstOrder.getDatecomplete();
                    default -> firstOrder.getDate();
                    case "creator" -> firstOrder.getCreator();
                    case "datestart" -> firstOrder.getDatestart();
                    case "dateprocess" -> firstOrder.getDateprocess();
                    // Here "date" reads getDatestart, the same field as "datestart", not getDate.
                    case "date" -> firstOrder.getDatestart();
                    // A null id throws here.
                    case "id" -> firstOrder.getId();
                    case "name" -> firstOrder.getName();
                    case "phone" -> firstOrder.getPhone();
                    case "gender" -> firstOrder.getGender();
                };
                var secondOrder = (OrderData) o2;
                String secondValue = switch ((String) this.key) {
                    case "datecomplete" -> secondOrder.getDatecomplete();
                    default -> secondOrder.getDate();
                    case "creator" -> secondOrder.getCreator();
                    case "datestart" -> secondOrder.getDatestart();
                    case "dateprocess" -> secondOrder.getDateprocess();
                    case "date" -> secondOrder.getDatestart();
                    case "id" -> secondOrder.getId();
                    case "name" -> secondOrder.getName();
                    case "phone" -> secondOrder.getPhone();
                    case "gender" -> secondOrder.getGender();
                };
                // compareValues puts null before any non-null value and returns 0 for two nulls.
                // For example, first "Ann" against second "Bob" gives a negative result, so o1
                // sorts first.
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
            case 1 -> {
                // Same lookups as kind 0, but o2's value goes first into compareValues. For o1
                // "Ann" and o2 "Bob" the call compares "Bob" with "Ann" and returns a positive
                // value, so "Ann" sorts after "Bob".
                var secondOrder = (OrderData) o2;
                String firstValue = switch ((String) this.key) {
                    case "datecomplete" -> secondOrder.getDatecomplete();
                    default -> secondOrder.getDate();
                    case "creator" -> secondOrder.getCreator();
                    case "datestart" -> secondOrder.getDatestart();
                    case "dateprocess" -> secondOrder.getDateprocess();
                    case "date" -> secondOrder.getDatestart();
                    case "id" -> secondOrder.getId();
                    case "name" -> secondOrder.getName();
                    case "phone" -> secondOrder.getPhone();
                    case "gender" -> secondOrder.getGender();
                };
                var firstOrder = (OrderData) o1;
                String secondValue = switch ((String) this.key) {
                    case "datecomplete" -> firstOrder.getDatecomplete();
                    default -> firstOrder.getDate();
                    case "creator" -> firstOrder.getCreator();
                    case "datestart" -> firstOrder.getDatestart();
                    case "dateprocess" -> firstOrder.getDateprocess();
                    case "date" -> firstOrder.getDatestart();
                    case "id" -> firstOrder.getId();
                    case "name" -> firstOrder.getName();
                    case "phone" -> firstOrder.getPhone();
                    case "gender" -> firstOrder.getGender();
                };
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
            case 2 -> {
                var firstOrder = (OrderData) o1;
                // The local names are swapped here: secondValue holds o1's field and the return
                // compares it first, so kind 2 is ascending like kind 0.
                String secondValue = switch ((String) this.key) {
                    case "dateprocess" -> firstOrder.getDateprocess();
                    default -> firstOrder.getDate();
                    case "creator" -> firstOrder.getCreator();
                    case "datestart" -> firstOrder.getDatestart();
                    case "status" -> firstOrder.getStatus();
                    case "date" -> firstOrder.getDatestart();
                    case "id" -> firstOrder.getId();
                    case "name" -> firstOrder.getName();
                    case "phone" -> firstOrder.getPhone();
                    case "gender" -> firstOrder.getGender();
                    case "datecomplete" -> firstOrder.getDatecomplete();
                };
                var secondOrder = (OrderData) o2;
                String firstValue = switch ((String) this.key) {
                    case "dateprocess" -> secondOrder.getDateprocess();
                    default -> secondOrder.getDate();
                    case "creator" -> secondOrder.getCreator();
                    case "datestart" -> secondOrder.getDatestart();
                    case "status" -> secondOrder.getStatus();
                    case "date" -> secondOrder.getDatestart();
                    case "id" -> secondOrder.getId();
                    case "name" -> secondOrder.getName();
                    case "phone" -> secondOrder.getPhone();
                    case "gender" -> secondOrder.getGender();
                    case "datecomplete" -> secondOrder.getDatecomplete();
                };
                return ComparisonsKt.compareValues((Comparable) secondValue, (Comparable) firstValue);
            }
            case 3 -> {
                var secondOrder = (OrderData) o2;
                // secondValue comes from o2 and is compared first, so kind 3 is descending. Unlike
                // the other order kinds, "date" here reads getDate rather than getDatestart.
                String secondValue = switch ((String) this.key) {
                    case "dateprocess" -> secondOrder.getDateprocess();
                    default -> secondOrder.getDate();
                    case "creator" -> secondOrder.getCreator();
                    case "datestart" -> secondOrder.getDatestart();
                    case "status" -> secondOrder.getStatus();
                    case "date" -> secondOrder.getDate();
                    case "id" -> secondOrder.getId();
                    case "name" -> secondOrder.getName();
                    case "phone" -> secondOrder.getPhone();
                    case "gender" -> secondOrder.getGender();
                    case "datecomplete" -> secondOrder.getDatecomplete();
                };
                var firstOrder = (OrderData) o1;
                String firstValue = switch ((String) this.key) {
                    case "dateprocess" -> firstOrder.getDateprocess();
                    default -> firstOrder.getDate();
                    case "creator" -> firstOrder.getCreator();
                    case "datestart" -> firstOrder.getDatestart();
                    case "status" -> firstOrder.getStatus();
                    case "date" -> firstOrder.getDate();
                    case "id" -> firstOrder.getId();
                    case "name" -> firstOrder.getName();
                    case "phone" -> firstOrder.getPhone();
                    case "gender" -> firstOrder.getGender();
                    case "datecomplete" -> firstOrder.getDatecomplete();
                };
                return ComparisonsKt.compareValues((Comparable) secondValue, (Comparable) firstValue);
            }
            // Any kind other than 0 to 3 orders MaterialButtons, and the key must then be the
            // MaterialButtonToggleGroup that holds them.
            default -> {
                var button1 = (MaterialButton) o1;
                var button2 = (MaterialButton) o2;
                // Boolean ordering puts false before true, so unchecked buttons come before
                // checked ones, and unpressed before pressed breaks ties.
                var compareChecked = Boolean.valueOf(button1.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
                if (compareChecked == 0) {
                    final var comparePressed = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (comparePressed == 0) {
                        // The last tie-breaker is each button's child index in the group. A button
                        // not in the group gets -1 from indexOfChild and sorts before all members.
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

    /**
     * Either the field-name String for order kinds or the toggle group for button ordering. Its
     * type must match kind, or compare throws on the cast.
     */
    public final Object key;
    /**
     * Selects the comparison mode and is fixed at construction.
     */
    public final int kind;
}
