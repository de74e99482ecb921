/*
 * One onboarding level with its name, the feature it unlocks and its matches.
 */
package com.evrira.models;

import java.util.List;

public class OnboardingDifficultyLevel {
    public int level;
    public String level_name;
    public String unlocked_feature_title;
    public List<Match> matches;
    public Boolean existing_scheduled_match;
}
