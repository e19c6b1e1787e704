package app.core;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil.ItemCallback under the name the models use.
 */
public abstract class DiffCallback<T> extends DiffUtil.ItemCallback<T> {
}
