/*
 * Carries one media item's height and width, several alternative image address strings, a path, an
 * integer type and an id, and lets Android pass it between components as a Parcelable. The
 * accessors read and write the fields directly with no checks. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because the stream stores bare values
 * without names.
 */
package com.cyrevo.app.model.apimodel.output;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaAttrData implements Parcelable {
    /**
     * Parcel uses this to rebuild instances, including when Post reads its mediaSize list.
     * createFromParcel hands the stream to the protected constructor, and newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<MediaAttrData> CREATOR = new Creator<MediaAttrData>() {
        @Override
        public MediaAttrData createFromParcel(Parcel in) {
            return new MediaAttrData(in);
        }

        @Override
        public MediaAttrData[] newArray(int size) {
            return new MediaAttrData[size];
        }
    };
    /**
     * Primitive fields default to 0 when never set and are written as they are, so a parcelled
     * item with no size reports 0 by 0.
     */
    private long height;
    private long width;
    private String iOS_small;
    private String iOS_medium;
    private String iOS_large;
    private String large_thumbnail;
    private String medium_thumbnail;
    private String small_thumbnail;
    private String thumbnail_100x100;
    private String path;
    private int type;
    private String _id;

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public String getiOS_small() {
        return iOS_small;
    }

    public void setiOS_small(String iOS_small) {
        this.iOS_small = iOS_small;
    }

    public String getiOS_medium() {
        return iOS_medium;
    }

    public void setiOS_medium(String iOS_medium) {
        this.iOS_medium = iOS_medium;
    }

    public String getiOS_large() {
        return iOS_large;
    }

    public void setiOS_large(String iOS_large) {
        this.iOS_large = iOS_large;
    }

    public String getLarge_thumbnail() {
        return large_thumbnail;
    }

    public void setLarge_thumbnail(String large_thumbnail) {
        this.large_thumbnail = large_thumbnail;
    }

    public String getMedium_thumbnail() {
        return medium_thumbnail;
    }

    public void setMedium_thumbnail(String medium_thumbnail) {
        this.medium_thumbnail = medium_thumbnail;
    }

    public String getSmall_thumbnail() {
        return small_thumbnail;
    }

    public void setSmall_thumbnail(String small_thumbnail) {
        this.small_thumbnail = small_thumbnail;
    }

    public String getThumbnail_100x100() {
        return thumbnail_100x100;
    }

    public void setThumbnail_100x100(String thumbnail_100x100) {
        this.thumbnail_100x100 = thumbnail_100x100;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Reads in exactly writeToParcel's order: two longs, eight strings, an int, then the id
     * string. All eight strings share one type, so swapping any two reads would not fail. It would
     * just put each value into the other's field.
     */
    protected MediaAttrData(Parcel in) {
        height = in.readLong();
        width = in.readLong();
        iOS_small = in.readString();
        iOS_medium = in.readString();
        iOS_large = in.readString();
        large_thumbnail = in.readString();
        medium_thumbnail = in.readString();
        small_thumbnail = in.readString();
        thumbnail_100x100 = in.readString();
        path = in.readString();
        type = in.readInt();
        _id = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two longs, eight strings, an int and the id. writeString accepts null, and
        // readString gives null back, so unset strings survive the round trip as null rather than
        // as empty text.
        dest.writeLong(height);
        dest.writeLong(width);
        dest.writeString(iOS_small);
        dest.writeString(iOS_medium);
        dest.writeString(iOS_large);
        dest.writeString(large_thumbnail);
        dest.writeString(medium_thumbnail);
        dest.writeString(small_thumbnail);
        dest.writeString(thumbnail_100x100);
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(_id);
    }
}
