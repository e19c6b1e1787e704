/*
 * Result states for an operation, including LOAD_MORE besides success, error and loading.
 */
package io.evravio.domain;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    LOAD_MORE
}
