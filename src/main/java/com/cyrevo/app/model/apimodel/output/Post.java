/*
 * Holds one post as a mutable bean and lets Android move it between components as a Parcelable.
 * Getters and setters touch the private fields directly with no checks. writeToParcel and the
 * Parcel constructor form a matched pair: the constructor reads fields in exactly the order
 * writeToParcel writes them. One-byte markers mark null Booleans, absent boxed numbers and absent
 * lists. Nested objects such as the author, comment, group, place and link pass through
 * Parcel.writeValue and readValue, and the media sizes travel as a list of MediaAttrData. Any
 * field that is added or moved must change both methods together, or every later field is read
 * from the wrong bytes.
 */
package com.cyrevo.app.model.apimodel.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevo.app.model.apimodel.input.Place;
import com.cyrevo.app.model.common.GroupId;
import com.cyrevo.app.model.request.Ylink;

import java.util.ArrayList;
import java.util.List;

public class Post implements Parcelable {

    /**
     * Parcel uses this to rebuild Post instances. createFromParcel passes the whole stream to the
     * protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    private boolean isAdsExpire;
    private long timeDifference;
    private int postFor;
    private String _id;
    private String image_url;
    private String postTemplate;
    private String accessLevel;
    private String emoji;
    private String title;
    private CreatedBy createdBy;
    private String message;
    private String updated;
    /**
     * Boxed so that an unset third state exists. The parcel form keeps it with marker 2, so null
     * survives a round trip instead of turning into false.
     */
    private Boolean isHotTopic;
    private int type;
    private Boolean isLocalPost;
    private Boolean isReposted;
    /**
     * The counts and radius are boxed Integers, so null means absent. The parcel writes a presence
     * byte before each one.
     */
    private Integer repostCount;
    private Integer radius;
    private Integer clickCount;
    private Integer viewCount;
    private Integer commentCount;
    private Integer likeCount;
    private Comment comment;
    private Long created;
    /**
     * Starts as null, not as an empty list. The parcel keeps null and empty apart with a leading
     * flag byte.
     */
    private List<Media> media = null;
    private List<CreatedUser> repostedBy = null;
    private Boolean isValidPost;
    private GroupId groupId;
    private Place place;
    private Ylink Ylink;
    private int viewType;
    /**
     * Primitive, so it defaults to false and is written as a plain 0 or 1 with no null state.
     */
    private boolean isLiked;
    private List<MediaAttrData> mediaSize = null;

