package kr.co.callalin.toy.android.ui.baseplate;

/**
 * Receives the zero-based index of the tapped plate item.
 */
public interface NPPlateAdapter$ItemClickListener{
	public void onItemClick(int position);
}
