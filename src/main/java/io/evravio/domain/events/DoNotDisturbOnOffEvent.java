/*
 * Event holding a boxed status, which stays null until it is set.
 */
package io.evravio.domain.events;

public class DoNotDisturbOnOffEvent {
    public Boolean status;
}
