/*
 * Android logger whose tag names the calling site: each level method builds a tag of the form
 * TOY:Class.method(line) from the current stack and writes the message through the matching
 * android.util.Log call.
 */
package unnamed;

import android.util.Log;

import com.callalin.core.log.NXLogger;

public final class StackTraceLogger implements NXLogger {
    private String buildTag() {
        // Frame 5 is correct only for one fixed call depth between the logged site and this
        // method; adding or removing an intermediate call shifts the tag to another frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];

        int lineNumber = caller.getLineNumber();
        String fullName = caller.getClassName();
        // The package prefix is stripped, e.g. a.b.Foo becomes Foo.
        String callerClassName = fullName.substring(fullName.lastIndexOf(".") + 1);
        String callerMethodName = caller.getMethodName();

        return "TOY:" +
                callerClassName +
                "." +
                callerMethodName +
                "(" +
                lineNumber +
                ")";
    }

    @Override
    public void debug(String message) {
        Log.d(buildTag(), message);
    }

    @Override
    public void error(String message) {
        Log.e(buildTag(), message);
    }

    @Override
    public void info(String message) {
        Log.i(buildTag(), message);
    }

    @Override
    public void verbose(String message) {
        Log.v(buildTag(), message);
    }

    @Override
    public void warning(String message) {
        Log.w(buildTag(), message);
    }
}
