// Stand-in for the WAT host: a report made from a print template.
package com.wat.component;

public class DxStatisticsReport extends DxComponent {
    private String resource = "";
    private String rendered = "";

    public void reset() {
        resource = "";
        rendered = "";
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void render() {
        rendered = resource;
    }

    public String getRendered() {
        return rendered;
    }
}
