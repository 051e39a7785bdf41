/*
 * Base RecyclerView adapter that keeps a mutable item list and pairs each change to it with the
 * matching notify call. Subclasses supply the item layout and a BaseViewHolder. Binding casts each
 * holder and passes it the item at that position. The list passed in is held by reference, not
 * copied, so outside changes to it also need a notify call.
 */
package com.hd.thermometer.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mObjects;

    public Context context;

    public BaseRecyclerViewAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public void add(T object) {
        mObjects.add(object);
        // After adding, the new item sits at size minus one. For example, three items become four
        // and position 3 is announced.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<T> items) {
        // Captured before adding so the inserted range starts at the old end. Adding 2 items to 5
        // notifies positions 5 and 6.
        int addPosition = getItemCount();
        if (mObjects != null) {
            mObjects.addAll(items);
            notifyItemRangeInserted(addPosition, items.size());
        }
    }

    public void clear() {
        if (mObjects != null) {
            // The count is taken before clearing, since getItemCount would read 0 afterwards.
            int removeCount = getItemCount();
            mObjects.clear();
            notifyItemRangeRemoved(0, removeCount);
        }
    }

    /**
     * Replaces the reference instead of copying into it. Unlike swap, this works when the current
     * list is null, and RecyclerView redraws every row.
     */
    public void setList(List<T> list) {
        this.mObjects = list;
        this.notifyDataSetChanged();
    }

    public void swap(List<T> list) {
        if (mObjects != null) {
            mObjects.clear();
            mObjects.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves notifying to the caller. Rows on screen stay stale until some notify call runs.
     */
    public void swapWithoutNotifyDataSetChange(List<T> list) {
        if (mObjects != null) {
            mObjects.clear();
            mObjects.addAll(list);
        }
    }


 @Override
   public int getItemCount(){
        // A null list reads as zero items.
        return mObjects == null ? 0 : mObjects.size();
    }

    public T getItem(int position){
        return mObjects.get(position);
    }

    /**
     * Lazily creates an empty list so callers never get null. Edits made to the returned list
     * change the adapter's data directly.
     */
    public List<T> getItems() {
        if (mObjects == null) {
            mObjects = new ArrayList<>();
        }
        return mObjects;
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(T object) {
        // Position is looked up before removal because removing shifts later items down.
        int position = getPosition(object);
        mObjects.remove(object);
        notifyItemRemoved(position);
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        // Every position may hold a different item after sorting, so the whole range is reported
        // as changed rather than as moves.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return getViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.setData(mObjects.get(position));
    }

    protected abstract int getLayoutId();
    protected abstract BaseViewHolder getViewHolder(View itemView);

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T object);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
