/*
 * Writes the Adjust event token to the info log, and does nothing more.
 */
package app.ads;

/**
 * Sends one Adjust event by its token. No Adjust SDK is part of the app, so the event goes to the
 * log.
 */
public class AdjustSender {

    public static void sendEvent(String token) {
        Logger.info("Statistics adjust event => " + token);
    }
}
