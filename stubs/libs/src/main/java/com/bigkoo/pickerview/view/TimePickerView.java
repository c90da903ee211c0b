// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView: one wheel for each
// field the type array turns on (year, month, day, hour, minute, second), kept inside the range
// date; the confirmed date goes to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels here are platform NumberPickers that never wrap around, whatever cyclic setting the
 * options hold. The library, by contrast, can make the time wheels cyclic.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] ID_NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** Current value of each field, months counted from 0 as Calendar does. */
    private final int[] values = new int[FIELDS.length];
    /** Smallest value each wheel shows at present. */
    private final int[] mins = new int[FIELDS.length];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        Calendar end = pickerOptions.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (start.after(end)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        startDate = start;
        endDate = end;

        ViewGroup row = addDefaultPanel();
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            wheels[i] = addWheel(row);
            nameView(wheels[i], ID_NAMES[i]);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[column] = mins[column] + newVal;
                refreshWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
        setDate(pickerOptions.date);
    }

    /** Selects the given date (now when null), moved into the range if it lies outside. */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = c.get(FIELDS[i]);
        }
        refreshWheels();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    /**
     * Works out each wheel's range from the fields before it: a field is bounded by the range
     * date only while every field before it sits on that bound.
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            switch (field) {
                case Calendar.YEAR:
                    min = startDate.get(Calendar.YEAR);
                    max = endDate.get(Calendar.YEAR);
                    break;
                case Calendar.MONTH:
                    min = 0;
                    max = 11;
                    break;
                case Calendar.DAY_OF_MONTH:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1], 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, startDate.get(field));
            }
            if (atEnd) {
                max = Math.min(max, endDate.get(field));
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == startDate.get(field);
            atEnd = atEnd && values[i] == endDate.get(field);
            mins[i] = min;

            // A null label shows no unit in this stub. The library falls back to its own unit
            // strings for year, month, day, hour, minute and second.
            String label = mPickerOptions.timeLabels[i] == null ? "" : mPickerOptions.timeLabels[i];
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                texts[v - min] = (field == Calendar.MONTH ? v + 1 : v) + label;
            }
            setWheelItems(wheels[i], texts, values[i] - min, false);
        }
    }
}
