/*
 * Date picker for the birthday row that writes the chosen date into KidsInfoFragment2, and rejects
 * years before 1980 with a tips dialog.
 */
package com.dratavia.happykids.me;

import android.text.format.Time;
import android.widget.DatePicker;

public class BirthdayPicker extends DatePickerFragment {
    final KidsInfoFragment2 owner;
    private int dateSetCount = 0;
    BirthdayPicker(KidsInfoFragment2 owner, Long birthdayMillis){
        super(birthdayMillis);
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the first onDateSet call on a picker instance is handled; dateSetCount then stays
        // above zero and later calls are ignored.
        if (dateSetCount == 0) {
            Time time = new Time();
            // Time.set takes day, month, year in that order; monthOfYear is zero-based, which is
            // why 1 is added for the label below.
            time.set(dayOfMonth, monthOfYear, year);

            Time nowTime = new Time();
            nowTime.setToNow();
            if (time.year < 1980) {
                owner.tipsDialog = new TipsDialogFragment();
                owner.tipsDialog.setTitle3("错误");
                owner.tipsDialog.setMessage3("亲，您的宝宝年龄太大了");
                owner.tipsDialog.show(getActivity().getSupportFragmentManager(), "tips");
            } else {
                // Kept in milliseconds here; onRightAction divides it by 1000 before sending it to
                // the server.
                owner.birthdayMillis = time.toMillis(false);
                owner.birthdayText.setText(year + "/"+(monthOfYear + 1)+"/"+dayOfMonth);
            }
            dateSetCount++;
        }
    }
}
