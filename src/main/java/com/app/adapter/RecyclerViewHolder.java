package com.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row whose views are looked up by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // Looked up on every call, not cached. The result is null when the row has no view with
        // that id.
        return itemView.findViewById(viewId);
    }
}
