package com.dorvalia.one.adboost.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorvalia.one.adboost.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdEventListener3;
import app.ads.AdHolder;
import app.ads.MoreAd;

@RunWith(RobolectricTestRunner.class)
public class AdReceiverTest {

    @Test
    public void onlyTheScreenEventsOfItsOwnAdReachTheListenerWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<String>();
        MoreAdReceiver receiver = new MoreAdReceiver(app, "mine", new MoreAd(), new AdEventListener3() {
            @Override
            public void onAdShow(AdHolder holder) {
                events.add("show");
            }

            @Override
            public void onAdClicked(AdHolder holder) {
                events.add("click");
            }

            @Override
            public void onAdClosed(AdHolder holder) {
                events.add("close");
            }
        });
        receiver.register();
        receiver.register();
        for (String action : new String[] {AdActivity.ACTION_SHOW, AdActivity.ACTION_CLICK, AdActivity.ACTION_CLOSE}) {
            app.sendBroadcast(new Intent(action).putExtra("unique_id", "other").setPackage(app.getPackageName()));
            app.sendBroadcast(new Intent(action).putExtra("unique_id", "mine").setPackage(app.getPackageName()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, click, close]", events.toString());

        receiver.unregister();
        receiver.unregister();
        app.sendBroadcast(new Intent(AdActivity.ACTION_CLOSE).putExtra("unique_id", "mine").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
    }
}
