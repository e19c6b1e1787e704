/*
 * Online flag and timestamp, defaulting to offline and zero.
 */
package io.evravio.modules;

public class Status {
    public boolean isOnline = false;
    public long timestamp = 0;
}