    /**
     * Rebuilds a Post from bytes laid down by writeToParcel, and every read here must mirror that
     * method step for step. A parcel carries no field names, so one missing or extra read shifts
     * every value after it.
     */
    protected Post(Parcel in) {
        // A primitive boolean stored as one byte: any nonzero byte reads as true.
        isAdsExpire = in.readByte() != 0;
        timeDifference = in.readLong();
        postFor = in.readInt();
        _id = in.readString();
        image_url = in.readString();
        postTemplate = in.readString();
        accessLevel = in.readString();
        title = in.readString();
        emoji = in.readString();
        // readValue returns whatever object writeValue stored, or null if null was written. The
        // cast throws ClassCastException if the stream holds some other type at this position.
        createdBy = (CreatedBy) in.readValue(CreatedBy.class.getClassLoader());
        message = in.readString();
        updated = in.readString();
        byte tmpIsHotTopic = in.readByte();
        // Decodes three states: byte 2 restores null, 0 gives false and 1 gives true. For example,
        // a null isHotTopic written as 2 comes back as null, not false.
        isHotTopic = tmpIsHotTopic == 2 ? null : tmpIsHotTopic != 0;
        byte tmpIsLocalPost = in.readByte();
        isLocalPost = tmpIsLocalPost == 2 ? null : tmpIsLocalPost != 0;
        byte tmpIsReposted = in.readByte();
        isReposted = tmpIsReposted == 2 ? null : tmpIsReposted != 0;
        // The presence flag comes first. A 0 means null, and the int is then not read at all.
        // Otherwise the int holds the value, so a repostCount of 5 arrives as flag 1, then 5. The
        // ternary evaluates the flag read before the value read, which keeps the order right.
        repostCount = in.readByte() == 0 ? null : in.readInt();
        radius = in.readByte() == 0 ? null : in.readInt();
        clickCount = in.readByte() == 0 ? null : in.readInt();
        viewCount = in.readByte() == 0 ? null : in.readInt();
        commentCount = in.readByte() == 0 ? null : in.readInt();
        likeCount = in.readByte() == 0 ? null : in.readInt();
        comment = (Comment) in.readValue(Comment.class.getClassLoader());
        // Same presence pattern, but with a long after the flag.
        created = in.readByte() == 0 ? null : in.readLong();
        type = in.readInt();
        // A flag of 1 means list data follows, which is read into a new ArrayList using the Media
        // class loader. Any other flag leaves the field null, so an empty list and a null list
        // stay distinct.
        if (in.readByte() == 1) {
            media = new ArrayList<>();
            in.readList(media, Media.class.getClassLoader());
        } else {
            media = null;
        }
        if (in.readByte() == 1) {
            repostedBy = new ArrayList<>();
            in.readList(repostedBy, CreatedUser.class.getClassLoader());
        } else {
            repostedBy = null;
        }
        byte tmpIsValidPost = in.readByte();
        isValidPost = tmpIsValidPost == 2 ? null : tmpIsValidPost != 0;
        groupId = (GroupId) in.readValue(GroupId.class.getClassLoader());
        place = (Place) in.readValue(Place.class.getClassLoader());
        Ylink = (Ylink) in.readValue(Ylink.class.getClassLoader());
        viewType = in.readInt();
        isLiked = in.readByte() != 0;
        // mediaSize is read last because writeToParcel writes it last.
        if (in.readByte() == 1) {
            mediaSize = new ArrayList<>();
            in.readList(mediaSize, MediaAttrData.class.getClassLoader());
        } else {
            mediaSize = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the fixed order the constructor reads them. title goes before emoji
        // here and is read in that same order there, even though the fields are declared the other
        // way round.
        dest.writeByte((byte) (isAdsExpire ? 1 : 0));
        dest.writeLong(timeDifference);
        dest.writeInt(postFor);
        dest.writeString(_id);
        dest.writeString(image_url);
        dest.writeString(postTemplate);
        dest.writeString(accessLevel);
        dest.writeString(title);
        dest.writeString(emoji);
        // writeValue tags the object with its kind so that readValue can rebuild it, and it
        // accepts null. It throws at runtime if the object is of a type Parcel cannot write.
        dest.writeValue(createdBy);
        dest.writeString(message);
        dest.writeString(updated);
        // A nullable Boolean is written as 2 for null, or as 1 or 0 for true or false, and the
        // constructor maps these back.
        if (isHotTopic == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isHotTopic ? 1 : 0));
        }
        if (isLocalPost == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isLocalPost ? 1 : 0));
        }
        if (isReposted == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isReposted ? 1 : 0));
        }
        // A nullable number writes a 0 flag alone for null, or a 1 flag followed by the value.
        // Because the value is skipped when null, the reader must check the flag before reading
        // anything.
        if (repostCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(repostCount);
        }
        if (radius == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(radius);
        }
        if (clickCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(clickCount);
        }
        if (viewCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewCount);
        }
        if (commentCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentCount);
        }
        if (likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likeCount);
        }
        dest.writeValue(comment);
        if (created == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(created);
        }
        dest.writeInt(type);
        // A list gets a 1 flag before writeList, or only a 0 flag when it is null, so the reader
        // knows whether list data follows.
        if (media == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(media);
        }
        if (repostedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(repostedBy);
        }
        if (isValidPost == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isValidPost ? 1 : 0));
        }
        dest.writeValue(groupId);
        dest.writeValue(place);
        dest.writeValue(Ylink);
        dest.writeInt(viewType);
        dest.writeByte((byte) (isLiked ? 1 : 0));
        if (mediaSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mediaSize);
        }
    }

    /**
     * Returns the same _id field as get_id further down. set_id is the only setter for that field.
     */
    public String getId() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getPostTemplate() {
        return postTemplate;
    }

    public void setPostTemplate(String postTemplate) {
        this.postTemplate = postTemplate;
    }

    public Ylink getYlink() {
        return Ylink;
    }

    public void setYlink(Ylink Ylink) {
        this.Ylink = Ylink;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Returns the boxed value as stored, so it can be null, and unboxing it straight into a
     * boolean would throw NullPointerException.
     */
    public Boolean getHotTopic() {
        return isHotTopic;
    }

    public void setHotTopic(Boolean hotTopic) {
        isHotTopic = hotTopic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getLocalPost() {
        return isLocalPost;
    }

    public void setLocalPost(Boolean localPost) {
        isLocalPost = localPost;
    }

    public Boolean getReposted() {
        return isReposted;
    }

    public void setReposted(Boolean reposted) {
        isReposted = reposted;
    }

    public Integer getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(Integer repostCount) {
        this.repostCount = repostCount;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public List<CreatedUser> getRepostedBy() {
        return repostedBy;
    }

    public void setRepostedBy(List<CreatedUser> repostedBy) {
        this.repostedBy = repostedBy;
    }

    public Boolean getValidPost() {
        return isValidPost;
    }

    public void setValidPost(Boolean validPost) {
        isValidPost = validPost;
    }

    public GroupId getGroupId() {
        return groupId;
    }

    public void setGroupId(GroupId groupId) {
        this.groupId = groupId;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Backed by a primitive, so it returns false unless setLiked or a parcel set it.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public int getPostFor() {
        return postFor;
    }

    public void setPostFor(int postFor) {
        this.postFor = postFor;
    }

    public boolean isAdsExpire() {
        return isAdsExpire;
    }

    public void setAdsExpire(boolean adsExpire) {
        isAdsExpire = adsExpire;
    }

    public String get_id() {
        return _id;
    }

    /**
     * May be null, either when no list was ever set or when the parcel carried a 0 flag for it.
     */
    public List<MediaAttrData> getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(List<MediaAttrData> mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
