package app.core;

import java.util.Collections;
import java.util.Set;

/**
 * Helper class for Set
 */

public class Sets {
	/**
	 * Helper method to create a singleton set for [element].
	 */
	public static final <T> Set<T> singleton(T t) {
		Set<T> set = Collections.singleton(t);
		// The returned set is immutable, so add or remove throws.
		NullChecks.checkExpression(set, "java.util.Collections.singleton(element)");
		return set;
	}
}
