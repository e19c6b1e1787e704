package app.core;

import com.google.android.gms.common.api.Status;

public class StatusExceptionMapper implements ExceptionMapper {

    @Override
    public Exception toException(Status status) {
        // Conversion is fully delegated; this class adds no mapping of its own.
        return ApiExceptions.fromStatus(status);
    }
}
