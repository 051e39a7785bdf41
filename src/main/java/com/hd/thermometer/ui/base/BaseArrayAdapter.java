/*
 * Base ArrayAdapter that binds rows through a view-holder object. Subclasses supply a holder; the
 * adapter inflates the layout resource given to the constructor, attaches the holder as the row's
 * tag, and reuses it when Android passes back a recycled row. Drop-down rows use a separate holder
 * when a subclass provides one, otherwise they take the list-row path.
 */
package com.hd.thermometer.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    protected int resId;
    protected Context context;
    protected LayoutInflater mLayoutInflater;

    public BaseArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.resId = resource;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the XML root are not applied. The
            // holder is stored as the tag so recycled rows skip findViews.
            convertView = mLayoutInflater.inflate(resId, null);
            holder = getViewHolder();
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so setData has to overwrite everything it
        // shows.
        holder.setData(position);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Subclasses that don't override getDropDownViewHolder() get their list rows as drop-down
        // rows.
        if (getDropDownViewHolder() == null) {
            return getView(position, convertView, parent);
        }
        ViewHolderBase holder;
        if (convertView == null) {
            // Same layout resource as the list rows; only the holder differs.
            convertView = mLayoutInflater.inflate(resId, null);
            holder = getDropDownViewHolder();
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase) convertView.getTag();
        }
        holder.setData(position);
        return convertView;
    }

    /**
     * Null selects the list-row path. The method is also called again for every newly inflated
     * drop-down row, and each returned holder is bound to that row.
     */
    protected ViewHolderBase getDropDownViewHolder() {
        return null;
    }

    protected abstract ViewHolderBase getViewHolder();

    protected interface ViewHolderBase {
        void findViews(View convertView);

        void setData(int position);
    }

}
