/*
 * Keeps an inserted chunk only when every one of its characters is an ASCII letter or digit;
 * otherwise the whole chunk is dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Only lets alphanumeric input through
 */
public class AlphanumericInputFilter implements InputFilter {
	final NPAccountConfirmCodeDialog codeDialog;

	public AlphanumericInputFilter(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
		// The whole source must be alphanumeric
		Matcher m = p.matcher(source);
		
		// The whole source is matched, so "ab1" passes and "a-b" becomes "". An empty deletion
		// source also yields "", which still deletes.
		if(!m.matches()){
			return "";
		}
		
		return source;
	}
}
