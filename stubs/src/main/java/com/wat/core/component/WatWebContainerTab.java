// Stand-in for the WAT host: a tab container; each tab shows a form.
package com.wat.core.component;

import com.wat.component.DxComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public class WatWebContainerTab extends DxComponent {
    private final Map<WatForm, String> tabs = new LinkedHashMap<>();

    /** Shows the form as a tab; the tab title becomes its formtitle when it has none. */
    public void addByNoCloseForm(String title, WatForm form) {
        if (form.getWinParams("formtitle") == null) {
            form.setWinParams("formtitle", title);
        }
        tabs.put(form, title);
        form.show();
    }

    /** As addByNoCloseForm; a tab of the same title is replaced. */
    public void addByMutex(String title, WatForm form) {
        tabs.entrySet().removeIf(e -> e.getValue().equals(title) && e.getKey() != form);
        addByNoCloseForm(title, form);
    }

    public void setSelectedByFormId(String formId) {
        for (WatForm form : tabs.keySet()) {
            if (form.getWindowRandomId().equals(formId)) {
                WatForm.hostActivate(form);
            }
        }
    }

    public void setCloseAllPageButton(boolean show) {
    }

    @Override
    public String hostShow() {
        return "tabs " + tabs.values();
    }
}
