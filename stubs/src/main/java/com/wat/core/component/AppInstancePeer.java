// Stand-in for the WAT host: the server side of the application instance.
package com.wat.core.component;

import com.wat.core.container.WatCenterServer;

public class AppInstancePeer {
    private final WatCenterServer centerServlet = new WatCenterServer();

    public WatCenterServer getCenterServlet() {
        return centerServlet;
    }
}
