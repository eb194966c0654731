// Stand-in for the WAT host: a printer; here a print shows the rendered report as a message.
package com.wat.component;

import com.wat.core.component.WatForm;

public class DxPrinter extends DxComponent {
    public void print(DxStatisticsReport report) {
        WatForm.hostMessage("print: " + report.getRendered());
    }

    public void printPreview(DxStatisticsReport report) {
        WatForm.hostMessage("preview: " + report.getRendered());
    }
}
