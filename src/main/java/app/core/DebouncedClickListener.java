package app.core;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener. The bindings override one of three names: doClick,
 * handleClick or onDebouncedClick; each hands on to the next.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {

    @Override public void doClick(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
        onDebouncedClick(v);
    }

    public void onDebouncedClick(View v) {
    }
}
