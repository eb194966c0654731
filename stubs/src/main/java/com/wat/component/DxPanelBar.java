// Stand-in for the WAT host: a tool bar of <item command title type/> buttons; a press hands its listeners the command.
package com.wat.component;

import com.wat.core.component.WatForm;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.LinkedHashMap;
import java.util.Map;

public class DxPanelBar extends DxComponent {
    /** command -> {title, visible}. */
    private final Map<String, Object[]> items = new LinkedHashMap<>();
    private String closeCommand;

    @Override
    public void hostInit(WatForm form, Element element) {
        super.hostInit(form, element);
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "item".equals(((Element) n).getTagName())) {
                Element item = (Element) n;
                if (!item.getAttribute("command").isEmpty()) {
                    items.put(item.getAttribute("command"), new Object[]{item.getAttribute("title"),
                            !"false".equals(item.getAttribute("visible"))});
                }
            }
        }
    }

    /** The command that closes the window instead of reaching the listeners. */
    public void setCloseWindow(String command) {
        this.closeCommand = command;
    }

    public void setPanelButtonVisible(String command, boolean visible) {
        Object[] item = items.get(command);
        if (item != null) {
            item[1] = visible;
        }
    }

    @Override
    public void hostClick(String command) {
        Object[] item = items.get(command);
        if (item == null || !(Boolean) item[1]) {
            throw new IllegalArgumentException(id + " has no button " + command);
        }
        if (command.equals(closeCommand)) {
            form.close();
        } else {
            fire(command);
        }
    }

    @Override
    public String hostShow() {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object[]> e : items.entrySet()) {
            if ((Boolean) e.getValue()[1]) {
                s.append(s.length() == 0 ? "" : " ").append('[').append(e.getKey()).append(' ').append(e.getValue()[0]).append(']');
            }
        }
        return s.toString();
    }
}
