package kr.co.callalin.toy.android.ui.util;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;

import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXPPatternFilter implements InputFilter
{
    private String pattern;

    /**
     * Used as an InputFilter. Returning "" drops the inserted text; returning a CharSequence
     * replaces it.
     */
    public NXPPatternFilter(@NonNull String pattern)
    {
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dend)
    {
        // An empty or null pattern rejects every insertion.
        if (NXStringUtil.isNull(pattern))
        {
            NXLog.debug("patternString is null");
            return "";
        }

        NXLog.debug("In filter, source:" + source + " start:" + start + "  end:" + end + "  dest:" + dest + "  dStart:" + dStart + "  dend:" + dend);
        // The pattern is compiled again on every edit.
        Pattern p = Pattern.compile(pattern);
        // Only the inserted source is matched, not the resulting field text.
        Matcher m = p.matcher(source); // match the source text against the pattern

        // pattern match
        if (m.matches())
        {
            // 사용자가 Del, BackSpace로 썼는지 , 문자열 event로 작성했는지에 차이를 둔다.
            if (dStart == dend
                && dStart != 0  // 문자열 1개 작성인 경우
                && dStart != dend) // 문자열을 모두 지웠을 경우
            {
                // 문자를 직접 입력한 경우이므로, 마지막 문자열로 반환한다.

                return String.valueOf(source.charAt(source.length() - 1));
            }
            else
            {
                // del, back space, 문자 붙여넣기 등을 통해 작업, 그대로 반환한다.
                return source;
            }
        }
        else
        {
            // Unmatched input is handled in three ways. An empty source stays empty. When a
            // selected range is replaced, the last source character is dropped, so "ab" becomes
            // "a". Otherwise the insertion is rejected.
            NXLog.debug("not matched source:" + source + "  dest:" + dest + "  dStart:" + dStart + "  dend:" + dend);

            // 1자씩 입력할때 pattern에 맞지 않는 문자를 지우기 위한 부분.
            if(source.length() == 0)
            {
                return "";
            }
            else if ((dend - dStart) > 0)
            {
                return source.subSequence(0, source.length() - 1);
            }
            else
            {
                return "";
            }
        }
    }
}
