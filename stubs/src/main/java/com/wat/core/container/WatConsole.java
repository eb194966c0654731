// Stand-in for the WAT host: the console that stands in for the host's browser pages; one command a line.
package com.wat.core.container;

import com.wat.component.DxComponent;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;

import java.util.List;
import java.util.Map;

public class WatConsole {
    public static final String HELP = String.join("\n",
            "show                  the active window: title, status, each control, grids with rows",
            "windows               open windows, numbered; window N makes one active",
            "click ID [COMMAND]    a panel-bar item, a button-panel entry (function id), or a button",
            "set ID TEXT           type into a text, date or file field; pick a combo item by value or text",
            "row ID N              make row N (from 0) of grid ID current",
            "cell ID COLUMN TEXT   set COLUMN of grid ID's current row",
            "head ID COMMAND       a grid head button",
            "link ID COMMAND       an html link of grid ID's current row",
            "button ID COLUMN      the text button of COLUMN in grid ID's current row",
            "dbl ID                double-click grid ID's current row",
            "yes | no              answer the open question",
            "close                 close the active window",
            "quit");

    /** Runs one command; the answer ends with the active window's status and any message. */
    public String execute(String line) {
        StringBuilder out = new StringBuilder();
        try {
            String[] w = line.trim().split("\\s+", 2);
            String rest = w.length > 1 ? w[1] : "";
            String[] a = rest.split("\\s+", 3);
            switch (w[0]) {
                case "show":
                    out.append(show(active()));
                    break;
                case "windows":
                    List<WatForm> open = WatForm.hostOpenWindows();
                    for (int i = 0; i < open.size(); i++) {
                        out.append(i).append(open.get(i) == WatForm.hostActive() ? " * " : "   ").append(name(open.get(i))).append('\n');
                    }
                    break;
                case "window":
                    WatForm.hostActivate(WatForm.hostOpenWindows().get(Integer.parseInt(rest.trim())));
                    out.append("active: ").append(name(active())).append('\n');
                    break;
                case "click":
                    control(a[0]).hostClick(a.length > 1 ? rest.substring(a[0].length()).trim() : null);
                    break;
                case "set":
                    control(a[0]).hostType(rest.length() > a[0].length() ? rest.substring(a[0].length() + 1) : "");
                    break;
                case "row":
                    grid(a[0]).setSelectedRow(Integer.parseInt(a[1]));
                    break;
                case "cell":
                    grid(a[0]).hostCell(a[1], a.length > 2 ? a[2] : "");
                    break;
                case "head":
                    grid(a[0]).hostHead(a[1]);
                    break;
                case "link":
                    grid(a[0]).hostLink(a[1]);
                    break;
                case "button":
                    grid(a[0]).hostTextButton(a[1]);
                    break;
                case "dbl":
                    grid(a[0]).hostDoubleClick();
                    break;
                case "yes":
                case "no":
                    WatForm.hostAnswer("yes".equals(w[0]));
                    break;
                case "close":
                    active().close();
                    break;
                case "help":
                    out.append(HELP).append('\n');
                    break;
                default:
                    out.append("unknown command; help lists them\n");
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e).append('\n');
        }
        WatForm form = WatForm.hostActive();
        if (form != null && !form.hostStatus().isEmpty()) {
            out.append("status: ").append(form.hostStatus()).append('\n');
        }
        for (String message : WatForm.hostTakeMessages()) {
            out.append("message: ").append(message).append('\n');
        }
        if (WatForm.hostHasQuestion()) {
            out.append("(answer yes or no)\n");
        }
        return out.toString().replaceAll("\n$", "");
    }

    private static WatForm active() {
        WatForm form = WatForm.hostActive();
        if (form == null) {
            throw new IllegalStateException("no window is open");
        }
        return form;
    }

    private static DxComponent control(String id) {
        Object control = active().getXmlControl(id);
        if (control == null) {
            throw new IllegalArgumentException(name(active()) + " has no control " + id);
        }
        return (DxComponent) control;
    }

    private static DxDataGrid grid(String id) {
        return (DxDataGrid) control(id);
    }

    private static String name(WatForm form) {
        return form.hostTitle() + " (" + form.getClass().getSimpleName() + ")";
    }

    static String show(WatForm form) {
        StringBuilder s = new StringBuilder("window: ").append(name(form)).append('\n');
        for (Map.Entry<String, DxComponent> e : form.hostControls().entrySet()) {
            DxComponent c = e.getValue();
            if (c.isVisible()) {
                s.append("  ").append(e.getKey()).append(" (").append(c.getClass().getSimpleName()).append("): ")
                        .append(c.hostShow()).append('\n');
            }
        }
        return s.toString();
    }
}
