package app.core;

import java.util.Iterator;
import java.util.List;

/**
 * Stands for null: it reads as "null", false and 0.0, and calling any function on it throws.
 */
public final class UndefinedValue implements InterpreterValue {

	@Override
	public String asString() {
		return "null";
	}

	@Override
	public Boolean asBoolean() {
		return false;
	}

	@Override
	public Double asDouble() {
		return 0.0;
	}

	@Override
	public Iterator<InterpreterValue> iterator() {
		return null;
	}

	@Override
	public InterpreterValue getDefault() {
		return InterpreterValue.NULL_VALUE;
	}

	@Override
	public InterpreterValue callFunction(String str, ExecutionScope scope, List<InterpreterValue> list) {
		throw new IllegalStateException(String.format("null has no function %s", str));
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof UndefinedValue;
	}

	@Override
	public int hashCode() {
		// All instances are equal, so a constant hash keeps equals and hashCode consistent.
		return 1;
	}
}
