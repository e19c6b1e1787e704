package io.evravio.service.networking.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic response envelope: a typed data payload plus an error list that starts empty.
 */
public abstract class BaseTipsGoResponse<T> {
    public T data;
    public List<ApiError> errors = new ArrayList<>();
}
