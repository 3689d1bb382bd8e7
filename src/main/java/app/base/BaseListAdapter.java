/*
 * Keeps a set of selected rows for an adapter, ordered by where each row stands in the list, and
 * sends every row click through a method that subclasses can override. The library's click goes to
 * setOnItemClick, which is redirected to onItemClick. onItemClick then calls the library's own
 * setOnItemClick to reach the listener. The selection set is shared state that subclasses and
 * callers change directly.
 */
package app.base;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * List adapter that keeps the selected items, ordered as they stand in the list.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Items compare by their index in getData() at the moment of comparison. For example, rows at
     * positions 5 and 2 iterate as 2 then 5. An item not in the list gets index -1 and counts as
     * equal to any other absent item, so the set keeps only one of them. The order holds only
     * while the list is not reordered during selection.
     */
    public final TreeSet<T> selected = new TreeSet<>(new Comparator<T>() {
        @Override
        public int compare(T o1, T o2) {
            return Integer.compare(getData().indexOf(o1), getData().indexOf(o2));
        }
    });

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the live set itself, so a change made by the caller is a change to the adapter's
     * selection.
     */
    public TreeSet<T> getSelectedItems() {
        return selected;
    }

    /**
     * Runs on a row click; subclasses override it and call super, which ends in the listener set
     * with setOnItemClickListener.
     */
    public void onItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }

    /**
     * The library's row click lands here and is forwarded to the overridable onItemClick.
     * onItemClick calls super.setOnItemClick and not this method, which keeps the call from
     * looping back here.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        onItemClick(v, position);
    }
}
