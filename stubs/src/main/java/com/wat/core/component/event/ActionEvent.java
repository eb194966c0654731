// Stand-in for the WAT host: the event a control hands its listeners; the command names what was pressed.
package com.wat.core.component.event;

public class ActionEvent {
    private final Object source;
    private final String command;

    public ActionEvent(Object source, String command) {
        this.source = source;
        this.command = command;
    }

    public Object getSource() {
        return source;
    }

    public String getActionCommand() {
        return command;
    }
}
