// Stand-in for the WAT host: computes a grid row's calculated columns.
package com.wat.component.datagrid.event;

public interface DataGridCalcFieldListener {
    void calcField(int row);
}
