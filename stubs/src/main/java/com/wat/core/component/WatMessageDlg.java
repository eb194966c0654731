// Stand-in for the WAT host: a form's message box; a question's answer comes back to the form's modalFunction.
package com.wat.core.component;

public class WatMessageDlg {
    private final WatForm form;

    public WatMessageDlg(WatForm form) {
        this.form = form;
    }

    public void messageDlg(String text) {
        WatForm.hostMessage(text);
    }

    /** Asks a yes/no question; yes calls modalFunction(okFlag, null) on the form, no modalFunction(cancelFlag, null). */
    public void messageDlg(String text, int dlgType, int okFlag, int cancelFlag) {
        WatForm.hostAsk(form, text, okFlag, cancelFlag);
    }
}
