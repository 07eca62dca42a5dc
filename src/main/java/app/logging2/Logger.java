package app.logging2;

/**
 * Only trace and debug offer an enabled check; the other levels have no such query.
 */
public interface Logger {
	//// Log Trace Level

	boolean isTraceEnabled();

	void trace(String message);

	//// Log DEBUG Level

	boolean isDebugEnabled();

	void debug(String message);

	//// Log INFO Level

	void info(String message);

	void log(String string);

	//// Log FATAL, ERROR and WARN Levels

	void fatal(String message, Throwable throwable);

	void error(String message, Throwable throwable);

	void warn(String message, Throwable throwable);

	String getName();

}
