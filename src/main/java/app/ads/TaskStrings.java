/*
 * Returns fixed interface texts in one of two languages, chosen at every call from the default
 * locale's language code. Exactly "zh" gives Chinese and anything else gives English. Nothing is
 * cached, so a locale change shows on the next lookup.
 */
package app.ads;

import java.util.Locale;

/**
 * Texts of the task views and dialogs, in Chinese for a Chinese locale and in English otherwise.
 */
public class TaskStrings {

    /**
     * Only the language is compared, so every region and script of zh gets the same Chinese text.
     */
    private static String text(String zh, String en) {
        return "zh".equals(Locale.getDefault().getLanguage()) ? zh : en;
    }

    public static String getNoReward() {
        return text("免费", "Free");
    }

    public static String getReward() {
        return text("奖励", "Reward");
    }

    public static String getRewardsPrefix() {
        // Both variants end in a space, so the reward amount can be appended directly.
        return text("您获得了 ", "You got ");
    }

    public static String getEarnPrefix() {
        return text("赚取", "Earn");
    }

    public static String getEarnNone() {
        return text("无奖励", "No reward");
    }

    public static String getCongratulations() {
        return text("恭喜！", "Congratulations!");
    }

    public static String getButtonText() {
        return text("确定", "OK");
    }

    public static String getRunningText() {
        return text("进行中", "In progress");
    }

    public static String getDoneText() {
        return text("已完成", "Done");
    }

    public static String getDescTips() {
        return text("完成任务即可获得奖励", "Complete the task to get the reward");
    }

    public static String getPicDescTips() {
        return text("按图示步骤完成任务", "Follow the steps in the pictures");
    }
}
