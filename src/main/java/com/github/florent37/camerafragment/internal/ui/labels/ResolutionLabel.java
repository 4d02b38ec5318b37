/*
 * Wraps a fixed "width x height" string built once from a Size, so the label can be passed
 * anywhere text is accepted; every CharSequence method delegates to that string.
 */
package com.github.florent37.camerafragment.internal.ui.labels;

import com.github.florent37.camerafragment.internal.utils.Size;

public class ResolutionLabel implements CharSequence {

    private int index;
    private String text;

    public ResolutionLabel(int index, Size size) {
        this.index = index;
        // For a 1920 by 1080 size the text becomes "1920 x 1080".
        text = String.valueOf(size.getWidth()) + " x " + String.valueOf(size.getHeight());
    }

    @Override
    public char charAt(int i) {
        return text.charAt(i);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public CharSequence subSequence(int i, int i1) {
        return text.subSequence(i, i1);
    }

    @Override
    public String toString() {
        return text;
    }
}
