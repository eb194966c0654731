// Stand-in for the WAT host: a page form, usually shown as a tab.
package com.wat.core.component;

public class WatWebForm extends WatForm {
    public WatWebForm() {
        super();
    }
}
