// Stand-in for the WAT host: the application entry that the host starts.
package com.wat.core.component;

import java.util.Map;

public abstract class MainEntry {
    public abstract void main(AppInstance ai, Map parameter);

    public void exit(AppInstance appInstance) {
    }
}
