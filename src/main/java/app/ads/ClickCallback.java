/*
 * A single notification method with no arguments and no result.
 */
package app.ads;

/**
 * Told when the self-promotion icon is clicked.
 */
public interface ClickCallback {

    void onIconClick();
}
