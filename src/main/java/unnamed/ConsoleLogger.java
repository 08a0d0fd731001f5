/*
 * Logger that writes each level to standard output as a bracketed tag, such as "[Warning] ",
 * followed by the message and a newline.
 */
package unnamed;

import com.callalin.core.log.NXLogger;

public final class ConsoleLogger implements NXLogger {

    @Override
    public void debug(String message) {
        // Tag and message go out in two separate print calls, so output from another thread can
        // fall between them.
        System.out.print("[Debug] ");
        System.out.println(message);
    }

    @Override
    public void error(String message) {
        System.out.print("[Error] ");
        System.out.println(message);
    }

    @Override
    public void info(String message) {
        System.out.print("[Info] ");
        System.out.println(message);
    }

    @Override
    public void verbose(String message) {
        System.out.print("[Verbose] ");
        System.out.println(message);
    }

    @Override
    public void warning(String message) {
        System.out.print("[Warning] ");
        System.out.println(message);
    }
}
