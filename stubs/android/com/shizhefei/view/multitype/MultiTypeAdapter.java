/*
 * Stand-in for MultiTypeView (com.shizhefei.view.multitype): a RecyclerView adapter whose rows are
 * the items of the list; FragmentData items are shown as their fragments through the
 * ItemBinderFactory.
 */
package com.shizhefei.view.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.provider.FragmentData;

import java.util.List;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data;
    private final ItemBinderFactory factory;

    public MultiTypeAdapter(List<T> data, ItemBinderFactory factory) {
        this.data = data;
        this.factory = factory;
    }

    private FragmentData item(int position) {
        T item = data.get(position);
        if (!(item instanceof FragmentData)) throw new IllegalArgumentException("no item binder for " + item);
        return (FragmentData) item;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** One view type per row, so every row keeps its own container. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(factory.containerFor(parent, item(viewType))) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        factory.attach(holder.itemView, item(position));
    }
}
