/*
 * Appends a separator to an EditText each time its typed text reaches a whole multiple of the
 * interval length. onTextChanged records whether the last edit shrank the text. afterTextChanged
 * copies that flag and posts a Runnable to the EditText. The Runnable checks the length, appends
 * the separator, moves the cursor to the end and notifies the listener. The EditText is held only
 * through a WeakReference.
 */
package kr.co.callalin.toy.android.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.callalin.core.log.NXLog;

import java.lang.ref.WeakReference;

public class NXPAutoSpliterTextWatcher implements TextWatcher
{

    public enum SpliterChar
    {
        En_dash("-"),
        Wide_En_dash(" - "),
        Asterisk("*"),
        BrokenBar("|"),
        ;

        private String symbol;

        private SpliterChar(String symbol)
        {
            this.symbol = symbol;
        }

        public String toString()
        {
            return symbol;
        }
    }

    public interface NXPAutoSpliterListener
    {
        void onAfterChanged(String text);
    }

    private SpliterChar spliterChar;
    private int interval;
    private NXPAutoSpliterListener listener;
    private boolean deleting;

    private WeakReference<EditText> editText;

    public NXPAutoSpliterTextWatcher(EditText editText, SpliterChar spliterChar, int interval, NXPAutoSpliterListener listener)
    {
        this.editText = new WeakReference<>(editText);
        this.spliterChar = spliterChar;
        this.interval = interval;
        if(this.interval < 0) this.interval = 0;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // An edit counts as a deletion when it inserts fewer characters than it replaces, and
        // afterTextChanged reads this flag.
        deleting = count < before;
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
        final EditText owner = editText.get();
        // The flag is copied here because the posted Runnable runs later, and further edits may
        // have reset it by then.
        final boolean removed = deleting;

        if (owner == null)
        {
            NXLog.debug("Owner EditText is null");
            return;
        }

        // setText 행위가 Runnable을 통해 이뤄지지 않으면, 이 Callback이 끝난직후 적용되므로
        // Runnable를 통해 처리해야 한다.
        owner.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The length includes separators already present: with interval 4 and "-", "1234"
                // becomes "1234-", and "1234-567" (length 8) becomes "1234-567-".
                String value = s.toString();
                // Deletions, texts that already end in the separator, and texts shorter than one
                // interval or not an exact multiple of it are left unchanged.
                if (removed || value.endsWith(spliterChar.toString()) || value.length() < interval)
                {
                    return;
                }
                else if (value.length() % interval != 0)
                {
                    return;
                }

                // setText fires this watcher again, but the new text ends in the separator, so
                // that second pass changes nothing.
                owner.setText(value + spliterChar);
                // 업데이트된 값으로 커서 위치를 옮김.
                owner.setSelection(owner.getText().length());
                if(listener != null)
                {
                    // The listener gets the text as it was before the separator was added.
                    listener.onAfterChanged(value);
                }
            }
        });
    }
}
