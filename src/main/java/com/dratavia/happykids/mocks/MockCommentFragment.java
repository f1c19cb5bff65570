/*
 * Shows comments in a ListView split into sections keyed by comment type, using a
 * SectionArrayAdapter subclass. onCreateView inflates the layout once, then initView attaches a
 * CommentsAdapter that is handed mSectionsMap, and loadComments follows. The adapter makes a
 * SectionViewHolder for each section header and an ItemViewHolder for each comment row. Headers
 * are labelled and given an icon from their Integer key, and rows are filled from Comment fields.
 * dumpCommentData logs the map and the adapter's count.
 */
package com.dratavia.happykids.mocks;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.widgets.SectionArrayAdapter;
import com.dratavia.widgets.PTLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MockCommentFragment extends Fragment {

    private static final String TAG = MockCommentFragment.class.getSimpleName();
    private View mParentView;
    private ListView mListView;
    /**
     * These two values are the section keys; bindSectionViewHolder matches on them to choose the
     * header label and icon.
     */
    private static final int COMMENT_TYPE_LATEST = 1;
    private static final int COMMENT_TYPE_HOTTEST = 2;

    private List<Comment> mLatestComments = new ArrayList<>();
    private List<Comment> mHottestComments = new ArrayList<>();

    /**
     * Insertion order is kept, so sections appear in the order their keys are put into this map.
     */
    private LinkedHashMap<Integer,List<Comment>> mSectionsMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so later onCreateView calls on the same instance reuse it
        // and skip initView and loadComments.
        if (mParentView == null) {
            mParentView= inflater.inflate(R.layout.mock_fragment_comment, null);
            initView();
            // Runs after initView, so the adapter already holds mSectionsMap by the time comments
            // are loaded.
            loadComments();
        }

        return mParentView;
    }

    private void loadComments() {
    }

    /**
     * Must be called after initView, because it reads mListView's adapter; before that mListView
     * is null.
     */
    private void dumpCommentData() {
        for (int key:mSectionsMap.keySet()){
            PTLog.d(TAG,"key "+ key + " with comments " + mSectionsMap.get(key));
        }

        PTLog.d(TAG,"adapter count : " + mListView.getAdapter().getCount() + " adapterview: " );
    }

    private void initView() {
        mListView = (ListView) mParentView.findViewById(android.R.id.list);
        // The adapter's constructor passes mSectionsMap to setDataMapWithList, so the list's
        // contents follow that map.
        mListView.setAdapter(new CommentsAdapter(getActivity(),R.layout.list_item_comment_section,R.layout.list_item_comment));
    }

    /**
     * Holds the views of one comment row, looked up once when the row view is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView user_icon;
        TextView user_title;
        TextView comment_like;
        TextView comment_date;
        TextView comment_title;
        TextView comment_content;

        public ItemViewHolder(View itemView) {
            super(itemView);

            user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
            user_title = (TextView) itemView.findViewById(R.id.user_title);
            comment_like = (TextView) itemView.findViewById(R.id.comment_like);
            comment_date = (TextView) itemView.findViewById(R.id.comment_date);
            comment_content = (TextView) itemView.findViewById(R.id.comment_content);
        }
    }

    /**
     * Holds the header TextView of one section.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView mCommentSection;

        public SectionViewHolder(View itemView) {
            super(itemView);
            mCommentSection = (TextView) itemView.findViewById(R.id.comment_section);
        }

    }

    class CommentsAdapter extends SectionArrayAdapter{

        public CommentsAdapter(Context context, int sectionLayoutResId, int itemLayoutResId) {
            super(context, sectionLayoutResId, itemLayoutResId);
            setDataMapWithList(mSectionsMap);
        }

        @Override
        protected Object getSectionFromItem(Object item) {
            return null;
        }

        @Override
        protected RecyclerView.ViewHolder createSectionViewHolder(View sectionView, Object section) {
            return new SectionViewHolder(sectionView);
        }

        @Override
        protected void bindSectionViewHolder(int sectionPosition, RecyclerView.ViewHolder sectionViewHolder, ViewGroup parent, Object section) {
            // The casts rely on createSectionViewHolder having built a SectionViewHolder and on
            // each section being an Integer key.
            SectionViewHolder sectionItem = (SectionViewHolder) sectionViewHolder;

            String commentType = null;
            int drawableId = 0;
            // Unboxing throws if the section is null; any key other than the two comment types
            // leaves the label null and drawableId 0.
            switch ((Integer)section){
                case COMMENT_TYPE_HOTTEST:
                    commentType = getString(R.string.comment_type_hottest);
                    drawableId = R.drawable.icon_comment_hottest;
                    break;
                case COMMENT_TYPE_LATEST:
                    commentType = getString(R.string.comment_type_latest);
                    drawableId = R.drawable.icon_comment_latest;
                    break;
            }

            sectionItem.mCommentSection.setText(commentType);
            // The icon is decoded from the drawable resource and set as the header's right-hand
            // drawable.
            UiHelper.setDrawableRight(sectionItem.mCommentSection, new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),drawableId)));

        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(int sectionPosition, View itemView, Object item) {
            return new ItemViewHolder(itemView);
        }

        @Override
        protected void bindItemViewHolder(int sectionPosition, int itemPosition, RecyclerView.ViewHolder itemViewHolder, ViewGroup parent, Object item) {
            ItemViewHolder commentItem = (ItemViewHolder) itemViewHolder;
            Comment comment = (Comment) item;

            // A null item leaves the row's text views as they were.
            if (comment != null){
                commentItem.user_title.setText(comment.getNickname());
                commentItem.comment_date.setText(comment.getAdd_time());
                commentItem.comment_content.setText(comment.getContent());
            }
        }
    }
}
