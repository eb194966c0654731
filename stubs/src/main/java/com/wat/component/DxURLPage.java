// Stand-in for the WAT host: a page that shows an address.
package com.wat.component;

public class DxURLPage extends DxComponent {
    private String httpURL = "";

    public void setHttpURL(String url) {
        this.httpURL = url;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public String getRenderFormId() {
        return form.getWindowRandomId();
    }

    public String getRenderComponentId() {
        return id;
    }

    @Override
    public String hostShow() {
        return "url " + httpURL;
    }
}
