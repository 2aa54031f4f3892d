package app.ads;

import java.io.Serializable;

/**
 * A task's display tactics. The task list sets none yet; it is kept so a TaskBean stays
 * serializable with it.
 */
public class TaskTacticsBean implements Serializable {
}
