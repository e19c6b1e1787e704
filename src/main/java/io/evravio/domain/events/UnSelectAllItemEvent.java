/*
 * Empty marker event that carries no data, only its type.
 */
package io.evravio.domain.events;

public class UnSelectAllItemEvent {
}
