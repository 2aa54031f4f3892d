/*
 * A callback pair without arguments: one for showing and one for closing.
 */
package com.dorvalia.one.task;

/**
 * Told when a task view or dialog is shown and when it goes away.
 */
public interface TaskViewListener {

    void onShow();

    void onClose();
}
