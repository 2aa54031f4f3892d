// Stand-in for the Mobvista SDK's com.mobvista.msdk.out.MobVistaSDKFactory: one SDK object a process.
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {
    private static final MobVistaSDK sdk = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return sdk;
    }
}
