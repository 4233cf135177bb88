/*
 * Holds a list of items and leaves row creation and binding to subclasses, while wiring a row
 * click listener once per holder. Callers fill it with addAll, clear or removeItem, and each of
 * these refreshes the whole list.
 */
package com.renvotor.armourgangdriver.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类只写 onCreateDefaultViewHolder 和 onBindDefaultViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Owned by the adapter; addAll copies elements into it, so later changes to the caller's list
     * are not seen.
     */
    private final List<T> mItems = new ArrayList<>();
    private onItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int loadType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and NO_POSITION, which a row being removed
                // or not yet laid out reports, is ignored. The id is RecyclerView.NO_ID unless a
                // subclass overrides getItemId.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addAll(List<T> items) {
        if (items == null) return;
        // Appends rather than replaces, so call clear first to reload; a null list is ignored.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void removeItem(T item) {
        // Removes the first element equal to item, if any, and refreshes the list even when
        // nothing was removed.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, long id);
    }
}
