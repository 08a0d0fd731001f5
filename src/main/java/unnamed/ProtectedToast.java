/*
 * Runnable that shows a long toast using the Ngsm instance's context, with the given message
 * appended to a fixed prefix. Toasts need a looper thread such as the main thread. Any exception
 * while showing it is caught and printed.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.ngsm.Ngsm;

public class ProtectedToast implements Runnable
{
    final Ngsm ngsm;
    final String message;

    public ProtectedToast(Ngsm ngsm, String message)
    {
        this.ngsm = ngsm;
        this.message = message;
    }

    @Override
    public void run()
    {
        try
        {
            Toast.makeText(Ngsm.getContext(this.ngsm), "protected by NGSM v" + this.message, Toast.LENGTH_LONG).show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
