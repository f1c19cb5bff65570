/*
 * Receives the viewed user's profile, stores it on the fragment, builds the baby summary string
 * and then reloads discoveries. It is the link between onResume's user request and the discovery
 * list load.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.PersonListener;

class PersonLoadCallback implements PersonListener {
    final PersonalDiscoveryFragment fragment;

    PersonLoadCallback( PersonalDiscoveryFragment owner ) {
        fragment = owner;
    }

    @Override
    public void onPersonLoaded(Person ho) {

        fragment.person = ho;
        try{
            // baby_age is multiplied by 1000 before formatting. A parse failure or a null field
            // jumps to the catch. If the age fails, babyInfo keeps its earlier value; if a later
            // step fails, babyInfo is left partly built. Example: sex "1" and role 2 give the age,
            // then "boy", then "'s mother".
            String age = DateUtils.formatAge(Long.parseLong(ho.getBaby_age()) * 1000L);
            fragment.babyInfo = "";
            fragment.babyInfo += age;
            if ("1".equals(ho.getBaby_sex())) {
                fragment.babyInfo += "男孩";
            } else {
                fragment.babyInfo += "女孩";
            }
            switch (Integer.parseInt(ho.getParent_role()))
            {
                case 1:
                    fragment.babyInfo += "的其他";
                    break;
                case 2:
                    fragment.babyInfo += "的妈妈";
                    break;
                case 3:
                    fragment.babyInfo += "的爸爸";
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            //ignore
        }


        // A null person, which has also thrown above, gets loading state 4. Otherwise pending
        // requests are cancelled and loading restarts at the first visible position, so the
        // visible items are replaced in place.
        if (fragment.person != null) {
            fragment.discoveryApi.cancelRequests(fragment);
            fragment.discoveryList.getDiscoveryAdapter().resetLoadState();
            fragment.loadDiscoveries(fragment.discoveryList.getLayoutManager().findFirstVisibleItemPosition());
        } else {
            fragment.getLoadingView().setLoadingState(4);
        }

    }
}
