package com.evrira;

/**
 * Reply of the onboarding step updates, filled by Retrofit's Gson converter.
 */
public class OnboardingUpdateResponse {
    public boolean success;
    public String current_onboarding_step;
    public String error;
}
