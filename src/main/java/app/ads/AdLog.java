package app.ads;

/**
 * The ad files' name for Logger: the same statics and the same debug flag.
 */
public class AdLog extends Logger {
}
