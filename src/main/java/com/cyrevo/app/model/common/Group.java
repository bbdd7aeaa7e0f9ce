/*
 * Serializable model of a group: an id, name, icon and banner strings, photo, video, joinee and
 * like counts kept as strings, two joined flags, a like flag and the list of likers. Every one of
 * the twelve fields is private and reached only through a plain getter and setter pair; none of
 * them converts, validates or copies values.
 */
package com.cyrevo.app.model.common;

import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {
    private String _id;
    private String gpName;
    private String gpIcon;
    private String gpBanner;
    /**
     * Counts are strings, so callers must parse them before any arithmetic; a null or non-numeric
     * value is passed through unchanged.
     */
    private String noOfPhotoCount;
    private String noOfVideoCount;
    private String noOfJoinee;
    /**
     * A string flag held apart from the boolean joined field; setting one never updates the other.
     */
    private String hasJoindGp;
    /**
     * Read through isLike() and written through setLike(), the bean pair for a boolean property.
     */
    private boolean isLike;
    private  boolean joined;
    private String likeCount;



    /**
     * For Java serialization to succeed, the list assigned here must be a serializable
     * implementation, since List itself does not extend Serializable.
     */
    private List<String> likedBy;

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getGpName() {
        return gpName;
    }

    public void setGpName(String gpName) {
        this.gpName = gpName;
    }

    public String getNoOfPhotoCount() {
        return noOfPhotoCount;
    }

    public void setNoOfPhotoCount(String noOfPhotoCount) {
        this.noOfPhotoCount = noOfPhotoCount;
    }

    public String getNoOfVideoCount() {
        return noOfVideoCount;
    }

    public void setNoOfVideoCount(String noOfVideoCount) {
        this.noOfVideoCount = noOfVideoCount;
    }

    public String getNoOfJoinee() {
        return noOfJoinee;
    }

    public void setNoOfJoinee(String noOfJoinee) {
        this.noOfJoinee = noOfJoinee;
    }

    public String getGpIcon() {
        return gpIcon;
    }

    public void setGpIcon(String gpIcon) {
        this.gpIcon = gpIcon;
    }

    public String getGpBanner() {
        return gpBanner;
    }

    public void setGpBanner(String gpBanner) {
        this.gpBanner = gpBanner;
    }

    public String getHasJoindGp() {
        return hasJoindGp;
    }

    public void setHasJoindGp(String hasJoindGp) {
        this.hasJoindGp = hasJoindGp;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public List<String> getLikedBy() {
        return likedBy;
    }

    public void setLikedBy(List<String> likedBy) {
        this.likedBy = likedBy;
    }
}
