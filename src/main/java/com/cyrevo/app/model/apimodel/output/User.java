package com.cyrevo.app.model.apimodel.output;

/**
 * The signed-in user, stored as JSON in the preferences. gender: 1 male, 2 female, 0 unset.
 */
public class User {
    private String _id;
    private String name;
    private String email;
    private String profilePic;
    private String accessToken;
    /**
     * Read from the isGroupAccess key. The getter keeps the same name.
     */
    private boolean isGroupAccess;
    private String dob;
    /**
     * 1 male, 2 female, 0 unset.
     */
    private int gender;
    private String country;
    private String state;
    private String city;
    private String aboutMe;
    /**
     * Only grows, through addPlan.
     */
    private int totalPlan;
    /**
     * Starting from 2 total and 1 remaining, addPlan(5) gives 7 and 6, and usePlan then gives 6
     * remaining.
     */
    private int remainingPlan;

    public String get_id() {
        return _id;
    }

    /**
     * Reads the same _id as get_id.
     */
    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isGroupAccess() {
        return isGroupAccess;
    }

    public String getDob() {
        return dob;
    }

    public int getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public int getTotalPlan() {
        return totalPlan;
    }

    public int getRemainingPlan() {
        return remainingPlan;
    }

    /** Adds a bought plan's ads to both plan counts. */
    public void addPlan(int count) {
        // Both counts rise by the same amount.
        totalPlan += count;
        remainingPlan += count;
    }

    /** Takes a posted ad off the remaining plan count. */
    public void usePlan() {
        remainingPlan--;
    }
}
