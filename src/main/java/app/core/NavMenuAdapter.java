/*
 * Binds NavMenu items to inflated rows, setting the icon and the name, and paints the row at
 * selectedPosition with the selection color. setSelectedPosition moves that mark and redraws the
 * list.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.evravio.R;
import io.evravio.domain.models.NavMenu;

/**
 * The side drawer's entries: an icon and a label per row, the last tapped row highlighted.
 */
public class NavMenuAdapter extends ArrayAdapter<NavMenu> {
    public final int layoutResourceId;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until one is
     * set.
     */
    public int selectedPosition = -1;

    public NavMenuAdapter(Context context, int layoutResourceId, NavMenu[] items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Without this call, rows already on screen would keep the old highlight until they were
        // rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        NavMenu item = getItem(position);
        ((ImageView) row.findViewById(R.id.img_menu_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.txt_menu_name)).setText(item.name);
        // The background is set in both cases because a recycled row may still carry another
        // position's highlight. With selectedPosition 2, only row 2 gets the color.
        row.setBackgroundColor(position == selectedPosition
                ? getContext().getResources().getColor(R.color.item_selected_color) : Color.TRANSPARENT);
        return row;
    }
}
