// Stand-in for the WAT host: a panel of function entries; a press selects the entry and tells the listeners.
package com.wat.component;

import java.util.ArrayList;
import java.util.List;

public class DxButtonPanel extends DxComponent {
    private final List<FunctionData> functions = new ArrayList<>();
    private String select;

    public void addFunction(FunctionData data) {
        functions.add(data);
        if (data.select) {
            select = data.functionId;
        }
    }

    public String getSelect() {
        return select;
    }

    public void setCheckSelect(boolean check) {
    }

    public void setFunctionHeight(int h) {
    }

    public void setFunctionWidth(int w) {
    }

    public void setMargin(int m) {
    }

    public void setPaddingTop(int p) {
    }

    /** Presses the entry whose function id is, or ends with, the command (T011 for C000-F099-S001-T011). */
    @Override
    public void hostClick(String command) {
        for (FunctionData f : functions) {
            if (f.functionId.equals(command) || f.functionId.endsWith("-" + command)) {
                select = f.functionId;
                fire(f.functionId);
                return;
            }
        }
        throw new IllegalArgumentException(id + " has no entry " + command);
    }

    @Override
    public String hostShow() {
        StringBuilder s = new StringBuilder();
        for (FunctionData f : functions) {
            s.append("\n    ").append(f.functionId.equals(select) ? "* " : "  ").append(f.functionId).append(' ').append(f.title);
        }
        return s.toString();
    }

    public static class FunctionData {
        private String functionId;
        private String title;
        private boolean select;

        public void setFunctionId(String id) {
            this.functionId = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAutoExtend(boolean b) {
        }

        public void setSelect(boolean b) {
            this.select = b;
        }
    }
}
