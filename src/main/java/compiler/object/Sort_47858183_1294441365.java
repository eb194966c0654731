package compiler.object;

import com.wat.core.compiler.CallExecAdapter;
import com.wat.core.dal.DxRow;

public class Sort_47858183_1294441365 extends CallExecAdapter {
	public int callSort(DxRow one, DxRow two) {

		double result;
		String o1 = one.getColumnValueAsString(0);
		String o2 = two.getColumnValueAsString(0);

		// Column 0 is compared as text, so "10" sorts before "9", and a null value sorts first.
		result = o1 == null ? (o2 == null ? 0 : -1) : (o2 == null ? 1 : o1.compareTo(o2));

		if (result > 0)
		{
			return 1;
		}
		else if (result == 0)
		{
			return 0;
		}
		return -1;
	}
}
