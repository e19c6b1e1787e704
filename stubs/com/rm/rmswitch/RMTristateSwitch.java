// Stand-in for RMTristateSwitch of RMSwitch (com.rm:rmswitch), which no registry serves: a
// three-position switch (left 0, middle 1, right 2) that a tap moves one step on.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMTristateSwitch extends View {
    public static final int STATE_LEFT = 0;
    public static final int STATE_MIDDLE = 1;
    public static final int STATE_RIGHT = 2;
    /**
     * Knob colours are fixed per position and the constructor reads no custom attributes, unlike
     * the RMSwitch library, which styles the switch from XML attributes.
     */
    private static final int[] KNOB_COLORS = {Color.GRAY, Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0xF2, 0x4E, 0x5E)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RMTristateSwitchObserver> observers = new ArrayList<>();
    private int state = STATE_LEFT;

    public RMTristateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setState((state + 1) % 3);
            for (RMTristateSwitchObserver observer : observers) observer.onCheckStateChange(this, state);
        });
    }

    public int getState() {
        return state;
    }

    /** Sets the position without telling the observers. */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void addSwitchObserver(RMTristateSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, h / 4f, w, h * 3 / 4f, r / 2f, r / 2f, paint);
        paint.setColor(KNOB_COLORS[state]);
        canvas.drawCircle(r + (w - 2 * r) * state / 2f, r, r, paint);
    }

    public interface RMTristateSwitchObserver {
        void onCheckStateChange(RMTristateSwitch switchView, int state);
    }
}
