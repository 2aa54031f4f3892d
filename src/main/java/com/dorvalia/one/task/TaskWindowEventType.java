/*
 * Holds string constants naming task window events; the class keeps no state and its constructor
 * does nothing.
 */
package com.dorvalia.one.task;

public class TaskWindowEventType {
    public static final String PRE_CLICK_CLOSE = "Pre_ClickClose";
    public static final String PRE_CLICK_OFFER = "Pre_ClickOffer";
    public static final String PRE_CLICK_VIDEO = "Pre_ClickVideo";
    public static final String PRE_SHOW_WINDOW = "Pre_ShowWindow";
    public static final String UN_KONW = "unKnow";

    public TaskWindowEventType() {
    }
}
