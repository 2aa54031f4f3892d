/*
 * Base for exit prompt callbacks; every event is ignored until a subclass overrides it.
 */
package app.ads;

/**
 * Listener of the self-promotion exit prompt.
 */
public abstract class AdListener2 {

    public void onExit() {
    }

    public void onNo() {
    }

    public void onAdClose() {
    }

    public void onAdClick() {
    }
}
