/*
 * A Fragment subclass that adds nothing to the support Fragment.
 */
package com.dratavia.widgets;

import android.support.v4.app.Fragment;

public class PTFragment extends Fragment {

}
