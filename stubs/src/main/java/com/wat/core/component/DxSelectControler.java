// Stand-in for the WAT host: a select control; <s ctrid col bjgx/> compares col with each control that has a value.
package com.wat.core.component;

import com.wat.component.DxComponent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class DxSelectControler {
    private final WatForm form;
    private final List<String[]> conditions = new ArrayList<>();

    public DxSelectControler(WatForm form, Element element) {
        this.form = form;
        NodeList list = element.getElementsByTagName("s");
        for (int i = 0; i < list.getLength(); i++) {
            Element s = (Element) list.item(i);
            String bjgx = s.getAttribute("bjgx");
            conditions.add(new String[]{s.getAttribute("ctrid"), s.getAttribute("col"), bjgx.isEmpty() ? "=" : bjgx});
        }
    }

    /** The where clause, with a ? for each value that it adds to values. */
    public String buildWhere(List<Object> values) {
        StringBuilder where = new StringBuilder();
        for (String[] c : conditions) {
            DxComponent control = (DxComponent) form.getXmlControl(c[0]);
            String value = control == null ? "" : control.hostValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (!c[2].matches("(?i)like|=|<>|!=|<|>|<=|>=")) {
                throw new IllegalArgumentException("unknown comparison " + c[2]);
            }
            where.append(where.length() == 0 ? "" : " and ").append(c[1]).append(' ').append(c[2]).append(" ?");
            values.add("like".equalsIgnoreCase(c[2]) ? "%" + value + "%" : value);
        }
        return where.toString();
    }
}
