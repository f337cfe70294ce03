/*
 * Base list adapter for screens that page their rows. It owns the row list and a footer flag,
 * picks the footer holder or the subclass's holder by view type, and counts the footer as one
 * extra position after the rows. Subclasses bind rows in onBindViewHolder and must skip the footer
 * holder.
 */
package com.welsavel.ahuijia.Base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsavel.ahuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with an optional "loading more" footer after the last row.
 * Subclasses make the row holder in intHolder and bind only their own holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context context;
    protected List<T> mList;
    private boolean hasFooter = false;

    public BaseRecyclerAdapter(Context context, List<T> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Called only for row view types; the footer holder is made here from a fixed layout.
     */
    protected abstract RecyclerView.ViewHolder intHolder(LayoutInflater mInflater, ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.base_recycler_footer_layout, parent, false));
        }
        return intHolder(inflater, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(): with 10 rows and a footer the count is 11 and
        // position 10 is the footer.
        return hasFooter && position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size() + (hasFooter ? 1 : 0);
    }

    public void addLoadMoreItem() {
        // Redraws only when the flag changes, so repeated calls cost nothing.
        if (!hasFooter) {
            hasFooter = true;
            notifyDataSetChanged();
        }
    }

    public void removeLoadMoreItem() {
        if (hasFooter) {
            hasFooter = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the given rows instead of the current ones. Callers ask the server for all rows up to
     * the new count each time (HomeFragment: 10, then 16, ...), so the reply replaces, not appends.
     */
    public void addLoadMore(List<T> list) {
        // The list is copied so that later changes to the caller's list do not reach the adapter
        // behind its back.
        mList = new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /** The rows only, without the footer. */
    public List<T> getmList() {
        return mList;
    }

    public void removeAllItem() {
        // Drops the footer too, so an empty list shows nothing.
        mList.clear();
        hasFooter = false;
        notifyDataSetChanged();
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
