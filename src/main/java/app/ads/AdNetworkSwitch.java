package app.ads;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Which ad networks are on: the "switch" object of the shipped ad config (assets/ad_config.json),
 * read once, at Application start, before any other config is loaded. A network it doesn't name is
 * off.
 */
public class AdNetworkSwitch {

    private static JSONObject switches;

    public static boolean isEnabled(String name) {
        if (switches == null) {
            switches = readSwitches();
        }
        return switches.optInt(name, 0) == 1;
    }

    private static JSONObject readSwitches() {
        try (InputStream in = AppContext.context.getAssets().open("ad_config.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
            JSONObject result = json.optJSONObject("switch");
            return result == null ? new JSONObject() : result;
        } catch (Exception e) {
            Logger.logError("read ad switches error", e);
            return new JSONObject();
        }
    }
}
