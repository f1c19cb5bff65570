/*
 * Checks base widgets built in code: TabBar selection and its listener, NotificationBadge drawing
 * and width for several counts, and the footer row that LoadMoreListAdapter adds to a PTListView.
 * Native graphics mode makes drawing onto a Bitmap produce real pixels, which the badge test
 * counts. The shared activity serves as a Context and, for the footer test, as the window that
 * hosts the list.
 */
package com.dratavia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.happykids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The base UI kit's rules: tab selection, the notification badge, the list footer's states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tabBarSelectsTheClickedItemOnceAndTellsTheListener() {
        TabBar bar = new TabBar(activity);
        TabItem home = new TabItem(activity), me = new TabItem(activity);
        bar.addView(home);
        bar.addView(me);
        // Called by hand because the bar is not inflated from XML; the tabs are added before the
        // call.
        bar.onFinishInflate();
        List<TabItem> told = new ArrayList<>();
        bar.setTabItemSelectedListener(told::add);

        // The second click on me does not reach the listener, so a click on the selected tab is
        // ignored and the listener sees [me, home].
        me.performClick();
        me.performClick();
        home.performClick();

        assertEquals(List.of(me, home), told);
        assertSame(home, bar.getSelectedItem());
    }

    @Test
    public void badgeShowsNothingAtZeroADotAtMinusOneAndCapsAt99() {
        NotificationBadge badge = new NotificationBadge(activity);
        // A new badge draws no pixels.
        assertEquals(0, pixelsDrawn(badge));
        badge.setCount(-1);
        // With -1 the badge becomes a square dot.
        assertEquals(badge.getIntrinsicHeight(), badge.getIntrinsicWidth());
        assertTrue(pixelsDrawn(badge) > 0);
        badge.setCount(5);
        // Widths for 5 and for 100 must differ, while 100 and 1000 share one width, so counts
        // above 99 are drawn at a single capped width.
        int one = badge.getIntrinsicWidth();
        badge.setCount(100);
        int capped = badge.getIntrinsicWidth();
        badge.setCount(1000);
        assertEquals(capped, badge.getIntrinsicWidth());
        assertNotEquals(one, capped);
        // Built with this constructor and no count set, the badge still draws pixels.
        NotificationBadge dot = new NotificationBadge(activity, true, 4);
        assertTrue(pixelsDrawn(dot) > 0);
    }

    @Test
    public void footerShowsLoadMoreWhileLoadingAndTheEndTextWithNoMoreData() {
        PTListView list = new PTListView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        Rows adapter = new Rows(list, 3);
        list.setAdapter(adapter);
        // startLoading adds the footer item, so 3 rows give 4 items.
        adapter.startLoading();
        assertEquals(4, adapter.getItemCount());
        assertEquals("加载更多", footerText(list));

        // Setting no-more-data replaces the footer's loading text with the end text.
        adapter.setNoMoreData(true);
        assertEquals("哎呀，你已经到达底部啦！", footerText(list));
    }

    /**
     * Measures and lays out at 480x800 by hand so the RecyclerView binds its visible rows;
     * findViewByPosition needs that layout, and the footer is the last adapter position.
     */
    private static String footerText(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) footer.findViewById(R.id.footer_text)).getText().toString();
    }

    /**
     * Counts non-transparent pixels in a 64x64 bitmap. The bounds are at least 1x1 so a zero-size
     * badge still gets a valid rect, and anything drawn beyond 64 px falls outside the count.
     */
    private static int pixelsDrawn(NotificationBadge badge) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        badge.setBounds(0, 0, Math.max(1, badge.getIntrinsicWidth()), Math.max(1, badge.getIntrinsicHeight()));
        badge.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                if (bitmap.getPixel(x, y) != 0) drawn++;
            }
        }
        return drawn;
    }

    /**
     * An adapter with no header and a fixed number of text rows; onLoadMore does nothing, so the
     * footer changes state only through startLoading and setNoMoreData.
     */
    static class Rows extends LoadMoreListAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
        final int rows;

        Rows(PTListView list, int rows) {
            super(list);
            this.rows = rows;
        }

        @Override public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) { return null; }
        @Override public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) { }
        @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }
        @Override public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }
        @Override public int getHeaderCount() { return 0; }
        @Override public int getDataCount() { return rows; }
        @Override public void onLoadMore() { }
    }
}
