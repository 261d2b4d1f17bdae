/*
 * Abstract RecyclerView adapter that places an optional header view before its data list and an
 * optional footer view after it. getItemCount and getItemViewType work out the header and footer
 * slots from which views are set. Header and footer rows wrap the stored views and get no binding.
 * Item rows are created and bound by the subclass, with positions shifted back by one when a
 * header exists. Grid layouts give header and footer the full width, and staggered layouts give it
 * to position 0.
 */
package com.selrovan.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意：当添加头部的时候，getDataPosition(RecyclerView.ViewHolder holder)回调到数据源时，position需要减去HeaderView的1
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View header;
    private View footer;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Replaced by setData and grown by addData; the row count and bound items come from this list.
     */
    protected ArrayList<T> data = new ArrayList<>();
    private OnItemClickListener<T> listener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public void setHeader(View header) {
        this.header = header;
        // The header becomes row 0, so the insertion is announced there.
        notifyItemInserted(0);
    }

    public void setFooter(View footer) {
        this.footer = footer;
        Logger.e("dev", "mFootView==" + footer);
        // getItemCount already includes the new footer, which is the last row.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getHeader() {
        return header;
    }

    public void setData(ArrayList<T> data) {
        // Stores the given list itself and sends no notification, so the caller has to refresh the
        // view.
        this.data = data;
    }

    public void addData(List<T> data) {
        // Appends to the current list, which after setData is the caller's own list, then redraws
        // everything.
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with a header, a footer and 3 items, the count is 5; row 0 is the header, row 4
        // is the footer, and rows 1 to 3 are items.
        if (header == null && footer == null) {
            return TYPE_ITEM;
        } else if (header != null && position == 0) {
            return TYPE_HEADER;
        } else if (footer != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored view itself rather than inflating a layout.
        if (header != null && viewType == TYPE_HEADER)
            return new HeaderFooterViewHolder(header);
        else if (footer != null && viewType == TYPE_FOOTER) {
            return new HeaderFooterViewHolder(footer);
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType); //创建Item视图，子类实现

    /**
     * 头部和底部不绑定数据，其余按数据位置绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.e("position==" + position);
        if (getItemViewType(position) == TYPE_HEADER) return;
        if (getItemViewType(position) == TYPE_FOOTER) return;
        // Example: with a header, layout position 3 maps to data index 2.
        final int dataPosition = getDataPosition(holder);
        final T item = data.get(dataPosition);
        bindItemViewHolder(holder, dataPosition, item);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataPosition, item);
                }
            });
        }
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition, T item);//绑定视图数据，子类实现

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only GridLayoutManager gets a span lookup; other managers keep their own spans.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In grids the header and the footer span the full width.
                    return getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Layout position 0 spans all columns in a staggered grid, whether or not a header is set.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    //有头部时回调到数据源position需要-1
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPosition = holder.getLayoutPosition();
        if (header != null) {
            dataPosition = dataPosition - 1;
        }
        return dataPosition;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for each of the header and footer that is set.
        if (header == null && footer == null) {
            return data.size();
        } else if (header != null && footer != null) {
            return data.size() + 2;
        }
        return data.size() + 1;
    }

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Indexes data directly, without the header offset, and returns null past the end.
     */
    public T getItem2(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }
}
