package kr.co.callalin.android.sns.email.util;

import android.content.Context;

import com.callalin.core.preference.NXToyCommonPreferenceController;

import kr.co.callalin.mdev.android.util.NXLocalizedString;

/**
 * 언어팩 처리용 wrapper class
 *
 */
public class NPLocalizedStringWrapper {
    private Context context;

    public NPLocalizedStringWrapper(Context context) {
        this.context = context;
    }

    /**
     * 언어코드에 해당되는 문자열 반환
     *
     * @param id    Resource id
     * @return      String
     */
    public String getString(int id) {
        // The locale is read on every call, so a language change in the preferences takes effect
        // on the next lookup without rebuilding this wrapper.
        String _languageCode = NXToyCommonPreferenceController.getInstance().getLocale();

        return NXLocalizedString.getText(context,_languageCode,id);
    }
}
