/*
 * onTouch drives a small state machine around the isForwarding flag. While not forwarding,
 * handleTouchTracking watches one gesture: on down it posts two delayed runnables, and forwarding
 * starts either when a move leaves the slop-padded view bounds or when the long-press runnable
 * fires. While forwarding, each event is mapped through screen coordinates into the popup's list.
 * Forwarding stops when the list declines an event or the gesture ends, and the popup is then
 * dismissed. Subclasses supply getPopup and canForwardTouch.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

// Forwards touches from a source view into a popup's list once a drag leaves the view
// or the long-press delay has passed.
public abstract class TouchForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
  /**
   * Set on ACTION_DOWN and reset to -1 on detach. An id with no pointer index gives -1, which
   * skips the move check.
   */
  public int activePointerId;
  public Runnable disallowInterceptRunnable;
  public boolean isForwarding;
  public Runnable longPressRunnable;
  /**
   * For example, with a 100 ms tap timeout and a 400 ms long-press timeout, this is 250 ms.
   */
  public final int longPressTimeout;
  public final View sourceView;
  public final float touchSlop;
  public final int tapTimeout;
  /**
   * Scratch buffer that both offset methods overwrite on every call.
   */
  public final int[] locationBuffer = new int[2];

  /**
   * Posted at tapTimeout after a down, so once a press is held, parents stop intercepting the
   * gesture. It does nothing if the view has no parent.
   */
  public class DisallowInterceptRunnable implements Runnable {
    @Override
    public void run() {
      ViewParent parent = TouchForwardingListener.this.sourceView.getParent();
      if (parent != null) {
        parent.requestDisallowInterceptTouchEvent(true);
      }
    }
  }

  /**
   * Fires after longPressTimeout and tries to switch into forwarding.
   */
  public class LongPressRunnable implements Runnable {
    @Override
    public void run() {
      TouchForwardingListener.this.sendCancelEvent();
    }
  }

  public TouchForwardingListener(View view) {
    this.sourceView = view;
    view.setLongClickable(true);
    // The attach listener lets onViewDetachedFromWindow reset the gesture state.
    view.addOnAttachStateChangeListener(this);
    this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    int tapTimeout = ViewConfiguration.getTapTimeout();
    this.tapTimeout = tapTimeout;
    // Halfway between the tap timeout and the long-press timeout.
    this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
  }

  /**
   * Coordinates are relative to the view, and the bounds grow by slop on every side. For example,
   * with width 100 and slop 8, x from -8 up to but not including 108 counts as inside.
   */
  public static boolean isPointInView(View view, float x, float y, float slop) {
    return x >= -slop && y >= -slop && x < view.getRight() - view.getLeft() + slop && y < view.getBottom() - view.getTop() + slop;
  }

  /**
   * Both runnables are created lazily on the first down, hence the null checks.
   */
  public final void cancelPendingRunnables() {
    Runnable runnable = this.longPressRunnable;
    if (runnable != null) {
      this.sourceView.removeCallbacks(runnable);
    }
    Runnable runnable2 = this.disallowInterceptRunnable;
    if (runnable2 != null) {
      this.sourceView.removeCallbacks(runnable2);
    }
  }

  public abstract boolean canForwardTouch();

  public abstract ShowablePopup getPopup();

  /**
   * Returns true on both paths, so "!dismissPopup()" in onTouch is always false and is evaluated
   * only to dismiss the popup.
   */
  public boolean dismissPopup() {
    ShowablePopup popup = getPopup();
    if (popup == null || !popup.isShowing()) {
      return true;
    }
    popup.dismiss();
    return true;
  }

  /**
   * It runs from a posted runnable outside onTouch, so it sets isForwarding itself.
   */
  public void sendCancelEvent() {
    cancelPendingRunnables();
    View view = this.sourceView;
    if (!view.isEnabled() || view.isLongClickable() || !canForwardTouch()) {
      return;
    }
    view.getParent().requestDisallowInterceptTouchEvent(true);
    long uptimeMillis = SystemClock.uptimeMillis();
    // Synthetic ACTION_CANCEL so the source view drops its own touch handling.
    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
    view.onTouchEvent(cancelEvent);
    cancelEvent.recycle();
    this.isForwarding = true;
  }

  /**
   * Forwards a copy of the event, leaving the original untouched. It reports true only while the
   * list handles events that are neither ACTION_UP (1) nor ACTION_CANCEL (3), so the gesture's
   * final event always ends forwarding.
   */
  public final boolean forwardTouchToPopup(MotionEvent motionEvent) {
    View view = this.sourceView;
    ShowablePopup popup = getPopup();
    boolean forwarding = false;
    if (popup != null && popup.isShowing()) {
      // The popup's list must be a ForwardingListView, or this cast throws.
      ForwardingListView listView = (ForwardingListView) popup.getListView();
      if (listView != null && listView.isShown()) {
        int pointerId = this.activePointerId;
        MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(motionEvent);
        // Translate from source-view coordinates to list-view coordinates via the screen.
        offsetToScreen(view, forwardedEvent);
        offsetFromScreen(listView, forwardedEvent);
        boolean handled = listView.onForwardedEvent(forwardedEvent, pointerId);
        forwardedEvent.recycle();
        int actionMasked = motionEvent.getActionMasked();
        if (handled && actionMasked != 1 && actionMasked != 3) {
          forwarding = true;
        }
      }
    }
    return forwarding;
  }

  /**
   * Returns true only for a move whose active pointer lies outside the slop-padded bounds.
   */
  public final boolean handleTouchTracking(MotionEvent motionEvent) {
    View view = this.sourceView;
    if (!view.isEnabled()) {
      return false;
    }
    int actionMasked = motionEvent.getActionMasked();
    if (actionMasked == 0) {
      this.activePointerId = motionEvent.getPointerId(0);
      if (this.disallowInterceptRunnable == null) {
        this.disallowInterceptRunnable = new DisallowInterceptRunnable();
      }
      // tapTimeout is shorter than longPressTimeout, so intercepting is disallowed before the
      // long-press check runs.
      view.postDelayed(this.disallowInterceptRunnable, this.tapTimeout);
      if (this.longPressRunnable == null) {
        this.longPressRunnable = new LongPressRunnable();
      }
      view.postDelayed(this.longPressRunnable, this.longPressTimeout);
      return false;
    }
    if (actionMasked == 1 || actionMasked == 3) {
      cancelPendingRunnables();
      return false;
    }
    // Actions other than down, up, cancel and move, such as a second pointer going down, are
    // ignored.
    if (actionMasked != 2) {
      return false;
    }
    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
    if (pointerIndex >= 0 && !isPointInView(view, motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex), this.touchSlop)) {
      cancelPendingRunnables();
      view.getParent().requestDisallowInterceptTouchEvent(true);
      return true;
    }
    return false;
  }

  /**
   * Together with offsetFromScreen this moves an event between two views' coordinates. For
   * example, a source at screen (10,50) and a list at (0,200) turn point (5,5) into (15,-145).
   */
  public final boolean offsetToScreen(View view, MotionEvent motionEvent) {
    int[] location = this.locationBuffer;
    view.getLocationOnScreen(location);
    motionEvent.offsetLocation(location[0], location[1]);
    return true;
  }

  public final boolean offsetFromScreen(View view, MotionEvent motionEvent) {
    int[] location = this.locationBuffer;
    view.getLocationOnScreen(location);
    motionEvent.offsetLocation(-location[0], -location[1]);
    return true;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    boolean wasForwarding = this.isForwarding;
    boolean forwarding;
    if (wasForwarding) {
      // When forwarding ends, the second operand runs and dismisses the popup.
      forwarding = forwardTouchToPopup(motionEvent) || !dismissPopup();
    } else {
      forwarding = handleTouchTracking(motionEvent) && canForwardTouch();
      if (forwarding) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // As in sendCancelEvent, a synthetic ACTION_CANCEL makes the source view drop its own
        // press handling.
        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
        this.sourceView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
      }
    }
    this.isForwarding = forwarding;
    // The event is consumed while forwarding and on the event that ends forwarding.
    return forwarding || wasForwarding;
  }

  @Override
  public void onViewAttachedToWindow(View view) {
  }

  /**
   * Clearing the flag and the pointer id means a view that is attached again starts from a fresh
   * gesture.
   */
  @Override
  public void onViewDetachedFromWindow(View view) {
    this.isForwarding = false;
    this.activePointerId = -1;
    Runnable runnable = this.disallowInterceptRunnable;
    if (runnable != null) {
      this.sourceView.removeCallbacks(runnable);
    }
  }
}
