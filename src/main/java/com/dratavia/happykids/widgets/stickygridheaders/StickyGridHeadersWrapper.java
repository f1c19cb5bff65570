/*
 * Flattens the adapter into a list of cells that the grid reads through getCount, getView and the
 * type methods. build runs on creation, whenever the adapter reports a change, and whenever
 * setColumns sees a new column count from the grid's measure pass. The observer is registered in
 * the constructor and removed only by release, which the grid calls before dropping a wrapper.
 * Filler heights rely on the grid requesting each row's cells in order, because getView records
 * the last view it returned.
 */
package com.dratavia.happykids.widgets.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The grid's view of a StickyGridHeadersSimpleAdapter: before each group a header cell followed
 * by empty cells to the end of its row, and after each group empty cells that fill its last row.
 */
class StickyGridHeadersWrapper extends BaseAdapter {

    /**
     * Kinds stored in the first slot of each cell.
     */
    private static final int ITEM = 0, HEADER = 1, FILLER = 2;

    private final StickyGridHeadersGridView gridView;
    private final StickyGridHeadersSimpleAdapter adapter;
    /**
     * Rebuilds before notifying, so the grid already sees the new cell count when it asks.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            build();
            notifyDataSetInvalidated();
        }
    };
    /** kind of each cell, and the adapter position it stands for */
    private final ArrayList<int[]> cells = new ArrayList<>();
    /**
     * Stays 1 until the grid measures; with one column, build adds no filler cells.
     */
    private int columns = 1;
    /** the view handed out last; a filler takes the height of the cell before it in its row */
    private View lastView;

    StickyGridHeadersWrapper(StickyGridHeadersGridView gridView, StickyGridHeadersSimpleAdapter adapter) {
        this.gridView = gridView;
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        build();
    }

    void release() {
        adapter.unregisterDataSetObserver(observer);
    }

    void setColumns(int columns) {
        // Counts below 1 are clamped, so the modulo in build never divides by zero.
        columns = Math.max(1, columns);
        // Rebuilds only on a real change, since the grid calls this on every measure.
        if (columns != this.columns) {
            this.columns = columns;
            build();
            notifyDataSetChanged();
        }
    }

    private void build() {
        cells.clear();
        int column = 0;
        // The initial value does not matter, because the i == 0 test always opens the first group.
        long headerId = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            long id = adapter.getHeaderId(i);
            // Worked example with 2 columns and header ids A, A, A, B: HEADER0, FILLER0, ITEM0,
            // ITEM1, ITEM2, FILLER2, HEADER3, FILLER3, ITEM3.
            if (i == 0 || id != headerId) {
                if (i > 0) {
                    // Pads the previous group's last row to a whole row, using the item count in
                    // column. Padding is added only when a following group starts.
                    for (; column % columns != 0; column++) {
                        // These fillers point at the previous group's last item, so getGroupItem
                        // maps them to that group's header.
                        cells.add(new int[]{FILLER, i - 1});
                    }
                }
                cells.add(new int[]{HEADER, i});
                // Fills the rest of the header row so the group's items start in a new row.
                for (int c = 1; c < columns; c++) {
                    cells.add(new int[]{FILLER, i});
                }
                column = 0;
                headerId = id;
            }
            cells.add(new int[]{ITEM, i});
            column++;
        }
    }

    boolean isHeader(int cell) {
        // Out-of-range cells return false, since dispatchDraw probes first + i without bounds.
        return cell >= 0 && cell < cells.size() && cells.get(cell)[0] == HEADER;
    }

    /** the adapter position whose group the cell belongs to, or -1 */
    int getGroupItem(int cell) {
        return cell >= 0 && cell < cells.size() ? cells.get(cell)[1] : -1;
    }

    View getHeaderView(int position, View convertView, ViewGroup parent) {
        return adapter.getHeaderView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        int[] cell = cells.get(position);
        // Header and filler cells have no data item.
        return cell[0] == ITEM ? adapter.getItem(cell[1]) : null;
    }

    @Override
    public long getItemId(int position) {
        int[] cell = cells.get(position);
        return cell[0] == ITEM ? adapter.getItemId(cell[1]) : -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Header and filler cells are disabled per cell by isEnabled below.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] cell = cells.get(position);
        return cell[0] == ITEM && adapter.isEnabled(cell[1]);
    }

    @Override
    public int getViewTypeCount() {
        // Header and filler types take the two numbers right after the adapter's own types, so
        // recycled views never cross kinds.
        return adapter.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int[] cell = cells.get(position);
        switch (cell[0]) {
            case HEADER:
                return adapter.getViewTypeCount();
            case FILLER:
                return adapter.getViewTypeCount() + 1;
            default:
                return adapter.getItemViewType(cell[1]);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] cell = cells.get(position);
        View view;
        switch (cell[0]) {
            case HEADER: {
                HeaderCell header = convertView instanceof HeaderCell ? (HeaderCell) convertView
                        : new HeaderCell(parent.getContext());
                // The existing header child goes back to the adapter as its convertView, and is
                // replaced only if the adapter returns a different view.
                View old = header.getChildCount() > 0 ? header.getChildAt(0) : null;
                View v = adapter.getHeaderView(cell[1], old, header);
                if (v != old) {
                    header.removeAllViews();
                    header.addView(v);
                }
                view = header;
                break;
            }
            case FILLER: {
                FillerCell filler = convertView instanceof FillerCell ? (FillerCell) convertView
                        : new FillerCell(parent.getContext());
                // Takes the height of the view returned just before, which is the item, header or
                // filler to its left.
                filler.previous = lastView;
                view = filler;
                break;
            }
            default:
                view = adapter.getView(cell[1], convertView, parent);
        }
        lastView = view;
        return view;
    }

    /** Holds a header; it takes the grid's full width, over the empty cells of its row. */
    class HeaderCell extends FrameLayout {
        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 600-pixel row in 3 columns gives a 200-pixel cell, while the child is
            // measured at 600.
            int rowWidth = Math.max(width, gridView.getRowWidth());
            int height = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                child.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
            // Reports only the cell's own width, so the grid's columns are kept and the child
            // draws past the cell over the row's fillers; the grid disables child clipping.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // Lays the child at its full measured width, not the cell's width.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    /** An empty cell as tall as the cell before it in its row. */
    static class FillerCell extends View {
        View previous;

        FillerCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Zero height when no previous view has been set.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    previous == null ? 0 : previous.getMeasuredHeight());
        }
    }
}
