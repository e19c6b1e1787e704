package app.core;

/**
 * Date formatting under the name its callers use; see DateUtils.
 */
public final class DateFormatter extends DateUtils {
    private DateFormatter() {
    }
}
