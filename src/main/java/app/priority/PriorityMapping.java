/*
 * Converts transport Priority constants to integer codes and back, using a HashMap forward and a
 * SparseArray in reverse, both filled once when the class loads; unmapped input throws in either
 * direction.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {

  private static SparseArray<Priority> priorityByValue = new SparseArray<>();
  private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // The reverse table is built from the forward one so the two stay consistent.
    for (Priority priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    if (value == null)
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    return value;
  }

  /**
   * For example, 2 returns HIGHEST, while 7 throws.
   */
  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority == null)
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    return priority;
  }
}
