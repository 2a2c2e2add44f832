/* Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.OptionsPickerView, not served by any
 * registry): a one-column option picker (a NumberPicker wheel) under the caller's custom layout,
 * or under a 取消/确定 bar; returnData() hands the chosen position to OnOptionsSelectListener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;
        private boolean outSideCancelable = true;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The caller's own top part; it goes above the wheel and is handed to customListener. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** The position selected when the list is set. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private final int option1;

    private OptionsPickerView(Builder builder) {
        super(builder.context, null, builder.isDialog, builder.outSideCancelable, 0x60000000);
        listener = builder.listener;
        option1 = builder.option1;
        addHeader(builder.layoutRes, builder.customListener);
        wheel = addWheel(addWheelRow(), 0, null);
    }

    public void setPicker(List<T> optionsItems) {
        String[] names = new String[optionsItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        setRange(wheel, 0, names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(option1, names.length - 1));
    }

    @Override
    public void returnData() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
    }
}
