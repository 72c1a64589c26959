/*
 * Generic list adapter that binds items of type T to reusable holders created by reflection.
 * getView inflates the layout only when no recycled row is given. It builds a holder through the
 * first declared constructor of holderClass, keeps it in the view's tag, and calls bind with the
 * position and item each time the row is shown. Created holders are also recorded in holders,
 * which is emptied whenever the item list is replaced.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class HolderListAdapter<T, H extends QuizUpBaseViewHolder> extends
        BaseActivityAdapter {
    public HolderListAdapter(Activity context, int layoutId,
            Class<H> holderClass) {
        super(context);
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    private final int layoutId;
    private final Class<H> holderClass;

    /**
     * Starts empty, so getCount is 0 before any items arrive.
     */
    private List<T> items = new ArrayList<T>();
    protected List<QuizUpBaseViewHolder<?>> holders = new ArrayList<QuizUpBaseViewHolder<?>>();
    private final Logger log = Logger.getLogger(HolderListAdapter.class);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    private Object extra;

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizUpBaseViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(layoutId,
                    parent, false);
            holder = createHolder();
            holder.setRootView(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so only bind runs again.
            holder = (QuizUpBaseViewHolder) view.getTag();
        }

        holder.bind(position, items.get(position));
        return view;
    }

    /**
     * Null arrays are ignored. This method does not call notifyDataSetChanged, so the list view is
     * not told about appended rows until something notifies it.
     */
    public void appendItems(T[] newItems) {
        if (newItems != null) {
            items.addAll(Arrays.asList(newItems));
        }
    }

    public List<T> getItems() {
        return items;
    }

    public Object getExtra() {
        return extra;
    }

    protected QuizUpBaseViewHolder<T> createHolder() {
        QuizUpBaseViewHolder holder = null;
        try {
            // Takes whichever constructor comes first in the declared array and passes this
            // adapter as its only argument, so each holder class needs such a constructor in that
            // slot. On any reflection failure the error is logged and null is returned.
            Constructor<?>[] classes = holderClass.getDeclaredConstructors();
            if (classes != null && classes.length > 0) {
                holder = (QuizUpBaseViewHolder) classes[0]
                        .newInstance(this);
                holders.add(holder);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            log.error("Failed to newInstance of LyViewHolder: " + e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log.error("Failed to newInstance of LyViewHolder: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            log.error("Failed to newInstance of LyViewHolder: " + e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            log.error("Failed to newInstance of LyViewHolder: " + e.getMessage());
        }
        return holder;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show up
     * here.
     */
    public void setItems(List<T> items) {
        holders.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, this reuses the existing list: it is cleared and refilled from the array. A
     * null array leaves items, holders and the view unchanged.
     */
    public void replaceItems(T[] newItems) {
        if (newItems != null) {
            holders.clear();
            this.items.clear();
            this.items.addAll(Arrays.asList(newItems));
            notifyDataSetChanged();
        }
    }
}
