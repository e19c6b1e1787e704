package core;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * PagedListAdapter that can also show a plain list, with refresh(), which redraws every bound row.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends PagedListAdapter<T, VH> {

    /** The plain list shown, or null while a paging list (or nothing) is shown. */
    private List<T> items;

    protected BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Shows a list: a paging list goes to the pager, any other list is shown as it is. */
    public void submitList(List<T> list) {
        if (list instanceof PagedList) {
            items = null;
            submitList(((PagedList<T>) list).getList());
        } else {
            items = list;
            notifyDataSetChanged();
        }
    }

    @Override protected T getItem(int position) {
        return items != null ? items.get(position) : super.getItem(position);
    }

    @Override public int getItemCount() {
        return items != null ? items.size() : super.getItemCount();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
