// Stand-in for the WAT host: a window listener; override what you need.
package com.wat.core.component.event;

public class WindowAdapter {
    public void windowClosed(WindowEvent e) {
    }
}
