// Stand-in for the Vungle SDK's play options (com.vungle.publisher.AdConfig): accepted; the
// stand-in's play does not depend on them.
package com.vungle.publisher;

public class AdConfig {
    public void setIncentivizedUserId(String userId) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
