/*
 * Two-way lookup between Priority values and the ints 0, 1 and 2, built once in the static
 * initializer. Both lookups throw rather than return null for an unmapped input.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Maps the known {@link Priority} values to fixed integer constants and back.
 */
public final class PriorityMapping {

	public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
	public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

	static {
		valueByPriority.put(Priority.DEFAULT, 0);
		valueByPriority.put(Priority.VERY_LOW, 1);
		valueByPriority.put(Priority.HIGHEST, 2);

		// populate priorityByValue
		for (Priority priority : valueByPriority.keySet()) {
			// The reverse table is filled from the forward map so the two stay consistent;
			// SparseArray.append still gives a correct array when HashMap order delivers keys out
			// of sequence.
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}

	@NonNull
	public static Priority fromValue(int value) {
		Priority priority = priorityByValue.get(value);

		if (priority == null) {
			throw new IllegalArgumentException(StringHelper.format(value, "Unknown Priority for value "));
		}

		return priority;
	}

	public static int toValue(@NonNull Priority priority) {
		Integer value = valueByPriority.get(priority);

		if (value == null) {
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}

		return value;
	}
}
