/*
 * Menu entry that pairs an int icon with a display name.
 */
package io.evravio.domain.models;

public class NavMenu {
    public NavMenu(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
    public String  name;
    public int icon;
}
