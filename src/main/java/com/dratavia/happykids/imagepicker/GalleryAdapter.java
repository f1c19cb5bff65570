/*
 * Backs a photo grid in which position 0 is a camera tile and each later position shows one
 * PhotoItem from the local list, so every lookup subtracts one. Selection state lives on the items
 * themselves. toggleSelection flips an item's flag, stamps a rising counter into selectionOrder
 * and caps the selection at nine. getSelectedItems returns the picked items sorted by that order.
 * setSelectedPaths must be called before setItems for earlier picks to be restored.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the adapter's own copy of the photos, filled by setItems; each adapter position is one
     * higher than the index here.
     */
    private ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
    private boolean multiSelectMode;
    /**
     * Last value stamped into selectionOrder; it only ever rises, so later picks sort after
     * earlier ones.
     */
    private int selectionCounter = 0;
    private ArrayList<String> selectedPaths = null;
    private AsyncTask<Void, Integer, Void> loadTask;

    public GalleryAdapter (Context ctx) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = ctx;
    }

    // Position 0 is the camera button, so photos are shifted by one.
    public PhotoItem getItemAt (int position) {
        if (position == 0) {
            return null;
        }
        return items.get(position - 1);
    }

    /**
     * Does nothing while loadTask is null; cancel(true) also allows the running task's thread to
     * be interrupted.
     */
    public void cancelLoading () {
        if (loadTask != null)
            loadTask.cancel(true);
    }

    /**
     * Precondition: position is at least 1 and view is a row built by getView, since its
     * ViewHolder tag is read. Example: with nine items selected, tapping a tenth shows a toast and
     * returns before the badge is touched, so that item stays unselected.
     */
    public void toggleSelection (final View view, int position) {
        // The counter rises on every call, including deselects and refused picks; only selected
        // items are ever sorted, so gaps in the numbering are harmless.
        selectionCounter++;

        items.get(position - 1).selectionOrder = selectionCounter;

        if (items.get(position - 1).selected) {
            items.get(position - 1).selected = false;

        } else {
            if (getSelectedItems().size() >= 9) {
                ToastUtils.showToast("最多只能选9张");
                return;
            }
            items.get(position - 1).selected = true;

        }

        // Updates only the tapped row's badge rather than calling notifyDataSetChanged, so the
        // rest of the grid is not rebound.
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.selectedBadge.setSelected(items.get(position - 1).selected);
    }

    /**
     * These paths are read only inside setItems, so they take effect only if set before it.
     */
    public void setSelectedPaths (ArrayList<String> paths) {
        selectedPaths = paths;
    }

    public void setMultiSelect (boolean multi) {
        multiSelectMode = multi;
    }

    public ArrayList<PhotoItem> getSelectedItems () {

        // This local list shadows the field, which is why the loop reaches the field through
        // GalleryAdapter.this.
        final ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();

        for (int i = 0; i < GalleryAdapter.this.items.size(); i++) {
            if (GalleryAdapter.this.items.get(i).selected) {
                items.add(GalleryAdapter.this.items.get(i));
            }
        }

        // Return the selection in the order the items were picked.
        Collections.sort(items, new PhotoComparator(this));
        return items;
    }

    public void setItems (ArrayList<PhotoItem> items) {

        // Clears and refills its own list instead of keeping the caller's, so later changes to the
        // argument list do not reach the grid.
        this.items.clear();
        this.items.addAll(items);

        // Each matching item gets order i+1 from its place in selectedPaths. Example: three paths
        // give orders 1, 2 and 3, and the counter becomes 4, so the next pick is stamped 5 and
        // sorts after them.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            final int sizeMax = selectedPaths.size();
            for (PhotoItem photoItem : this.items)
                for (int i = 0; i < sizeMax; i++)
                    if (photoItem.path.equals(selectedPaths.get(i))) {
                        photoItem.selected = true;
                        photoItem.selectionOrder = i + 1;
                    }

            selectionCounter = selectedPaths.size() + 1;
        }

        this.notifyDataSetChanged();
    }

    public void clear () {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount () {
        // One extra slot for the camera tile, so an empty photo list still yields a count of 1.
        return (1 + items.size());
    }

    @Override
    public Object getItem (int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View v;

        // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {

            holder = (ViewHolder) convertView.getTag();

        } else {

            convertView = inflater.inflate(R.layout.gallery_item, null);
            holder = new ViewHolder();

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgQueue);
            holder.selectedBadge = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);

            // Badge visibility is set only when a row is first inflated, so a recycled row keeps
            // the mode it was built in.
            if (multiSelectMode)
                holder.selectedBadge.setVisibility(View.VISIBLE);
            else
                holder.selectedBadge.setVisibility(View.GONE);

            convertView.setTag(holder);
        }

        holder.thumbnail.setTag(position);

        if (position == 0) {

            // The camera tile is inflated fresh on each call and returned instead of the recycled
            // row.
            v = inflater.inflate(R.layout.camera_button, null);

        } else {

            // The path becomes a file URI; fit() waits until the thumbnail is measured and resizes
            // the image to its bounds, and centerCrop fills those bounds.
            Picasso.with(context).load("file://" + items.get(position - 1).path).centerCrop().fit().into(holder.thumbnail);

            if (multiSelectMode)
                holder.selectedBadge.setSelected(items.get(position - 1).selected);

            v = convertView;
        }

        return v;
    }

}
