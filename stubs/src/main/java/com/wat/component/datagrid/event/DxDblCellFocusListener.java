// Stand-in for the WAT host: a grid listener; the event's command says which button, link or column.
package com.wat.component.datagrid.event;

import com.wat.core.component.event.ActionEvent;

public interface DxDblCellFocusListener {
    void actionPerformed(ActionEvent e);
}
