// Stand-in for the WAT host: the id prefix of each control type of a generated form.
package com.wat.extend.design.createform;

import java.util.HashMap;
import java.util.Map;

public class WatCreateControlObj {
    /** Control class simple name -> the prefix of its ids and fields (prefix + number); a DxFrame only nests. */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] pairs = {"DxPanelBar", "panelBar", "DxLabel", "label", "DxDataGrid", "dbgrid",
                "DxTitlePanel", "titlePanel", "DxPanel", "panel",
                "DxCoolTextField", "edit", "DxCoolDataTextField", "dbedit", "DxComboBox", "combobox",
                "DxDataComboBox", "dbcombobox", "DxDataLookUpComboBox", "dblookupcombobox",
                "DxDateTimePick", "datetimepick", "DxDataDateTimePick", "dbdatetimepick",
                "DxCalendar", "calendar", "DxDataCalendar", "dbcalendar", "DxPopGridText", "popgridtext",
                "DxCheckBox", "checkbox", "DxDataCheckBox", "dbcheckbox", "DxRadioGroup", "radiogroup",
                "DxDataRadioGroup", "dbradiogroup", "DxDataLabel", "dblabel", "DxTextArea", "memo",
                "DxCoolButton", "button", "DxFileTextField", "fileedit"};
        for (int i = 0; i < pairs.length; i += 2) {
            NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The id prefix of a control type; null for a type that is no control (e.g. dxselectcontroler). */
    public static String getControlName(String kjtype) {
        return NAMES.get(kjtype);
    }

    /** Whether the generated class declares a field for ids of this type. */
    public static boolean hasControlName(String controlName) {
        return NAMES.containsKey(controlName);
    }
}
