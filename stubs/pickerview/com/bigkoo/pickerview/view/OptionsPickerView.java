/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served for android.support
 * here. Written from the app's calls: only the members the app uses.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Up to three linked wheels (framework {@link NumberPicker}s), e.g. province / city / county: the
 * second list shown is the one at the first wheel's position, the third the one at the first two
 * positions. An item shows {@link IPickerViewData#getPickerViewText()} if it has one, else
 * toString().
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final Wheel wheel1;
    private final Wheel wheel2;
    private final Wheel wheel3;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    /**
     * Built by {@link com.bigkoo.pickerview.builder.OptionsPickerBuilder#build()}.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, 0xFFF5F5F5, dividerColor);
        this.listener = listener;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel3 = newWheel(context, textColorCenter, contentTextSize, null);
        wheel2 = newWheel(context, textColorCenter, contentTextSize, new Runnable() {
            @Override
            public void run() {
                refreshWheel3();
            }
        });
        wheel1 = newWheel(context, textColorCenter, contentTextSize, new Runnable() {
            @Override
            public void run() {
                refreshWheel2();
            }
        });
        // created last to first so that each can refresh the ones after it; shown first to last
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContent(wheels);
    }

    /**
     * A wheel that tells when its position changes, whether by the user or by code.
     */
    private static class Wheel extends NumberPicker {

        private final Runnable onChange;

        Wheel(Context context, Runnable onChange) {
            super(context);
            this.onChange = onChange;
            if (onChange != null) {
                setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Wheel.this.onChange.run();
                    }
                });
            }
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    private static Wheel newWheel(Context context, int textColor, int textSizeSp, Runnable onChange) {
        Wheel wheel = new Wheel(context, onChange);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            // text colour and size of a NumberPicker can only be set from Android 10 on
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Sets the lists; the second and third may be null (then those wheels are hidden).
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        // filling the first wheel refreshes the others
        fill(wheel1, options1);
    }

    private void refreshWheel2() {
        int i1 = wheel1.getValue();
        // filling the second wheel refreshes the third
        fill(wheel2, options2 != null && i1 < options2.size() ? options2.get(i1) : null);
    }

    private void refreshWheel3() {
        int i1 = wheel1.getValue();
        int i2 = wheel2.getValue();
        List<?> thirds = null;
        if (options3 != null && i1 < options3.size() && i2 < options3.get(i1).size()) {
            thirds = options3.get(i1).get(i2);
        }
        fill(wheel3, thirds);
    }

    /**
     * Shows the items' texts on the wheel, at position 0. An empty or missing list shows one blank
     * entry.
     */
    private static void fill(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // displayed values must never be shorter than the value range, so clear them first
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (listener == null || options1 == null || options1.isEmpty()) {
            return;
        }
        // a wheel set from code does not refresh the wheels after it, so keep their positions
        // inside the lists that belong to the first ones
        int i1 = Math.min(wheel1.getValue(), options1.size() - 1);
        List<?> seconds = options2 != null && i1 < options2.size() ? options2.get(i1) : null;
        int i2 = seconds == null ? 0 : Math.max(0, Math.min(wheel2.getValue(), seconds.size() - 1));
        List<?> thirds = options3 != null && i1 < options3.size() && i2 < options3.get(i1).size()
                ? options3.get(i1).get(i2) : null;
        int i3 = thirds == null ? 0 : Math.max(0, Math.min(wheel3.getValue(), thirds.size() - 1));
        listener.onOptionsSelect(i1, i2, i3, confirmButton);
    }
}
