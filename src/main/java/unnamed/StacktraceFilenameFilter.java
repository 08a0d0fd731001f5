package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter for stacktrace files
 *
 * @see java.io.FilenameFilter
 */
public final class StacktraceFilenameFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		// Case-sensitive suffix match: "x.STACKTRACE" and "x.stacktrace.tmp" are both rejected.
		return name.endsWith(".stacktrace");
	}
}
