// Stand-in for the WAT host: the start; reads the settings, opens the database, starts the application and runs the console.
package com.wat.core.container;

import com.wat.core.component.AppInstance;
import com.wat.core.component.MainEntry;
import com.wat.core.config.DxConfigCache;
import com.wat.core.dal.WatDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class WatCenterServer {
    private final WatServletContext servletContext = new WatServletContext();

    public WatServletContext getServletContext() {
        return servletContext;
    }

    /** Opens the database, creates the application instance and calls the main entry named by main=. */
    public static AppInstance start() throws Exception {
        WatDatabase.getConnection();
        AppInstance ai = AppInstance.getInstance();
        MainEntry entry = (MainEntry) Class.forName(DxConfigCache.getConfigString("main"))
                .getDeclaredConstructor().newInstance();
        entry.main(ai, new HashMap<>());
        return ai;
    }

    public static void main(String[] args) throws Exception {
        start();
        WatConsole console = new WatConsole();
        System.out.println(console.execute("show"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
            if (!line.trim().isEmpty()) {
                System.out.println(console.execute(line.trim()));
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
