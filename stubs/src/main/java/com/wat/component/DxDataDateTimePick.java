// Stand-in for the WAT host: a date field, bound like a data text field.
package com.wat.component;

public class DxDataDateTimePick extends DxComponent {
}
