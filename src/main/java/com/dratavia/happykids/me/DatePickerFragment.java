/*
 * Opens a date picker starting on the day of the millisecond timestamp given to the constructor;
 * subclasses implement onDateSet to receive the chosen date.
 */
package com.dratavia.happykids.me;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.Time;

public abstract class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    Long date;

    public DatePickerFragment(Long time) {
        super();
        date = time;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Time splits the milliseconds into local year, zero-based month and day of month, the
        // form DatePickerDialog takes.
        Time time = new Time();
        time.set(date.longValue());

        return new DatePickerDialog(getActivity(), this, time.year,
                time.month, time.monthDay);
    }

}
