// Stand-in for the WAT host: an item of a combo box.
package com.wat.component;

public class DxComboBoxItem {
    private final String value;
    private final String text;

    public DxComboBoxItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public Object getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
