/*
 * Contract for placing a view into a ViewGroup and setting an integer visibility.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public interface OverlayHost {

  void attachToGroup(ViewGroup viewGroup, View view);

  void setVisibility(int i);
}
