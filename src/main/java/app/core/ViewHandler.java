/*
 * Declares a handler that acts on a focused view according to a Behavior, whose onRestore does
 * nothing by default, plus seven empty final subclasses.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public interface ViewHandler {

    boolean handleView(View focusedView, Behavior behavior);

    abstract class Behavior {

        public void onRestore(Bundle bundle) {
        }
    }

    final class ExpandedBehavior extends Behavior {

    }

    final class OverlayBehavior extends Behavior {

    }

    final class PinnedBehavior extends Behavior {

    }

    final class StackedBehavior extends Behavior {

    }

    final class CompactBehavior extends Behavior {

    }

    final class FullBehavior extends Behavior {

    }

    final class DefaultBehavior extends Behavior {

    }

}
