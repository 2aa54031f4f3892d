/*
 * A single callback method with no arguments and no result.
 */
package app.ads;

/**
 * Run once, when the first activity registers with ActivityHolder.
 */
public interface InitCallback {
    void onCall();
}
