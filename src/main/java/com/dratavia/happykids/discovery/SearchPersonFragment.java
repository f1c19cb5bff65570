/*
 * Hosts the user search screen: a keyword box, a search button and a result list backed by
 * PersonListAdapter. onViewCreated prepares the loading view's empty message and hides that view,
 * attaches the adapter and wires the button to SearchClickListener. The package-private fields are
 * read by the adapter, the view holders and the search callbacks, so they are all set here before
 * any search can run.
 */
package com.dratavia.happykids.discovery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.widgets.PTListView;

public class SearchPersonFragment extends BaseFragment {

    EditText keywordInput;
    private TextView searchButton;
    PTListView resultList;
    PersonListAdapter resultAdapter;

    InputMethodManager inputMethodManager;

    @Override
    public int getInitLayoutId() {
        return R.layout.layout_search_person;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Kept for PersonListAdapter, which hides the keyboard before follow actions.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        ImageView emptyImage = (ImageView) getLoadingView().findViewById(R.id.empty_image);
        emptyImage.setImageResource(R.drawable.img_warning);

        TextView emptyMessage = (TextView) getLoadingView().findViewById(R.id.text_empty_msg);
        emptyMessage.setText("没有搜到相关用户");

        // The loading view stays hidden until a search sets its state.
        getLoadingView().setVisibility(View.GONE);


        resultList = (PTListView) view.findViewById(R.id.search_list);
        resultAdapter = new PersonListAdapter(this, resultList);
        resultList.setAdapter(resultAdapter);

        // Assigned before the search button gets its listener, so no search result can be bound
        // before this field is set.
        keywordInput = (EditText) view.findViewById(R.id.et_search_key);
        keywordInput.setHint("搜索用户昵称");
        searchButton = (TextView) view.findViewById(R.id.et_search);
        searchButton.setOnClickListener(new SearchClickListener(this));

    }

}
