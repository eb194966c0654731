/*
 * Serves as the application entry point: main creates the design window and shows it without using
 * the instance or parameters, and exit does nothing.
 */
package com.eltaLia.Main;

import com.eltaLia.design.DesignWindow;
import com.wat.core.component.AppInstance;
import com.wat.core.component.MainEntry;

import java.util.Map;

public class OpenMedicalMain extends MainEntry
{
    public void main(AppInstance ai,Map parameter)
    {
        DesignWindow form = DesignWindow.newWindow();
        
        form.show();
    }

	@Override
	public void exit(AppInstance appInstance) {
	}
}
