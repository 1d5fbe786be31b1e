package com.privivio.beast.ui.components;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the items; setting new data redraws the list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The copy keeps later changes to the caller's list out of the adapter until setData is
        // called again.
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 until getCount().
        return data.get(position);
    }
}
