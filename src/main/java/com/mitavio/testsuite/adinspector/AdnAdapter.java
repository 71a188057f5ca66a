/*
 * Turns ListItem rows into ad network cards. Each holder is inflated from adts_adn_item without
 * attaching it, since RecyclerView attaches rows itself, and binding hands the holder its item and
 * the click callback. The adapter keeps the caller's list itself, not a copy.
 */
package com.mitavio.testsuite.adinspector;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.testsuite.R;

import java.util.List;

public class AdnAdapter extends RecyclerView.Adapter<AdnViewHolder> {

    /** Implemented by the list's fragment; the holder opens the detail through it. */
    public interface OnItemClickListener {
    }

    public final List<ListItem> items;
    public final OnItemClickListener callback;

    public AdnAdapter(List<ListItem> items, OnItemClickListener callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public AdnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdnViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adts_adn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AdnViewHolder holder, int position) {
        // The first argument is 1 only at position 0, and the last flag is true only at the final
        // position. With a single item, both hold.
        holder.bind(position == 0 ? 1 : 0, items.get(position), callback,
                position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
