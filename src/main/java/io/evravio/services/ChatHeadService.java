/*
 * Shows a draggable bubble over other apps as a shortcut into the app. onCreate checks the
 * preference and the overlay permission, then adds a small window at the position saved in
 * preferences, with a touch listener attached. The listener either moves the window and saves the
 * new x and y on release, or treats a still touch as a tap that opens the splash screen.
 * onStartCommand and onDestroy keep the service in step with the window: without a window the
 * service stops, and destroying it removes the window.
 */
package io.evravio.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.ui.splash.SplashActivity;

import javax.inject.Inject;

import core.Injector;

/**
 * The one-click launch: a chat head floating over other apps. A tap opens the app; dragging moves
 * it, and the place is kept. It ends itself once the option is switched off.
 */
public class ChatHeadService extends Service {

    /**
     * How the chat head is started; the splash screen sets 0 before starting it.
     */
    public static int launchMode;

    @Inject
    public SharedPreferenceHelper sharedPreferenceHelper;

    public WindowManager windowManager;
    public View chatHead;

    public static void start(Context context) {
        context.startService(new Intent(context, ChatHeadService.class));
    }

    @Override
    public void onCreate() {
        // Injection has to come first, because canShow() reads sharedPreferenceHelper.
        Injector.inject(this);
        super.onCreate();
        if (!canShow()) {
            // Returns before windowManager and chatHead are set, so chatHead stays null.
            // onStartCommand then stops the service again, and onDestroy skips removeView.
            stopSelf();
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int size = getResources().getDimensionPixelSize(R.dimen.chat_head_size);
        // Android 8 and above require TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, x and y are offsets from the top-left corner, which is the frame
        // both the saved values and the drag arithmetic use.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = sharedPreferenceHelper.getX();
        params.y = sharedPreferenceHelper.getY();

        TextView head = new TextView(this);
        head.setBackgroundResource(R.drawable.chat_head_bubble);
        head.setGravity(Gravity.CENTER);
        head.setTextColor(getResources().getColor(R.color.chat_head_text));
        head.setText(R.string.chat_head_label);
        head.setOnTouchListener(new DragListener(params));
        chatHead = head;
        windowManager.addView(chatHead, params);
    }

    /**
     * Shown only while the option is on and, from Android 6, overlays are allowed.
     */
    private boolean canShow() {
        // The version test is evaluated first, so Settings.canDrawOverlays, added in Android 6, is
        // only called on versions that have it.
        return sharedPreferenceHelper.getOneClickLaunch()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns START_STICKY only while the bubble is shown and still allowed. Otherwise the
        // service stops and is not restarted by the system.
        if (chatHead == null || !canShow()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    /**
     * Opens the app, or ends the chat head if the option was switched off meanwhile.
     */
    public void onChatHeadClicked() {
        if (!sharedPreferenceHelper.getOneClickLaunch()) {
            stopSelf();
            return;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context, which has
        // no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (chatHead != null) {
            // chatHead is reset to null after removal, which keeps it consistent with the null
            // checks in onStartCommand.
            windowManager.removeView(chatHead);
            chatHead = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: returning null refuses binding.
        return null;
    }

    /**
     * Moves the chat head with the finger and stores where it is left; a touch that does not move
     * is a click.
     */
    private final class DragListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        /**
         * The touch slop is the system distance a finger may drift before the touch counts as a
         * drag rather than a tap.
         */
        private final int touchSlop = ViewConfiguration.get(ChatHeadService.this).getScaledTouchSlop();
        /**
         * startX/startY hold the window position and touchX/touchY the raw screen point at
         * ACTION_DOWN. Each move applies the total offset from these, rather than adding up
         * per-event deltas.
         */
        private int startX;
        private int startY;
        private float touchX;
        private float touchY;
        private boolean moved;

        DragListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - touchX);
                    int dy = (int) (event.getRawY() - touchY);
                    // Once moved is true, the slop test is skipped, so the head keeps following
                    // the finger even back inside the slop. Example with slop 8: a 5 px drift does
                    // nothing, while 12 px starts the drag and sets x to startX+12.
                    if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                        params.x = startX + dx;
                        params.y = startY + dy;
                        windowManager.updateViewLayout(view, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        // The position is saved only on release, not on every move.
                        sharedPreferenceHelper.putX(params.x);
                        sharedPreferenceHelper.putY(params.y);
                    } else {
                        onChatHeadClicked();
                    }
                    return true;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed. moved keeps its
                    // value until the next ACTION_DOWN resets it.
                    return false;
            }
        }
    }
}
