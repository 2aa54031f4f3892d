package app.ads;

/**
 * Listener for task activation, held by TaskAgent and SelfAgent.
 */
public interface TaskActiveListener {
}
