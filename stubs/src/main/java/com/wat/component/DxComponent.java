// Stand-in for the WAT host: what every control has; ds="COLUMN@dao" binds its text to that column of the current row.
package com.wat.component;

import com.wat.core.component.WatForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.dal.DxDataManager;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

public class DxComponent {
    protected WatForm form;
    protected String id;
    protected String text = "";
    protected String title = "";
    protected boolean enabled = true;
    protected boolean visible = true;
    protected String dataField;
    protected String daoName;
    protected DxDataManager dao;
    protected final List<ActionListener> actionListeners = new ArrayList<>();

    /** Reads the layout element: id, title or text, and the data binding. */
    public void hostInit(WatForm form, Element element) {
        this.form = form;
        this.id = element.getAttribute("id");
        this.title = element.getAttribute("title");
        if (element.hasAttribute("text")) {
            this.text = element.getAttribute("text");
        }
        this.enabled = !"false".equals(element.getAttribute("enabled"));
        String ds = element.getAttribute("ds");
        if (ds.contains("@")) {
            dataField = ds.substring(0, ds.indexOf('@'));
            daoName = ds.substring(ds.indexOf('@') + 1);
        }
    }

    public String getId() {
        return id;
    }

    public String hostDaoName() {
        return daoName;
    }

    public void hostBind(DxDataManager dao) {
        this.dao = dao;
    }

    protected DxDataManager boundDao() {
        if (dao == null && daoName != null) {
            dao = form.hostDao(daoName);
        }
        return dao;
    }

    public String getText() {
        if (dataField == null) {
            return text;
        }
        DxDataManager d = boundDao();
        return d.getCurrentRow() < 0 ? "" : d.getColumnValueAsString(dataField);
    }

    public void setText(String text) {
        if (dataField == null) {
            this.text = text == null ? "" : text;
        } else {
            boundDao().setColumnValue(dataField, text == null || text.isEmpty() ? null : text);
        }
    }

    /** The value that a select control compares. */
    public String hostValue() {
        return getText();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    protected void fire(String command) {
        for (ActionListener l : new ArrayList<>(actionListeners)) {
            l.actionPerformed(new ActionEvent(this, command));
        }
    }

    /** What the user types into the control (console: set). */
    public void hostType(String value) {
        if (!enabled) {
            throw new IllegalStateException(id + " is read-only");
        }
        setText(value);
    }

    /** A press on the control (console: click). */
    public void hostClick(String command) {
        fire(command == null ? id : command);
    }

    /** The control's value as the console shows it. */
    public String hostShow() {
        return getText() + (enabled ? "" : " (read-only)");
    }
}
