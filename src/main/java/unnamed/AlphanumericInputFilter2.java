/*
 * Input filter for the restore dialog that accepts an edit only when all of its inserted text is
 * letters A to Z, a to z, or digits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class AlphanumericInputFilter2 implements InputFilter
{
	final NPDataRestoreDialog dialog;
	
	public AlphanumericInputFilter2(final NPDataRestoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
		CharSequence result;
		// The pattern needs at least one character and tests all of source, so pasting "ab-1"
		// drops the whole paste; an empty source also yields "", which keeps a deletion a
		// deletion.
		if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
			result = "";
		}
		else {
			result = source;
		}
		return result;
	}
}
