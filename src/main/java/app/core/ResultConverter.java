package app.core;

/**
 * Turns a MutableResult into a ConvertedResult in one call.
 */
public interface ResultConverter {
  ConvertedResult convert(MutableResult mutableResult);
}
