/*
 * Holds the model for one switch row: its display order value, title, checked state and enabled
 * state. Everything except the order and title can change after construction. The four ITEM_ORDER
 * constants supply the order values 1 to 4.
 */
package kr.co.callalin.toy.android.ui.baseplate.view.adapter.model;

public class NXPAdInformationItem {

	public static final int ITEM_ORDER_AD_PUSH = 1;
	public static final int ITEM_ORDER_NIGHT_PUSH = 2;
	public static final int ITEM_ORDER_PHONE_NUMBER_COLLECTION = 3;
	public static final int ITEM_ORDER_EMAIL_COLLECTION = 4;

	private int viewOrder;
	private boolean checked;
	private String title;
	private boolean enabled;

	public NXPAdInformationItem(int viewOrder, String title, boolean checked) {
		this.viewOrder = viewOrder;
		this.title = title;
		this.checked = checked;
		// New items always start enabled, and only setEnabled can turn them off.
		this.enabled = true;
	}

	public int getAdInformationViewOrder() {
		return viewOrder;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
