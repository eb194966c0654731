/*
 * Turns a UTF-8 log file, whose path is typed into edit1, into rows of a three-column grid, with
 * one parser per button. beforeShowLoad gives dbgrid1 a static data manager with columns f_name,
 * f_code and f_mem, and the parsers write only into those columns. initEvent ties button1 to
 * button12 to the buttonNAction of the same number, which shows the grid, hides memo1 and passes a
 * File to readContentN. Each readContentN keeps lines containing its own marker text, takes the
 * third pipe-separated field before the separator as f_name and a leading number after it as
 * f_code; some then write a time span and a rows-per-second figure to label11, and two sort the
 * rows by f_code.
 */
package com.eltaLia.design;

import com.wat.component.DxFileTextField;
import com.wat.component.DxLabel;
import com.wat.component.DxTextArea;
import com.wat.component.coolcomponent.DxCoolButton;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.dal.DxStaticDataManager;
import com.wat.delphi.util.Delphi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Types;

public class OpenMenLogsAnalysisAWindow extends WatSDIWindow
{
	private DxLabel label1;
	/**
	 * Source of the path for every button; it is read again on each click and not checked before
	 * the File is opened, so a wrong path ends in a printed FileNotFoundException.
	 */
	private DxFileTextField edit1;
	/**
	 * button1 to button12 each start the readContentN of the same number; that link is made only
	 * in initEvent.
	 */
	private DxCoolButton button1;
	/**
	 * Shared output of all twelve parsers: each calls reload on it before reading and then appends
	 * rows at getRowCount(), so row order follows line order in the file unless a parser sorts
	 * afterwards.
	 */
	private DxDataGrid dbgrid1;
	private DxCoolButton button2;
	private DxCoolButton button3;
	private DxCoolButton button4;
	private DxCoolButton button5;
	private DxCoolTextField edit2;
	private DxCoolTextField edit3;
	/**
	 * Made visible in beforeShowLoad and hidden again by every button action, which shows dbgrid1
	 * in its place.
	 */
	private DxTextArea memo1;
	/**
	 * Written only by readContent1, 3, 6, 7 and 8; the other parsers leave it holding whatever an
	 * earlier run wrote.
	 */
	private DxLabel label11;
	private DxCoolButton button6;
	private DxCoolButton button7;
	private DxCoolButton button8;
	private DxCoolButton button9;
	private DxCoolButton button10;
	private DxCoolButton button11;
	private DxCoolButton button12;
	
	/**
	 * Asks the framework to build the window from this class's name; the cast holds because the
	 * name passed is this class's own.
	 */
	public static OpenMenLogsAnalysisAWindow newWindow()
	{
		return (OpenMenLogsAnalysisAWindow)WatForm.newWindow(OpenMenLogsAnalysisAWindow.class.getName());
	}

	/**
	 * Runs the framework's UI setup first and then customerInitUI, which here adds nothing beyond
	 * the superclass.
	 */
	@Override
	public void initUI()
	{
		super.initUI();
		customerInitUI();
	}

	@Override
	public void customerInitUI()
	{
		super.customerInitUI();
	}

