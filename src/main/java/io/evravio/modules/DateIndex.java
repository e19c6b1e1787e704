/*
 * Start and end index pair, both -1 until a caller assigns them.
 */
package io.evravio.modules;

public class DateIndex {

    public int startIndex = -1;
    public int endIndex = -1;
}
