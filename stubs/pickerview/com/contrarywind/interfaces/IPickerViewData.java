/*
 * Stand-in for the wheel-view interface that Android-PickerView (com.bigkoo.pickerview) reads its
 * item texts through; the library is not served for android.support here.
 */
package com.contrarywind.interfaces;

/**
 * An item of an options picker that names its own text. Items that do not implement it are shown
 * by toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
