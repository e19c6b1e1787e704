/*
 * Error entry from an API response; toString joins code and message with a hyphen, for example
 * 404-Not found.
 */
package io.evravio.service.networking.entities;

public class ApiError {

    public String code;
    public String message;

    @Override
    public String toString() {
        return code + "-" + message;
    }
}
