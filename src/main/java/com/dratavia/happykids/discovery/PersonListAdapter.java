/*
 * Binds user search results to rows and handles taps on a row's avatar and follow button.
 * SearchPersonFragment passes results in through setPersons, and bindPersonItem fills a
 * PersonViewHolder, highlighting the current keyword and styling the button by the person's
 * contact value. One adapter instance is the click listener for every avatar and button and finds
 * the row's person through the view tag. A follow tap on contact "1" or "4" sends a follow request
 * directly; any other value opens an unfollow confirmation. The callbacks then update the person
 * and call notifyDataSetChanged.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class PersonListAdapter extends LoadMoreListAdapter implements View.OnClickListener {


    final SearchPersonFragment fragment;
    /**
     * Null until the first non-null setPersons call; getDataCount reports 0 while it is null.
     */
    private Person[] persons;


    public PersonListAdapter(SearchPersonFragment fragment, PTListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void bindPersonItem(PersonViewHolder holder, int position) {
        Person entry = persons[position];
        // The keyword is read from the input at bind time, so a later rebind highlights whatever
        // the box holds then.
        String keyword =fragment.keywordInput.getText().toString();
        // Both tags carry the person, so onClick, which is shared by all rows, can tell which one
        // was tapped.
        holder.avatar.setTag(entry);
        holder.actionButton.setTag(entry);

        if ("2".equals(entry.getRole()))
            holder.roleBadge.setVisibility(View.VISIBLE);
        else
            holder.roleBadge.setVisibility(View.GONE);

        // Without a portrait the image is cleared, so a recycled row does not keep the previous
        // avatar.
        if (entry.getPortrait() != null) {

            UiHelper.setImageUrl(holder.avatar, entry.getPortrait().getUrl());
        } else {
            holder.avatar.setImageURI(null);
        }


        // Highlight the search keyword inside the escaped nickname
        String nickname = TextUtils.htmlEncode(entry.getNickname());
        // Escaping both strings the same way keeps keywords with <, > or & matching. Example:
        // "a&b" becomes "a&amp;b" on both sides. replace is case-sensitive and marks every
        // occurrence.
        String encodedKeyword = TextUtils.htmlEncode(keyword);
        holder.nicknameView.setText(Html.fromHtml(nickname.replace(encodedKeyword,"<font color='#ff8236'>"+encodedKeyword+"</font>")));
        holder.noteView.setText(entry.getRolenote());
        holder.avatar.setOnClickListener(this);

        // The button is hidden on the signed-in user's own row.
        if (entry.getUid().equals(UserUtils.getUid())) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        // Contact values other than "1" to "4" leave the button's text, color and background as
        // the recycled view had them.
        if ("1".equals(entry.getContact()) || "4".equals(entry.getContact())) {
            holder.actionButton.setText("加关注");
            holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.home_tab_color));
            holder.actionButton.setBackgroundResource(R.drawable.focus_bg_hl);
        } else if ("2".equals(entry.getContact())) {
            holder.actionButton.setText("互相关注");
            holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.sub_text_color));
            holder.actionButton.setBackgroundResource(R.drawable.focus_bg_disable);
        } else if ("3".equals(entry.getContact())) {
            holder.actionButton.setText("已关注");
            holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.sub_text_color));
            holder.actionButton.setBackgroundResource(R.drawable.focus_bg_disable);
        }

        holder.actionButton.setOnClickListener(this);
    }

    public void setPersons(Person[] persons) {
        // A null array is ignored and the previous results stay.
        if (persons != null) {
            this.persons = persons;
            notifyDataSetChanged();
        }
    }

    public PersonViewHolder createItemViewHolder2(ViewGroup parent) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_search_person_listitem, parent, false);

        return new PersonViewHolder(fragment, view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createItemViewHolder2(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPersonItem((PersonViewHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        return persons == null ? 0 : persons.length;
    }

    /**
     * Results are not paged here: a load-more request does nothing.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        // The tag set in bindPersonItem gives the tapped row's person.
        Person entry = (Person) v.getTag();

        if (v.getId() == R.id.sv_user_icon) {
            Bundle bundle = new Bundle();
            bundle.putString("person", entry.getUid());
            FragmentContainerActivity.startFragment(fragment.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.btn_focus) {
            // The keyboard tied to the keyword field is hidden before either follow action.
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.keywordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if ("1".equals(entry.getContact()) || "4".equals(entry.getContact())) {
                UserApi.getInstance().follow(entry.getUid(), new FollowCallback(this, entry, v));
            } else {
                // Other contact values ask for confirmation first; the unfollow request is sent
                // only from the dialog's OK.
                new BottomDialog(fragment.getActivity(), fragment.getView(), new UnfollowDialogCallback2(this, entry, v)).show();
            }
        }
    }
}
