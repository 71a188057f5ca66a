/*
 * Describes one caption for LogItemView. The two-argument constructor leaves version null, and
 * LogItemView then drops it, which gives the test card's bare Configure and Instance captions.
 * Each label is the first word of its caption.
 */
package com.mitavio.testsuite.adinspector;

/** A caption of a network card: a check, whether it passed, and the version it found. */
public class LogItem {
    public enum LogItemType {
        ADAPTER("Adapter"), SDK("SDK"), CONFIGURE("Configure"), INSTANCE("Instance");

        public final String label;

        LogItemType(String label) {
            this.label = label;
        }
    }

    public final boolean status;
    public final LogItemType type;
    public final String version;

    public LogItem(boolean status, LogItemType type, String version) {
        this.status = status;
        this.type = type;
        this.version = version;
    }

    public LogItem(boolean status, LogItemType type) {
        this(status, type, null);
    }
}
