/*
 * Holds one points entry that Gson fills from JSON objects whose keys match the @SerializedName
 * values, with a plain getter and setter for each field. The viewed, clicked and date values stay
 * strings exactly as received, since nothing here parses or checks them.
 */
package com.velviza.rewards.modalclass;

import com.google.gson.annotations.SerializedName;

public class PointsListModal {

    /**
     * A primitive int, so if the JSON lacks this key the ID stays 0 rather than null.
     */
    @SerializedName("PointsID")
    int PointsID;
    @SerializedName("PointsTitle")
    String PointsTitle;
    @SerializedName("PointsDetails")
    String PointsDetails;
    @SerializedName("PointsURL")
    String PointsURL;
    @SerializedName("PointsUserViewed")
    String PointsUserViewed;
    @SerializedName("PointsUserClicked")
    String PointsUserClicked;
    /**
     * Both flags fall back to false when their key is absent from the JSON.
     */
    @SerializedName("isNotificationSent")
    boolean isNotificationSent;
    @SerializedName("isActive")
    boolean isActive;
    boolean isAdView;

    /**
     * Kept as raw text, with no date format enforced.
     */
    @SerializedName("PointsDate")
    String PointsDate;

    public int getPointsID() {
        return PointsID;
    }

    public String getPointsTitle() {
        return PointsTitle;
    }

    public boolean isAdView() {
        return isAdView;
    }

    public void setAdView(boolean adView) {
        isAdView = adView;
    }

    public String getPointsDetails() {
        return PointsDetails;
    }

    public String getPointsURL() {
        return PointsURL;
    }

    public String getPointsUserViewed() {
        return PointsUserViewed;
    }

    public String getPointsUserClicked() {
        return PointsUserClicked;
    }

    public boolean isNotificationSent() {
        return isNotificationSent;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getPointsDate() {
        return PointsDate;
    }

    public void setPointsID(int pointsID) {
        PointsID = pointsID;
    }

    public void setPointsTitle(String pointsTitle) {
        PointsTitle = pointsTitle;
    }

    public void setPointsDetails(String pointsDetails) {
        PointsDetails = pointsDetails;
    }

    public void setPointsURL(String pointsURL) {
        PointsURL = pointsURL;
    }

    public void setPointsUserViewed(String pointsUserViewed) {
        PointsUserViewed = pointsUserViewed;
    }

    public void setPointsUserClicked(String pointsUserClicked) {
        PointsUserClicked = pointsUserClicked;
    }

    public void setNotificationSent(boolean notificationSent) {
        isNotificationSent = notificationSent;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setPointsDate(String pointsDate) {
        PointsDate = pointsDate;
    }
}
