/*
 * Static helpers that forward to Timber: plant registers a tree, d and debug log at debug
 * priority, log and error at error priority.
 */
package logging.core;

import timber.log.Timber;

/**
 * Static logging facade over Timber.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Timber drops every message until at least one tree is planted.
     */
    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void log(String message) {
        Timber.e(message);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }
}