	public void windowCreate()
	{
		
	}
	/**
	 * 重载beforeShowLoad方法，进行Window采载前的初始化工作
	 */
	@Override
	public void beforeShowLoad()
	{
		super.beforeShowLoad();

	    centerWindow();
	    
	    memo1.setVisible(true);
	    
	    // These names are the ones every parser passes to setColumnValue and
	    // getColumnValueAsString, so renaming one here means changing it in each readContentN too.
	    String[] fieldNames={"f_name","f_code","f_mem"};
	    DxStaticDataManager dataManager=new DxStaticDataManager();

		// The type array lines up with fieldNames by position: f_name VARCHAR, f_code INTEGER,
		// f_mem VARCHAR. Only readContent1 can store an int in f_code; the other parsers pass the
		// digit text as a String.
		dataManager.load(fieldNames, new int[] { Types.VARCHAR,Types.INTEGER,Types.VARCHAR });// 定义字段名称与字段类型的数组
		
		// The manager is registered and bound to dbgrid1 here, before any button can be clicked;
		// the parsers' insertRow and setColumnValue calls rely on this schema being in place.
		this.registerDataSource(dataManager);
		this.dbgrid1.setDataObjectManager(dataManager);
		this.dbgrid1.reload();
	}
	public void modalFunction(int flag, Object para)
	{
	
	}
	/**
	 * Shows the grid in place of memo1, takes the path from edit1, echoes it to standard output
	 * and hands a File to readContent1; the returned string is ignored. The other eleven
	 * buttonNAction methods follow these same steps with their own parser.
	 */
	private void button1Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent1(file);
	
	}
	/**
	 * Collects lines containing "time waist" into dbgrid1 and then reports the time span between
	 * the first and last row. Each kept line must split on a run of thirteen '=' into exactly two
	 * parts; f_name comes from the left part and f_code from the first word of the right part,
	 * minus its last two characters.
	 */
	public String readContent1(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			// The grid is emptied before the file is opened, so a file that cannot be opened
			// leaves no rows of the previous run, and the label below stays blank.
			// Rows are appended at getRowCount(), so anything left in the grid after this reload
			// stays ahead of the new rows.
			this.dbgrid1.reload();
			// Bytes are decoded as UTF-8 whatever the platform default is.
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			// readLine strips the line terminator, and the loop ends when it returns null at end
			// of file.
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				// indexOf is a plain, case-sensitive substring test, so the marker may sit
				// anywhere in the line.
				if(contentStr.indexOf("time waist")>=0){
					String[] strs=contentStr.split("=============");
					
					// This split runs before the length check below, and times[2] needs at least
					// three '|'-separated fields; e.g. a left part "p|q|T|x time waist " gives
					// times[2] = "T".
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						// Only a line that splits into exactly two parts adds a row, so the rate
						// below counts no blank rows.
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// Only the first whitespace-separated word after the separator is used;
						// e.g. a right part " 125ms done" trims to "125ms done" and gives temp[0]
						// = "125ms".
						String[] temp=strs[1].trim().split("[\\s]");
						
						// The last two characters are cut before testing, so "125ms" becomes
						// "125", which is parsed and stored as the int 125; the word needs at
						// least two characters for this cut.
						if (Delphi.isNumber(temp[0].substring(0, temp[0].length()-2))){
							this.dbgrid1.setColumnValue("f_code",Integer.parseInt(temp[0].substring(0, temp[0].length()-2)));
						}
						else{
							// When isNumber rejects the cut text, only its leading digits are
							// kept: "12x4" keeps "12", and text starting with a non-digit keeps
							// the empty string.
							String valueText=temp[0].substring(0, temp[0].length()-2);
							int length=valueText.length();
							int digitCount=0;
							// count the leading digits
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reset before the row-count test, so a run with fewer than two rows leaves the label
		// empty rather than showing an earlier result.
		this.label11.setText("");
		// The span treats the getTime values of the first and last row's f_name as milliseconds
		// and divides by 1000 with integer division; e.g. a difference of 2500 gives 2 seconds,
		// and 5 rows then give 5/2 = 2 per second. A span under 1000, or a last time earlier than
		// the first, shows a rate of 0 instead of dividing by zero or a negative number.
		if(this.dbgrid1.getRowCount()>=2){
			long begintime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(0, "f_name"));
			long endtime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(this.dbgrid1.getRowCount()-1, "f_name"));
			long interval=(endtime-begintime)/1000;
			this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(interval>0 ? this.dbgrid1.getRowCount()/interval : 0));
		}
		// contentStr is the loop variable, so after the whole file is read it holds null; the
		// button actions ignore the result.
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent2.
	 */
	private void button2Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath); 
		File file=new File(filepath);

	
		this.readContent2(file);
		
	}

	/**
	 * Collects "sql execute time" lines into dbgrid1 and selects the first row; unlike
	 * readContent1 it splits on single '=' characters, stores f_code as text and writes nothing to
	 * label11.
	 */
	public String readContent2(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				if(contentStr.indexOf("sql execute time")>=0){
					// Each '=' is a separator: "...sql execute time=37 ms" yields two parts, while
					// a second '=' followed by text yields three and the line adds no row.
					// String.split drops trailing empty parts, so a line ending in '=' right after
					// the value still counts as two.
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("[\\s]");
						
						// With "37 ms" after the '=', the first word "37" is stored; with "37ms"
						// isNumber decides, and if it rejects the word the digit loop below keeps
						// "37".
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
			}
			// Row 0 is selected only when at least one line matched, so an empty result makes no
			// selection call.
			if(this.dbgrid1.getRowCount()>0){
				this.dbgrid1.setSelectedRow(0);
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent3.
	 */
	private void button3Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent3(file);
		
	}
	/**
	 * Collects "corewaitingtime = " lines the way readContent2 does, then writes the time span and
	 * rows-per-second figure to label11 as readContent1 does.
	 */
	public String readContent3(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				// The marker includes the spaces around '=', so "corewaitingtime=5" without spaces
				// is not picked up.
				if(contentStr.indexOf("corewaitingtime = ")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// E.g. "corewaitingtime = 8 ms" gives strs[1] " 8 ms", which trims and
						// splits to the first word "8".
						String[] temp=strs[1].trim().split("[\\s]");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Same rate rule as readContent1: with fewer than two rows the label ends up empty.
		this.label11.setText("");
		if(this.dbgrid1.getRowCount()>=2){
			long begintime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(0, "f_name"));
			long endtime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(this.dbgrid1.getRowCount()-1, "f_name"));
			long interval=(endtime-begintime)/1000;
			this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(interval>0 ? this.dbgrid1.getRowCount()/interval : 0));
		}
		
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent4.
	 */
	private void button4Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

		this.readContent4(file);
	}
	/**
	 * Same steps as button1Action, feeding readContent5.
	 */
	private void button5Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

		this.readContent5(file);
	}

	/**
	 * Collects "process end time=" lines; the value is the text before the first "ms" rather than
	 * the first word, and neither a selection nor label11 is updated afterwards.
	 */
	private String readContent4(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				if(contentStr.indexOf("process end time=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// "process end time=120 ms" gives strs[1] "120 ms", which splits to "120 "
						// and trims to "120"; without any "ms" the whole trimmed right part is
						// tested.
						String[] temp=strs[1].trim().split("ms");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same parsing as readContent4 for lines containing "control render time="; no label or
	 * selection follows.
	 */
	private String readContent5(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				if(contentStr.indexOf("control render time=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// E.g. "control render time=35ms" gives temp[0] "35", stored as the text
						// "35".
						String[] temp=strs[1].trim().split("ms");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent6.
	 */
	private void button6Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent6(file);
		
	}
	/**
	 * Collects "process time=" lines, using the first word after '=' as readContent2 does, and
	 * reports the span and rate on label11.
	 */
	public String readContent6(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				// "process end time=" lines do not contain "process time=", so readContent4's
				// lines are not counted here.
				if(contentStr.indexOf("process time=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("[\\s]");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.label11.setText("");
		if(this.dbgrid1.getRowCount()>=2){
			long begintime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(0, "f_name"));
			long endtime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(this.dbgrid1.getRowCount()-1, "f_name"));
			long interval=(endtime-begintime)/1000;
			this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(interval>0 ? this.dbgrid1.getRowCount()/interval : 0));
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent7.
	 */
	private void button7Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent7(file);
		
	}
	/**
	 * Collects "prerender time=" lines, splitting the first word after '=' at a comma into f_code
	 * and f_mem, reports span and rate, then sorts by f_code descending.
	 */
	public String readContent7(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				if(contentStr.indexOf("prerender time=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("[\\s]");
						// E.g. a first word "45,12" gives f_code "45" and f_mem ",12": the comma
						// stays at the start of f_mem because the second cut starts at its index.
						int index=temp[0].indexOf(",");
						// Without a comma the row is still inserted but holds only f_name.
						if(index>=0){
							this.dbgrid1.setColumnValue("f_code",temp[0].substring(0,index));
							this.dbgrid1.setColumnValue("f_mem",temp[0].substring(index,temp[0].length()));
						}
					}
				}				
	
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.label11.setText("");
		if(this.dbgrid1.getRowCount()>=2){
			long begintime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(0, "f_name"));
			long endtime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(this.dbgrid1.getRowCount()-1, "f_name"));
			long interval=(endtime-begintime)/1000;
			// Gives the same result as the inline test in the other parsers: a span of 0 seconds
			// or less shows a rate of 0.
			if(interval>0){
				this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(this.dbgrid1.getRowCount()/interval));
			}
			else{
				this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(0));
			}
		}
		// Sorted only after the rate above has read row 0 and the last row as the first and last
		// matching lines.
		this.dbgrid1.setSort(" f_code desc ");
		this.dbgrid1.sort();
		// After the descending sort, row 0 is whichever row the grid's sort puts first for f_code;
		// it is selected only when a row exists.
		if(this.dbgrid1.getRowCount()>0){
			this.dbgrid1.setSelectedRow(0);
		}
		
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent8.
	 */
	private void button8Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent8(file);
		
	}
	/**
	 * Collects "eventProxy time=" lines with readContent2's first-word parsing and reports span
	 * and rate on label11; no selection follows.
	 */
	public String readContent8(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				// The match is case-sensitive, so "eventproxy time=" is not picked up.
				if(contentStr.indexOf("eventProxy time=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("[\\s]");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.label11.setText("");
		if(this.dbgrid1.getRowCount()>=2){
			long begintime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(0, "f_name"));
			long endtime=Delphi.getTime(this.dbgrid1.getColumnValueAsString(this.dbgrid1.getRowCount()-1, "f_name"));
			long interval=(endtime-begintime)/1000;
			this.label11.setText("采样时间："+interval+"秒,"+"每秒并发:"+(interval>0 ? this.dbgrid1.getRowCount()/interval : 0));
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent9.
	 */
	private void button9Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent9(file);
	
	}

	/**
	 * Collects "action  time2=" lines, taking the text before the first "ms" and splitting it at a
	 * comma into f_code and f_mem as readContent7 does; it sorts by f_code descending but writes
	 * nothing to label11.
	 */
	private String readContent9(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				// The marker has two spaces between "action" and "time2"; a line with one space
				// does not match.
				if(contentStr.indexOf("action  time2=")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// E.g. "action  time2=30,5ms" gives strs[1] "30,5ms", temp[0] "30,5", then
						// f_code "30" and f_mem ",5".
						String[] temp=strs[1].trim().split("ms");
						int index=temp[0].indexOf(",");
						if(index>=0){
							this.dbgrid1.setColumnValue("f_code",temp[0].substring(0,index));
							this.dbgrid1.setColumnValue("f_mem",temp[0].substring(index,temp[0].length()));
						}
					}
				}				
	
			}
			// The sort and selection sit inside the try before close, so an IOException part-way
			// through skips them and the rows read so far stay in file order.
			this.dbgrid1.setSort(" f_code desc ");
			this.dbgrid1.sort();
			if(this.dbgrid1.getRowCount()>0){
				this.dbgrid1.setSelectedRow(0);
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent10.
	 */
	private void button10Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent10(file);
	
	}
	/**
	 * Collects "inmessage time2 = " lines, taking the text before the first "ms" as f_code with
	 * readContent2's digit fallback; no label or selection follows.
	 */
	private String readContent10(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				// The space before '=' in each marker keeps this one from matching a "time20"
				// line; readContent11 and readContent12 differ only in the digit.
				if(contentStr.indexOf("inmessage time2 = ")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						// E.g. "inmessage time2 = 14ms" gives strs[1] " 14ms", which trims to
						// "14ms" and splits to temp[0] "14".
						String[] temp=strs[1].trim().split("ms");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent11.
	 */
	private void button11Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

		this.readContent11(file);
	}
	/**
	 * Same parsing as readContent10 for "inmessage time3 = " lines.
	 */
	private String readContent11(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				if(contentStr.indexOf("inmessage time3 = ")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("ms");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * Same steps as button1Action, feeding readContent12.
	 */
	private void button12Action()
	{
		dbgrid1.setVisible(true);
		memo1.setVisible(false);
		String filepath=edit1.getText();
		System.out.println(filepath);
		File file=new File(filepath);

	
		this.readContent12(file);
	}
	/**
	 * Same parsing as readContent10 for "inmessage time4 = " lines.
	 */
	private String readContent12(File file) {
		BufferedReader reader = null;
		StringBuffer content = new StringBuffer();
		String contentStr = null;
		try {
			this.dbgrid1.reload();
			InputStreamReader streamReader = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			reader = new BufferedReader(streamReader);
			while ((contentStr = reader.readLine()) != null) {
				content.append(contentStr + "\r\n");

				
				if(contentStr.indexOf("inmessage time4 = ")>=0){
					String[] strs=contentStr.split("[=]");
					
					String[] times=strs[0].split("\\|");
					if(strs.length==2){
						int rowIndex=this.dbgrid1.insertRow(this.dbgrid1.getRowCount());
						this.dbgrid1.absolute(rowIndex);
						this.dbgrid1.setColumnValue("f_name", times[2]);
						String[] temp=strs[1].trim().split("ms");
						
						if (Delphi.isNumber(temp[0].trim())){
							this.dbgrid1.setColumnValue("f_code",temp[0].trim());
						}
						else{
							String valueText=temp[0].trim();
							int length=valueText.length();
							int digitCount=0;
							for (int i=0;i<length;i++){
								if (Delphi.isInteger(valueText.charAt(i)+"")){
									digitCount++;
								}
								else{
									break;
								}
							}
							this.dbgrid1.setColumnValue("f_code",valueText.substring(0, digitCount));
						}
					}
				}				
	
			}
			
			reader.close();
		} catch (FileNotFoundException e) {
			// A read failure is only printed; rows already inserted before it stay in the grid.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentStr;
	}
	/**
	 * 初始化控件事件，请将控件事件声明为私有
	 */
	@Override
	protected void initEvent()
	{
		// Superclass events are wired first; each of the twelve listeners then only forwards to
		// its buttonNAction, so a click reads the whole file before actionPerformed returns.
		super.initEvent();
		button1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button1Action();

			}

		});
		button2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button2Action();

			}

		});
		button3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button3Action();

			}

		});
		button4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button4Action();

			}

		});
		button5.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button5Action();

			}

		});
		
		this.button6.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button6Action();

			}

		});
		this.button7.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button7Action();

			}

		});
		this.button8.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button8Action();

			}

		});
		this.button9.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button9Action();

			}

		});
		this.button10.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button10Action();

			}

		});
		this.button11.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button11Action();

			}

		});
		this.button12.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				button12Action();

			}

		});
		
	}
}
