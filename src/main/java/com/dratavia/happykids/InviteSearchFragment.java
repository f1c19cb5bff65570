/*
 * Lets a user search for people, select them and send each one an invitation to a set. The set id
 * and type come from the activity's intent. onResume registers this fragment with InvitationApi
 * and runs a search. PersonsCallback fills persons, PersonListAdapter renders them, and
 * PersonViewHolder toggles entries in selectedIds. The invite button sends one invitation per
 * selected id. onInvitationResult counts the replies and finishes the activity when all of them
 * have arrived.
 */
package com.dratavia.happykids;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.InvitationApi;
import com.dratavia.happykids.ptapi.InvitationResultListener;
import com.dratavia.widgets.PTRecyclerView;
import com.dratavia.widgets.SimpleDividerDecoration;
import com.dratavia.widgets.ToastUtils;

import java.util.HashSet;
import java.util.Iterator;

public class InviteSearchFragment extends android.support.v4.app.Fragment implements View.OnClickListener, InvitationResultListener {
    private static final String TAG = InviteSearchFragment.class.getSimpleName();
    View inviteButton;
    /**
     * Holds the current search results. It is null until the first successful search, which the
     * adapter treats as an empty list.
     */
    Person[] persons;
    PTRecyclerView recyclerView;

    private com.android.volley.Request request;
    View rootView;
    private ImageView emptyImage;
    private String setId;
    private EditText searchEdit;
    private String type;

    private InvitationApi inviteService;

    /**
     * Ids that have already had an invitation reply. Because this is a set, a repeated reply for
     * the same id is counted once.
     */
    private HashSet<String> responseIds = new HashSet<>();

    /**
     * Uids the user has checked. It is cleared on every new search, and the invite button is
     * enabled only while it is non-empty.
     */
    HashSet<String> selectedIds = new HashSet<>();

    private View emptyView;
    private boolean hasError = false;

    private void bindViews() {
        this.rootView.findViewById(R.id.cancel).setOnClickListener(this);
        this.searchEdit = (EditText) this.rootView.findViewById(R.id.edit_key);
        this.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.inviteButton = this.rootView.findViewById(R.id.button_invite);
        // The button starts disabled because nothing is selected yet.
        this.inviteButton.setEnabled(false);
        this.inviteButton.setOnClickListener(this);
        this.emptyView = this.rootView.findViewById(R.id.empty);
        this.recyclerView.setEmptyView(this.emptyView);
        ((TextView) this.emptyView.findViewById(R.id.text_empty_msg)).setText(R.string.search_no_person);
    }

    /**
     * Starts a new search, dropping the previous selection so that no ids from old results are
     * invited.
     */
    final void searchPersons() {
        this.selectedIds.clear();
        this.inviteButton.setEnabled(false);
        if (this.request != null) {
            this.request.cancel();
        }
        this.inviteService.searchUsers(this.searchEdit.getText().toString(), new PersonsCallback(this));
    }

    @Override
    public void onInvitationResult(String personId, boolean success) {
        // Each failure shows a toast and sets hasError. This suppresses the success toast at the
        // end.
        if (!success) {
            this.hasError = true;

            ToastUtils.showToast(R.string.server_error_invite_failed);
        }
        this.responseIds.add(personId);
        // Finishes once the number of replies equals the number of selected ids. For example, with
        // 3 selected and 1 failing, one failure toast is shown and no success toast appears.
        if (this.responseIds.size() == this.selectedIds.size()) {
            if (!this.hasError) {
                ToastUtils.showToast(R.string.server_msg_invite_success);
            }
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.button_invite:
                // Sends one request per selected uid. Replies arrive one at a time through
                // onInvitationResult.
                Iterator<String> iterator = this.selectedIds.iterator();
                while (iterator.hasNext()) {
                    this.inviteService.sendInvitation(this.type, this.setId, iterator.next(), this);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads "setid" and "type" from the intent once. They are reused for every invitation
        // sent.
        this.setId = getActivity().getIntent().getStringExtra("setid");
        this.type = getActivity().getIntent().getStringExtra("type");
        this.inviteService = new InvitationApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the views only once. A later onCreateView returns the same rootView,
        // so listeners are not added twice.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_search, null);
            this.recyclerView = (PTRecyclerView) this.rootView.findViewById(android.R.id.list);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            this.recyclerView.addItemDecoration(new SimpleDividerDecoration(getActivity()));
            this.recyclerView.setAdapter(new PersonListAdapter(this));

            this.emptyImage = (ImageView) this.rootView.findViewById(R.id.empty_image);
            this.emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.img_missing));

            bindViews();
        }

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is registered in onResume and removed here, so invitation replies reach
        // this fragment only while it is resumed.
        this.inviteService.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.inviteService.addListener(this);
        // Each resume runs a fresh search with the current text, which also resets the selection.
        searchPersons();
    }
}
