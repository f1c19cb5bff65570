/*
 * Holds the views of one person row and toggles that person's selection when the row is tapped.
 */
package com.dratavia.happykids;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.pojo.Person;

class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    CheckBox checkBox;
    SimpleDraweeView iconView;
    Person person;
    TextView roleView;
    TextView titleView;
    final PersonListAdapter adapter;

    public PersonViewHolder(final PersonListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.user_title);
        this.roleView = (TextView) itemView.findViewById(R.id.user_role);
        this.iconView = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        // The whole row is clickable, not just the checkbox.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Toggles the checkbox first and then adds or removes the uid to match the new state. The
        // checkbox and selectedIds therefore stay in sync.
        this.checkBox.setChecked(!this.checkBox.isChecked());
        if (this.checkBox.isChecked()) {
            this.adapter.fragment.selectedIds.add(this.person.getUid());
        } else {
            this.adapter.fragment.selectedIds.remove(this.person.getUid());
        }
        // The invite button is enabled exactly when at least one person is selected. For example,
        // unchecking the last selected row disables it.
        this.adapter.fragment.inviteButton.setEnabled(!this.adapter.fragment.selectedIds.isEmpty());
    }
}
