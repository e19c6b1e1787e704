package app.core;

/**
 * Date formatting under the name its callers use; see DateUtils.
 */
public final class DateHelper extends DateUtils {
    private DateHelper() {
    }
}
