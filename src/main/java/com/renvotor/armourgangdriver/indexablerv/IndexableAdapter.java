/*
 * Builds a RecyclerView list where entities are sorted by the uppercased first character of
 * getFieldIndexBy. Each group of entities is preceded by a title row holding that character.
 * setDatas flattens the sorted data into rows, which mixes String titles with T entities.
 * getItemViewType, onBindViewHolder and the click handler all read that same list, so an adapter
 * position maps straight to one row. Subclasses create and bind the holders for both kinds of row.
 */
package com.renvotor.armourgangdriver.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 带索引的列表：数据按索引排序，每组前加一行索引标题
 */
public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    //标题行为 String，内容行为 T
    private final List<Object> rows = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        // Sorts a copy so the caller's list keeps its order; Collections.sort is stable, so
        // entities with the same key keep their input order.
        List<T> sorted = new ArrayList<>(datas);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return index(a).compareTo(index(b));
            }
        });
        rows.clear();
        String last = null;
        for (T entity : sorted) {
            // last starts as null, so the first entity always gets a title. Example: keys "bob",
            // "Al", "bea" give B, A, B, which sort to the rows "A", Al, "B", bob, bea.
            if (!index(entity).equals(last)) {
                last = index(entity);
                rows.add(last);
            }
            rows.add(entity);
        }
        notifyDataSetChanged();
    }

    private static String index(IndexableEntity entity) {
        String index = entity.getFieldIndexBy();
        // A null or empty field maps to "#", which sorts before digits and letters. Otherwise only
        // the first character is kept and uppercased, so "apple" and "Avocado" share the title
        // "A".
        return index == null || index.isEmpty() ? "#" : index.substring(0, 1).toUpperCase();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.onItemContentClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Title holders get no click listener, so taps on titles are never reported.
        if (viewType == TYPE_TITLE) return onCreateTitleViewHolder(parent);
        final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // The position is read when the click happens, not when the holder is created,
                // because rows can change after setDatas. NO_POSITION means the holder is no
                // longer bound to a row.
                int position = holder.getAdapterPosition();
                if (onItemContentClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemContentClickListener.onItemClick(v, (T) rows.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            onBindTitleViewHolder(holder, (String) row);
        } else {
            onBindContentViewHolder(holder, (T) row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, T entity);
    }
}
