package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a data list. Either the subclass makes and binds its own rows, or it gives a
 * row layout and fills each row in convert.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * setData never leaves this null, but the three-argument constructor stores the caller's list
     * as given.
     */
    protected List<T> dataList = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;
    private int itemLayoutId;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        // The caller's list is shared, not copied, so its changes show in the adapter.
        this.dataList = list;
        this.itemLayoutId = itemLayoutId;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getData() {
        return dataList;
    }

    public void setData(List<T> list) {
        // A copy, so later changes to the caller's list do not reach the adapter. A null list
        // empties the adapter.
        dataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            // A null list adds nothing, but the list is still refreshed.
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the context-only constructor the layout id is 0, so such a subclass must make its
        // own rows.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by onCreateViewHolder here, or for subclasses of
        // RecyclerViewHolder.
        convert((RecyclerViewHolder) holder, position);
    }

    public void convert(RecyclerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
