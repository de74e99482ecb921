/*
 * Holds the current user's data: team and division, balances and counters, manager level and MRP
 * progress, tutorial state, popup notifications and feature flags. Its helpers map the manager
 * level to a color and a display name through ApplicationHelper. They also test the onboarding
 * type string and derive a difficulty level from the tutorial step.
 */
package com.evrira.models;

import com.evrira.helpers.ApplicationHelper;

import java.util.ArrayList;
import java.util.List;

public class CurrentUserData {
    public String feature_locked_message;
    public FeatureUnlocked feature_unlocked;
    public int last_notification_timestamp;
    public String profile_path_format;
    public String team_path_format;
    public int team_division_id;

    /** Which locked features the user may use. */
    public static class FeatureUnlocked {
        public boolean can_rename_player;
    }
    public String team_name;
    public int user_id;
    public int team_id;
    public int current_balance;
    public String invitation_link;
    public String onboarding_system_type;
    public String user_name;
    public int cup_group_id;
    public List<Match> matches_data;
    public int notification_counter;
    /**
     * points_for_next_mrp_level, percentage_for_next_mrp_level and achievements_counter default to
     * 0; current_tutorial_step and days_left_for_musk_expiry default to -1.
     */
    public int points_for_next_mrp_level = 0;
    public String credits;
    public String club_logo_url;
    public int forum_counter;
    public int actionable_counter;
    public int reputation_points;
    public int percentage_for_next_mrp_level = 0;
    public int manager_level;
    public Boolean is_musketeer;
    public String currency_string;
    public Boolean show_ads;
    public int achievements_counter = 0;
    public boolean show_brand_sponsorship;
    public Boolean has_completed_tutorial;
    public boolean is_allowed_for_tour_actions;
    public int current_tutorial_step = -1;
    public String current_tutorial_step_title;
    public boolean user_has_active_tour = false;
    public ArrayList<EvriraNotification> popup_notifications;
    public int popup_notifications_counter;
    public boolean using_tutorial_a;
    public int days_left_for_musk_expiry = -1;
    public Boolean league_qualification_pending;
    public boolean show_fake_match;
    public int auction_counter;

    public String getManagerLevelColor() {
        return ApplicationHelper.getManagerLevelColor(manager_level);
    }

    public String getManagerLevelDisplayName(int level) {
        // The format depends on the stored manager_level, not on the argument. Below 6 it prints
        // "L" plus the argument, so level 3 gives "L3". From 6 up it returns
        // ApplicationHelper.getPrimarySkillName for the argument.
        return this.manager_level < 6 ? "L" + level : ApplicationHelper.getPrimarySkillName(level);
    }

    public String getManagerLevelDisplayNameWithoutLevel(int level) {
        // Same rule without the "L" prefix, so level 3 gives "3".
        return this.manager_level < 6 ? level + "" : ApplicationHelper.getPrimarySkillName(level);
    }

    public String getManagerLevelColorForTopBar() {
        // Returns the same color as getManagerLevelColor.
        return ApplicationHelper.getManagerLevelColor(manager_level);
    }

    public Boolean isUsingNewOnboardingSystem() {
        // onboarding_system_type must be non-null; at most one of the three checks is true, and
        // all three are false for any other value.
        return this.onboarding_system_type.equals("NEW");
    }

    public Boolean isUsingOldOnboardingSystem() {
        return this.onboarding_system_type.equals("OLD");
    }

    public Boolean isUsingAndroidOnboardingSystem() {
        return this.onboarding_system_type.equals("ANDROID");
    }

    public int getCurrentDifficultyLevel() {
        // Step 17 maps to difficulty 0 and step 20 to 3, while the default step -1 gives -18.
        return current_tutorial_step - 17;
    }
}
