/*
 * A process-wide flag that starts false.
 */
package app.ads;

/**
 * Whether IronSourceManager has started the IronSource SDK in this process.
 */
class IronSourceState {
    /**
     * Static, so the value lasts as long as the process does.
     */
    static boolean initialized;
}
