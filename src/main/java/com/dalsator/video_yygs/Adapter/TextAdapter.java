/*
 * Backs a RecyclerView with plain, padded TextViews built in code, one per element of list;
 * subclasses decide each label and whether it is selected. Binding colours selected labels red and
 * the others dark grey, and forwards taps to the optional listener with the tapped position and
 * label.
 */
package com.dalsator.video_yygs.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsator.video_yygs.Interface.OnClickItemListener;

import java.util.List;

// A row of labels; the selected one is shown apart from the others.
public abstract class TextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Stored as given, so a caller that changes the list must notify the adapter itself.
     */
    public final List<T> list;
    public OnClickItemListener listener;

    public TextAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String title(T item);

    abstract boolean selected(T item);

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(context);
        v.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView v = (TextView) holder.itemView;
        T item = list.get(position);
        v.setText(title(item));
        v.setTextColor(selected(item) ? Color.RED : Color.DKGRAY);
        v.setOnClickListener(x -> {
            // getAdapterPosition is read at tap time, so the position stays right after rows move;
            // it is -1 when the holder is no longer bound.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition(), title(item));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
