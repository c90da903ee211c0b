// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView: up to three
// linked wheels (the second and third lists depend on the row chosen before them); the confirmed
// indexes go to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Keeps the three current indexes in option1 to option3 and clamps them to the lists on every
 * refresh. The lists are laid into three platform NumberPickers, so the library's own wheel views
 * and their styling options take no part.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        option1 = pickerOptions.option1;
        option2 = pickerOptions.option2;
        option3 = pickerOptions.option3;
        ViewGroup row;
        if (pickerOptions.customListener == null) {
            row = addDefaultPanel();
        } else {
            View custom = android.view.LayoutInflater.from(context)
                    .inflate(pickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            // The custom layout names its wheel row "optionspicker", as the library's layouts do;
            // without one the wheels go at the end of the layout.
            int rowId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View found = rowId != 0 ? custom.findViewById(rowId) : null;
            if (found instanceof ViewGroup) {
                row = (ViewGroup) found;
            } else if (custom instanceof ViewGroup) {
                LinearLayout added = new LinearLayout(context);
                added.setOrientation(LinearLayout.HORIZONTAL);
                ((ViewGroup) custom).addView(added, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row = added;
            } else {
                row = addDefaultPanel();
            }
            pickerOptions.customListener.customLayout(custom);
        }
        // The library looks up wheels already placed in a custom layout. This stub instead always
        // creates its three wheels and adds them to the row chosen above.
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);
        nameView(wheel1, "options1");
        nameView(wheel2, "options2");
        nameView(wheel3, "options3");
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            if (mPickerOptions.isRestoreItem) {
                option2 = 0;
                option3 = 0;
            }
            refreshWheels();
            notifyChanged();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option2 = newVal;
            if (mPickerOptions.isRestoreItem) {
                option3 = 0;
            }
            refreshWheels();
            notifyChanged();
        });
        wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option3 = newVal;
            notifyChanged();
        });
        refreshWheels();
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        // a new list opens on the selection asked for (builder or setSelectOptions)
        option1 = mPickerOptions.option1;
        option2 = mPickerOptions.option2;
        option3 = mPickerOptions.option3;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refreshWheels();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    /** Lays the lists into the wheels for the current indexes; lists that depend on them follow. */
    private void refreshWheels() {
        option1 = clamp(option1, items1);
        fill(wheel1, items1, option1, mPickerOptions.label1, true);

        List<? extends T> list2 = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        option2 = clamp(option2, list2);
        fill(wheel2, list2, option2, mPickerOptions.label2, items2 != null);

        List<? extends T> list3 = null;
        if (items3 != null && option1 < items3.size() && items3.get(option1) != null
                && option2 < items3.get(option1).size()) {
            list3 = items3.get(option1).get(option2);
        }
        option3 = clamp(option3, list3);
        fill(wheel3, list3, option3, mPickerOptions.label3, items3 != null);
    }

    private void fill(NumberPicker wheel, List<? extends T> items, int index, String label, boolean shown) {
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = (item == null ? "" : item.toString()) + (label == null ? "" : label);
        }
        setWheelItems(wheel, texts, index, mPickerOptions.cyclic);
    }

    private static int clamp(int index, List<?> items) {
        if (items == null || items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, option3);
        }
    }

    /** Used by the old-API OptionsPickerView. */
    protected void setCyclicInternal(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        refreshWheels();
    }
}
