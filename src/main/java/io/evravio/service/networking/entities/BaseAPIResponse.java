package io.evravio.service.networking.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Base response that carries only an error list, which starts empty rather than null.
 */
public abstract class BaseAPIResponse<T> {
    public List<ApiError> errors = new ArrayList<>();
}
