// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the offline-push settings (the
// "do not disturb" hours) kept by EMPushManager.
package com.hyphenate.chat;

public class EMPushConfigs {
    private boolean noDisturbOn;
    private int noDisturbStartHour = -1;
    private int noDisturbEndHour = -1;

    EMPushConfigs() {
    }

    public boolean isNoDisturbOn() {
        return noDisturbOn;
    }

    public int getNoDisturbStartHour() {
        return noDisturbStartHour;
    }

    public int getNoDisturbEndHour() {
        return noDisturbEndHour;
    }

    void set(boolean on, int startHour, int endHour) {
        noDisturbOn = on;
        noDisturbStartHour = startHour;
        noDisturbEndHour = endHour;
    }
}
