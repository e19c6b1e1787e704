package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A popup's list that takes the touches forwarded from the view that opened it: the row under the
 * pointer is pressed while the pointer moves and clicked when it is lifted.
 */
public class ForwardingListView extends ListView {

    private View pressedChild;

    public ForwardingListView(Context context) {
        super(context);
    }

    /**
     * Returns false when the gesture is cancelled or the pointer is gone, true otherwise.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(activePointerId);
        if (action == MotionEvent.ACTION_CANCEL || index < 0) {
            setPressedChild(null);
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (action == MotionEvent.ACTION_UP) {
            setPressedChild(null);
            if (child != null) {
                performItemClick(child, position, getItemIdAtPosition(position));
            }
        } else {
            setPressedChild(child);
        }
        return true;
    }

    private void setPressedChild(View child) {
        if (pressedChild != null && pressedChild != child) {
            pressedChild.setPressed(false);
        }
        pressedChild = child;
        if (child != null) {
            child.setPressed(true);
        }
    }
}
