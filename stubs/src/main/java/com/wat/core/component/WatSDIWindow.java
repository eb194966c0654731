// Stand-in for the WAT host: a window form.
package com.wat.core.component;

public class WatSDIWindow extends WatForm {
    public WatSDIWindow() {
        super();
    }
}
