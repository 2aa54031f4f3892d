/*
 * A singleton that turns each event into one string of the token and the map's text; send is its
 * only output.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Where analytics events end: no analytics server is named, so an event is written to the log.
 * An instant event is written at once; the others are queued and written together by flush(),
 * which AnalyticsManager calls when the game pauses or exits.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Guarded by its own monitor; track and flush both lock it, so one thread may track while
     * another flushes.
     */
    private final List<String> queue = new ArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String token, Map<String, String> infos, boolean isInstant) {
        // A null map becomes "{}", so for example token "level_end" with null infos is logged as
        // "level_end {}".
        String event = token + " " + (infos == null ? "{}" : infos.toString());
        if (isInstant) {
            // Instant events bypass the queue, so they can be logged before older queued events.
            send(event);
        } else {
            synchronized (queue) {
                queue.add(event);
            }
        }
    }

    /** Writes every queued event, oldest first, and empties the queue. */
    public void flush() {
        List<String> events;
        synchronized (queue) {
            // Copying and clearing under the lock lets send run unlocked; events tracked during a
            // flush wait for the next flush.
            events = new ArrayList<>(queue);
            queue.clear();
        }
        for (String event : events) {
            send(event);
        }
    }

    private void send(String event) {
        Logger.info("Statistics event => " + event);
    }
}
