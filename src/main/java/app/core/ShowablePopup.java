package app.core;

import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * AppCompat's ShowableListMenu (a popup showing a list) under the name TouchForwardingListener uses.
 */
public interface ShowablePopup extends ShowableListMenu {
}
