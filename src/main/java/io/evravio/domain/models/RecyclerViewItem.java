/*
 * Base list item whose canShowAppHeader starts out false.
 */
package io.evravio.domain.models;

public class RecyclerViewItem {
    public boolean canShowAppHeader = false;
}
