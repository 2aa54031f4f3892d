package app.ads;

/**
 * Installed on every resume. A press while an interstitial is showing leaves switchPending false.
 */
final class SwitchInListener implements SystemDialogWatcher.HomeKeyCallback {

    SwitchInListener() {
    }

    // remembers a home-key exit unless an interstitial was showing
    @Override
    public void onHomeKeyPressed() {
        AdsAgent.switchPending = !InterstitialManager2.showing;
    }
}
