// Stand-in for the WAT host: a combo box of <option value>text</option> items; its value is the selected item's.
package com.wat.component;

import com.wat.core.component.WatForm;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class DxComboBox extends DxComponent {
    protected final List<DxComboBoxItem> items = new ArrayList<>();
    protected int selectedIndex = -1;

    @Override
    public void hostInit(WatForm form, Element element) {
        super.hostInit(form, element);
        NodeList options = element.getElementsByTagName("option");
        for (int i = 0; i < options.getLength(); i++) {
            Element o = (Element) options.item(i);
            items.add(new DxComboBoxItem(o.getAttribute("value"), o.getTextContent()));
        }
        if (!items.isEmpty() && dataField == null) {
            selectedIndex = 0;
        }
    }

    public void addItem(String value, String text) {
        items.add(new DxComboBoxItem(value, text));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public DxComboBoxItem getSelectedItem() {
        int index = getSelectedIndex();
        return index < 0 ? null : items.get(index);
    }

    public void setSelectedIndexByValue(String value) {
        setSelectedIndex(indexOf(value));
    }

    protected int indexOf(String valueOrText) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue().equals(valueOrText) || items.get(i).getText().equals(valueOrText)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getText() {
        DxComboBoxItem item = getSelectedItem();
        return item == null ? "" : item.getText();
    }

    @Override
    public String hostValue() {
        DxComboBoxItem item = getSelectedItem();
        return item == null ? "" : (String) item.getValue();
    }

    @Override
    public void hostType(String value) {
        if (!enabled) {
            throw new IllegalStateException(id + " is read-only");
        }
        int index = indexOf(value);
        if (index < 0) {
            throw new IllegalArgumentException(id + " has no item " + value);
        }
        setSelectedIndex(index);
    }

    @Override
    public String hostShow() {
        StringBuilder s = new StringBuilder(hostValue() + " {");
        for (DxComboBoxItem item : items) {
            s.append(' ').append(item.getValue()).append('=').append(item.getText());
        }
        return s.append(" }").append(enabled ? "" : " (read-only)").toString();
    }
}
