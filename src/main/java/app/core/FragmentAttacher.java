/*
 * Declares one operation that attaches a fragment through a given FragmentManager.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentAttacher
{
   void attach(FragmentManager fragmentManager, Fragment fragment);
}
