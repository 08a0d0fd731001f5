/*
 * Orders login buttons by a display priority that is looked up from the Integer tag stored on each
 * button.
 */
package unnamed;

import android.widget.Button;

import java.util.Comparator;

import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.auth.view.NPLoginSelectView;

public class ButtonPriorityComparator implements Comparator
{
	final NPLoginSelectView view;
	
	public ButtonPriorityComparator(final NPLoginSelectView view) {
		this.view = view;
	}
	
	@Override
	public int compare(final Object lhs, final Object rhs) {
		return this.compareButtons((Button)lhs, (Button)rhs);
	}
	
	public int compareButtons(final Button button1, final Button button2) {
		// Subtraction gives ascending order: priorities 1 and 3 yield -2, so the lower priority
		// comes first; each button's tag must be an Integer or the cast fails.
		return NPLoginUIUtil.getDisplayPriority((Integer)button1.getTag()) - NPLoginUIUtil.getDisplayPriority((Integer)button2.getTag());
	}
}
