// Stand-in for the old (3.x) Android-PickerView API com.bigkoo.pickerview.OptionsPickerView:
// built directly from a Context, configured through setters, shown over the activity.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public OptionsPickerView(Context context) {
        super(options(context));
    }

    private static PickerOptions options(Context context) {
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = context;
        return options;
    }

    /**
     * The second list always follows the first wheel's row here, whatever linkage says: the
     * caller indexes it as options2Items[options1][options2].
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        super.setPicker(options1Items, options2Items);
    }

    public void setCyclic(boolean cyclic) {
        setCyclicInternal(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        mPickerOptions.optionsSelectListener = optionsSelectListener;
    }
}
