package com.cyrevo.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevo.app.R;

import java.util.List;

/**
 * Rows of a popup menu (ListPopupWindow) or a plain list: one line of text per item. The caller's
 * click listener gets the row position, which indexes the same list.
 */
public class PopUpAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public PopUpAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no view is recycled; the layout's root must be a TextView for the
            // cast below.
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_item, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
