/*
 * Fragment that inflates the list view mock layout and sets its PTListView to horizontal
 * orientation with a CategoryAdapter, giving a sideways row of ten category items.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTListView;

public class ListViewFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflate = inflater.inflate(R.layout.mock_fragment_listview, container, false);
        PTListView recyclerView = (PTListView) inflate.findViewById(R.id.view2);
        recyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(new CategoryAdapter(this));

        return inflate;
    }
}
