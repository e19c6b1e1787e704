package io.evravio.domain;

/**
 * Outcome of a load that a view model posts to its screen: the status, and the data on success or
 * the error on failure.
 */
public class Result<T> {
    public final Status status;
    public final T data;
    public final Throwable error;

    private Result(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(Status.SUCCESS, data, null);
    }

    /**
     * Success with no data.
     */
    public static <T> Result<T> success() {
        return new Result<>(Status.SUCCESS, null, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(Status.ERROR, null, error);
    }
}
