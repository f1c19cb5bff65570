/*
 * Pairs a Person with a selected flag. The only constructor sets both, so there is no no-argument
 * form, and each can be changed later through its setter.
 */
package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * Because it is Serializable, serializing an instance also needs its Person to be serializable,
 * unless person is null.
 */
public class DiscoveryNotifyItem implements Serializable {

    private boolean selected;

    private Person person;

    public DiscoveryNotifyItem(final boolean selected, final Person person) {
        super();
        this.selected = selected;
        this.person = person;
    }

    public Person getPerson() {
        return this.person;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setPerson(final Person person) {
        this.person = person;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

}
