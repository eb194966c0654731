// Stand-in for the WAT host: the event a closing window hands its listeners.
package com.wat.core.component.event;

public class WindowEvent {
    private final Object window;

    public WindowEvent(Object window) {
        this.window = window;
    }
}
