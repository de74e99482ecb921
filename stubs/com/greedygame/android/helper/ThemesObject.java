// Stand-in for the GreedyGame ad SDK's ThemesObject (one stored campaign theme row).
package com.greedygame.android.helper;

public class ThemesObject {
    private final int id;
    private final String theme_id;
    private final String random_id;
    private final long expiry_at;
    private final String extras;
    private int priority;
    private int offline;

    public ThemesObject(int id, String theme_id, String random_id, long expiry_at, String extras) {
        this.id = id;
        this.theme_id = theme_id;
        this.random_id = random_id;
        this.expiry_at = expiry_at;
        this.extras = extras;
    }

    public int getId() {
        return id;
    }

    public String getThemeID() {
        return theme_id;
    }

    public String getRandomID() {
        return random_id;
    }

    public long getExpiryAt() {
        return expiry_at;
    }

    public String getExtras() {
        return extras;
    }

    public int getPriority() {
        return priority;
    }

    public int getOffline() {
        return offline;
    }
}
