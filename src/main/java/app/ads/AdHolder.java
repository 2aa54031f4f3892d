package app.ads;

/**
 * A self-promotion ad object that reports to an AdEventListener3.
 */
public interface AdHolder {
}
