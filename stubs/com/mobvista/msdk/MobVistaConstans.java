// Stand-in for the Mobvista SDK's settings class com.mobvista.msdk.MobVistaConstans.
package com.mobvista.msdk;

public class MobVistaConstans {
    /** Play a reward video only once it is downloaded in full. */
    public static boolean IS_DOWANLOAD_FINSH_PLAY;
}
