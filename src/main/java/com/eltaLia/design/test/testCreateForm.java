/*
 * Builds a single-document window holding panels, a data grid, text fields and labels, driven by
 * two panel bars. initEvent attaches a listener to each bar, and the listener passes the action
 * command string to a dispatcher that picks a handler by exact string match. The select handler
 * reloads the grid through a named select control, and the reset handler blanks the four plain
 * text fields. printer renders the grid's print template into a report and then previews or prints
 * it.
 */
package com.eltaLia.design.test;

import com.wat.component.DxPrinter;
import com.wat.component.DxStatisticsReport;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class testCreateForm extends WatSDIWindow {

	/** 默认构造函数 **/
	public static testCreateForm newWindow() {
		return (testCreateForm) WatForm
				.newWindow(testCreateForm.class.getName());
	}

  private com.wat.component.DxTitlePanel titlepanel1;

  private com.wat.component.DxTitlePanel titlepanel2;

  private com.wat.component.datagrid.DxDataGrid dbgrid1;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit1;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit2;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit3;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit4;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit5;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit6;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit7;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit8;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit9;

  private com.wat.component.coolcomponent.DxCoolDataTextField dbedit10;

  private com.wat.component.DxPanelBar panelBar1;

  private com.wat.component.DxPanelBar panelBar2;

  private com.wat.component.DxPanelBar panelBar3;

  private com.wat.component.DxPanelBar panelBar4;

  private com.wat.component.DxPanelBar panelBar5;

  private com.wat.component.DxPanelBar panelBar6;

  private com.wat.component.coolcomponent.DxCoolTextField edit1;

  private com.wat.component.coolcomponent.DxCoolTextField edit2;

  private com.wat.component.coolcomponent.DxCoolTextField edit3;

  private com.wat.component.coolcomponent.DxCoolTextField edit4;

  private com.wat.component.DxLabel label1;

  private com.wat.component.DxLabel label2;

  private com.wat.component.DxLabel label3;

  private com.wat.component.DxLabel label4;

  private com.wat.component.DxLabel label5;

  private com.wat.component.DxLabel label6;

  private com.wat.component.DxLabel label7;

  private com.wat.component.DxLabel label8;

  private com.wat.component.DxLabel label9;

  private com.wat.component.DxLabel label10;

  private com.wat.component.DxLabel label11;

  private com.wat.component.DxLabel label12;

  private com.wat.component.DxLabel label13;

  private com.wat.component.DxLabel label14;

  private com.wat.component.DxLabel label15;

  private com.wat.component.DxLabel label16;

  private com.wat.component.DxLabel label17;

  private com.wat.component.DxLabel label18;

  private com.wat.component.DxLabel label19;

  private com.wat.component.DxLabel label20;

  private com.wat.component.DxLabel label21;

  private com.wat.component.DxLabel label22;

  private com.wat.component.DxLabel label23;

  private com.wat.component.DxLabel label24;

	public void initUI()
	{
		// The base setup runs before the custom hook; swapping these calls would run
		// customerInitUI first.
		super.initUI();
		customerInitUI();
	}



	public void customerInitUI()
	{
		super.customerInitUI();

			}

	public void beforeShowLoad()
	{
		super.beforeShowLoad();

			}

	public void modalFunction(int modalParam, Object paramObj) {

	}

	private void panelBar2Action(String actionName) {
		// Matching is case-sensitive, and any other command, including null, is ignored because
		// equals is called on the literal.
		if("BUILDER".equals(actionName)) {
			panelBar2BUILDERAction();
		}
	}


	private void panelBar2BUILDERAction() {


	}

	private void panelBar6Action(String actionName) {
		// Only the exact strings select and reset act; any other command does nothing.
		if("select".equals(actionName)) {
			panelBar6selectAction();
		}else if("reset".equals(actionName)) {
			panelBar6resetAction();
		}
	}


	private void panelBar6selectAction() {
		// Passes the select control registered under the name s1 to the grid's reloadBySelect.
		dbgrid1.reloadBySelect(getXmlSelectControl("s1"));

	}

	private void panelBar6resetAction() {
		// Only the four search fields are cleared; the grid keeps its rows until select runs
		// again.
		edit1.setText("");
		edit2.setText("");
		edit3.setText("");
		edit4.setText("");

	}

	private void printer(boolean isPreview) {
		DxStatisticsReport report = (DxStatisticsReport) getXmlControl("report");
		// Looks the grid up by the id dbgrid1 instead of using the field of the same name, which
		// this local variable hides.
		DxDataGrid dbgrid1 = (DxDataGrid) getXmlControl("dbgrid1");
		// Resetting before setting the resource and rendering before output makes each call start
		// from the grid's current template.
		report.reset();
		report.setResource(dbgrid1.exportPrintTemplate("导出文档标题"));
		report.render();
		DxPrinter printer = (DxPrinter) getXmlControl("printer");
		if (isPreview)
		{
			printer.printPreview(report);
		}
		else
		{
			printer.print(report);
		}
	}

	protected void initEvent() {
		super.initEvent();

		// panelBar2 and panelBar6 must already be set here, since addActionListener is called on
		// them directly.
		panelBar2.addActionListener(new com.wat.core.component.event.ActionListener() {
			public void actionPerformed(com.wat.core.component.event.ActionEvent event) {
				panelBar2Action(event.getActionCommand());
			}
		});

		panelBar6.addActionListener(new com.wat.core.component.event.ActionListener() {
			public void actionPerformed(com.wat.core.component.event.ActionEvent event) {
				panelBar6Action(event.getActionCommand());
			}
		});

		}

}
