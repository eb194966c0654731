// Stand-in for the WAT host: a listener of control actions.
package com.wat.core.component.event;

public interface ActionListener {
    void actionPerformed(ActionEvent e);
}
