/*
 * Describes the app's HTTP endpoints so Retrofit can build an implementation that turns each
 * method call into a request. The verb annotation gives the path, which is resolved against the
 * base URL unless it is absolute. Each parameter becomes a form field, a multipart part, a query
 * parameter, a path segment or the full URL. Nested FIELD constants hold the wire names that many
 * endpoints share. Most methods return a Call of the BaseResponse envelope around a payload, while
 * the dynamic-URL lookups return their payload bare. Nothing is sent until the Call is executed or
 * enqueued, and each Call runs once.
 */
package com.cyrevo.app.apiclient;

import com.cyrevo.app.model.apimodel.output.CommentResponse;
import com.cyrevo.app.model.apimodel.output.HotTopicResponse;
import com.cyrevo.app.model.apimodel.output.LikePostResponse;
import com.cyrevo.app.model.apimodel.output.LocationLatLong;
import com.cyrevo.app.model.apimodel.output.LocationResponse;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PostListResponse;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.model.apimodel.output.PromoListResponse;
import com.cyrevo.app.model.apimodel.output.PromoViewResponse;
import com.cyrevo.app.model.apimodel.output.UpdateLocation;
import com.cyrevo.app.model.apimodel.output.UserResponse;
import com.cyrevo.app.model.apimodel.output.VideoData;
import com.cyrevo.app.model.apimodel.output.postActionResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.BlockUserListResponse;
import com.cyrevo.app.model.response.ChatRoomListApiResponse;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.FriendListResponse;
import com.cyrevo.app.model.response.GroupListResponse;
import com.cyrevo.app.model.response.GroupMediaListResponse;
import com.cyrevo.app.model.response.GroupMemberListResponse;
import com.cyrevo.app.model.response.JoinLeaveApiResponse;
import com.cyrevo.app.model.response.NotificationReponse;
import com.cyrevo.app.model.response.NotificationSettingResponse;
import com.cyrevo.app.model.response.OtherUserProfileResponse;
import com.cyrevo.app.model.response.PrivSettingResponse;
import com.cyrevo.app.model.response.ProfileMediaListResponse;
import com.cyrevo.app.model.response.ProfilePicResponse;
import com.cyrevo.app.model.response.ProfileResponse;
import com.cyrevo.app.model.response.SettingResponse;
import com.cyrevo.app.model.response.Unread;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IApiRequest {

    interface FIELD {
        /**
         * The token login and signup paths post only this field, with no email or password.
         */
        String ACCESS_TOKEN = "accessToken";

        //login&signup
        String EMAIL = "email";
        /**
         * Form encoding escapes this value, so a password such as a&b goes on the wire as a%26b.
         */
        String PASSWORD = "password";
        String NAME = "name";

        //feed
        String COUNT = "count";
        /**
         * The feed and comment list calls send this as a String, but getPromoListAPI sends it as a
         * double, so an update value of 12 posts as 12.0 there.
         */
        String UPDATED = "updated";
        /**
         * The value type depends on the endpoint: a radius of 5 posts as 5.0 from getPost and
         * getPromoListAPI, but as 5 from postText and editPostApi.
         */
        String RADIUS = "radius";
        /**
         * groupJoinApi does not use this key; it sends its group id under gpId instead.
         */
        String GROUP_ID = "groupId";

        //createpost
        String MESSAGE = "message";
        String EMOJI = "emoji";
        String PLACE = "place";
        String ACCESS_LEVEL = "accessLevel";
        String POST_ID = "postId";
        /**
         * A primitive boolean, so it is always sent, as the text true or false.
         */
        String IS_VALID_POST = "isValidPost";
        /**
         * A shared key whose value type varies: an int in postText and friendRequestResponseApi, a
         * String in the media and friend list calls, and a multipart body in the uploads.
         */
        String TYPE ="type";
        String LINK ="Ylink";
        String IMAGE_URL ="image_url";

        /**
         * Used only by editPostApi, where every removed id travels in this one string field.
         */
        String REMOVED_MEDIAS_ID ="removedMediaIds";

        //like
        String RESET = "reset";

        /**
         * Sent as a form field by the POST calls and as a query parameter by the friend and block
         * GET calls.
         */
        String USER_ID = "uid";
        String STATE = "state";
        String CITY = "city";
        String COUNTRY = "country";
        String DOB = "dob";
        String GENDER = "gender";
        String ABOUT_ME = "aboutMe";

        /**
         * The five notification keys pair with Boolean wrappers in updateNotificationSetting, so a
         * null flag is dropped from the body.
         */
        String LIKE = "like";
        String COMMENT = "comment";
        String FRIEND_REQ = "frndRequest";
        String FRIEND_ACCEPT = "frndAccept";
        String PRIVATE_MSG = "privateMsg";

        /**
         * Paired with COUNT for paging; some calls send both as ints and others as strings.
         */
        String START_INDEX = "startIndex";
        String JOIN_LEAVE = "joinOrLeave";
        /**
         * Single group id for groupJoinApi; GP_IDS carries several groups for multipleGroupJoin.
         */
        String GP_ID = "gpId";
        String GP_IDS = "gpIds";
        String GROUP_PARTICIPANTS = "groupParticipants";
        String GROUP_NAME = "groupName";

        /**
         * The four privacy keys are sent as ints by updatePrivacySetting.
         */
        String PROF_ACCESS = "isProfileAccess";
        String FRI_ACCESS = "isFriendAccess";
        String PHOTO_ACCESS = "isPhotosAccess";
        String VIDEO_ACCESS = "isVideosAccess";

        //Group Chat
        String ROOM_ID = "roomId";
        String ADD_PARTICIPANTS = "addParticipantIds";
        String REMOVE_PART_ID = "removeParticipantId";
        /**
         * Paired with a Boolean wrapper, so passing null leaves it out of the request.
         */
        String ISSUBUNSUB = "isSubUnsub";

        //Report
        String REPORT_MESSAGE = "reportMessage";
    }

    /**
     * Both values are URL-encoded into the form body, and the user arrives inside the BaseResponse
     * envelope.
     */
    @POST("user/login/email")
    @FormUrlEncoded
    Call<BaseResponse<UserResponse>> signInAPI(@Field(FIELD.EMAIL) String email,
                                               @Field(FIELD.PASSWORD) String password);

    /**
     * Token login; the request body holds only accessToken.
     */
    @POST("user/login/fb")
    @FormUrlEncoded
    Call<BaseResponse<UserResponse>> facebookLogin(@Field(FIELD.ACCESS_TOKEN) String accessToken);

    /**
     * Same request shape as facebookLogin, posted to the gp login path instead.
     */
    @POST("user/login/gp")
    @FormUrlEncoded
    Call<BaseResponse<UserResponse>> googleLogin(@Field(FIELD.ACCESS_TOKEN) String accessToken);

    /**
     * Name, email and password are sent in this order of parameters; the reply has the same
     * UserResponse payload as the logins.
     */
    @POST("user/signup/email")
    @FormUrlEncoded
    Call<BaseResponse<UserResponse>> signUpAPI(@Field(FIELD.NAME) String name,
                                               @Field(FIELD.EMAIL) String email,
                                               @Field(FIELD.PASSWORD) String password);

    /**
     * Feed page: count and updated travel as strings, ad ids go under the literal key adsIds, and
     * radius as a double, so a radius of 5 posts as 5.0.
     */
    @POST("post/feedwithads")
    @FormUrlEncoded
    Call<BaseResponse<PostListResponse>> getPost(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.COUNT) String count,
                                                 @Field(FIELD.UPDATED) String updated, @Field("adsIds") String adIds, @Field(IApiRequest.FIELD.RADIUS) double radius);

    /**
     * Primitive parameters are always sent, so isValidPost goes as true or false, and radius, type
     * and postFor go as integer text. A null String argument is left out of the body instead.
     */
    @POST("post/create")
    @FormUrlEncoded
    Call<BaseResponse<PostResponse>> postText(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.MESSAGE) String message,
                                              @Field(FIELD.PLACE) String place, @Field(FIELD.ACCESS_LEVEL) String accessLevel,
                                              @Field(FIELD.EMOJI) String emoji, @Field(FIELD.IS_VALID_POST) boolean isValidPost,
                                              @Field(FIELD.RADIUS) int radius, @Field(FIELD.TYPE) int type,
                                              @Field(FIELD.LINK) String ylink, @Field(FIELD.IMAGE_URL) String image,
                                              @Field("postFor") int postFor
                                              );

    /**
     * The parameter order differs from postText: the post id comes first and emoji comes before
     * groupId. Callers must therefore match arguments by position here and not by analogy.
     */
    @POST("post/edit")
    @FormUrlEncoded
    Call<BaseResponse<PostResponse>> editPostApi(@Field(FIELD.POST_ID) String postId,@Field(FIELD.MESSAGE) String message,
                                              @Field(FIELD.EMOJI) String emoji,@Field(FIELD.GROUP_ID) String groupId,
                                              @Field(FIELD.ACCESS_LEVEL) String accessLevel, @Field(FIELD.PLACE) String place,
                                              @Field(FIELD.RADIUS) int radius,@Field(FIELD.REMOVED_MEDIAS_ID) String removedMediaIds,
                                              @Field(FIELD.TYPE) int type, @Field(FIELD.LINK) String ylink, @Field(FIELD.IMAGE_URL) String image);

    // the part name also carries the file name sent for the media body
    @Multipart
    @POST("https://api.media-host.example/app/media/api/media/post/upload_media")
    Call<BaseResponse<UserResponse.UploadMedia>> postImage(@Part(FIELD.POST_ID) RequestBody postId,
                                                           @Part(FIELD.TYPE) RequestBody type,
                                                           @Part("media\"; filename=\"asset.jpg\" ") RequestBody image);


    @Multipart
    @POST("https://api.media-host.example/app/media/api/media/post/upload_media")
    Call<BaseResponse<UserResponse.UploadMedia>> postVideo(@Part(FIELD.POST_ID) RequestBody postId,
                                                           @Part(FIELD.TYPE) RequestBody type, @Part("media\"; filename=\"a.mp4\" ") RequestBody video);

    /**
     * The body has a single multipart part named image, with the fixed file name 1; no post id or
     * type part is sent.
     */
    @Multipart
    @POST("https://api.media-host.example/app/media/api/media/addPic")
    Call<BaseResponse<ProfilePicResponse>> updateProfilePic(@Part("image\"; filename=\"1\" ") RequestBody image);

    /**
     * reset is a primitive boolean, so it is always present as true or false.
     */
    @POST("group/like_unlike")
    @FormUrlEncoded
    Call<BaseResponse<CommonApiResponse>> groupLikeApi(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.RESET) boolean reset);

    /**
     * The user id is posted under the uid key.
     */
    @POST("user/getprofile")
    @FormUrlEncoded
    Call<BaseResponse<ProfileResponse>> getProfileData(@Field(FIELD.USER_ID) String userId);

    /**
     * Paging values are strings here, so a call with startIndex 20 and count 10 posts the text 20
     * and 10; type is a string as well.
     */
    @FormUrlEncoded
    @POST("post/getmedia")
    Call<BaseResponse<ProfileMediaListResponse>> getProfileMediaList(@Field(FIELD.USER_ID) String userId,
                                                                     @Field(FIELD.TYPE) String type, @Field(FIELD.START_INDEX) String startIndex,
                                                                     @Field(FIELD.COUNT) String count);

    /**
     * Same paging as the profile media call, keyed by groupId instead of uid.
     */
    @FormUrlEncoded
    @POST("group/getmedia")
    Call<BaseResponse<GroupMediaListResponse>> getGroupMediaList(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.TYPE) String type,
                                                                 @Field(FIELD.START_INDEX) String startIndex, @Field(FIELD.COUNT) String count);

    /**
     * With Boolean wrappers a caller can pass null to omit a flag, while true or false goes as
     * text.
     */
    @POST("user/notifnsetting")
    @FormUrlEncoded
    Call<BaseResponse<NotificationSettingResponse>> updateNotificationSetting(@Field(FIELD.LIKE) Boolean like,
                                                                    @Field(FIELD.COMMENT) Boolean comment,
                                                                    @Field(FIELD.FRIEND_REQ) Boolean friendReq,
                                                                    @Field(FIELD.FRIEND_ACCEPT) Boolean friendAccept,
                                                                    @Field(FIELD.PRIVATE_MSG) Boolean privateMsg);

    /**
     * gender is a primitive int and is always sent; a null String argument is dropped from the
     * body.
     */
    @POST("user/updatemyprofile")
    @FormUrlEncoded
    Call<BaseResponse<ProfileResponse>> updateUserProfile(@Field(FIELD.NAME) String name,
                                                          @Field(FIELD.DOB) String dob,
                                                          @Field(FIELD.GENDER) int gender,
                                                          @Field(FIELD.COUNTRY) String country,
                                                          @Field(FIELD.STATE) String state,
                                                          @Field(FIELD.CITY) String city,
                                                          @Field(FIELD.ABOUT_ME) String aboutMe);

    /**
     * A GET with no parameters; the settings come back in the envelope.
     */
    @GET ("user/getsetting")
    Call<BaseResponse<SettingResponse>> getSettingApiData();

    @GET ("user/logout")
    Call<BaseResponse<CommonApiResponse>> logout();

    /**
     * Unlike the feed, updated is a double here, so an update value of 0 posts as 0.0; filterBy
     * uses a literal key.
     */
    @POST("post/adslist")
    @FormUrlEncoded
    Call<BaseResponse<PromoListResponse>> getPromoListAPI(@Field("filterBy") String filterBy,
                                                          @Field(IApiRequest.FIELD.RADIUS) double radius,
                                                          @Field(FIELD.COUNT) String count, @Field(FIELD.UPDATED) double updated);

    /**
     * A GET, so the id goes in the query string: a user id of 42 requests
     * friend/requestsent?uid=42.
     */
    @GET ("friend/requestsent")
    Call<BaseResponse<CommonApiResponse>> sendFriendRequestApi(@Query(FIELD.USER_ID) String userId);

    /**
     * Both the id and the int type are query parameters, for example ?uid=42&type=1.
     */
    @GET ("friend/requestacceptreject")
    Call<BaseResponse<CommonApiResponse>> friendRequestResponseApi(@Query(FIELD.USER_ID) String userId, @Query(FIELD.TYPE) int type);

    @GET("user/otherprofile")
    Call<BaseResponse<OtherUserProfileResponse>> getOtherUserProfile(@Query(FIELD.USER_ID) String userId);

    /**
     * The parameter order is count, adsIds, updated, which differs from getPost, where updated
     * comes before the ad ids.
     */
    @FormUrlEncoded
    @POST("post/getotherpostwithads")
    Call<BaseResponse<PostListResponse>> getOtherUserPostList(@Field(FIELD.USER_ID) String userId, @Field(FIELD.COUNT) String count,
                                                              @Field("adsIds") String adsIds,@Field(FIELD.UPDATED) String updated);

    @GET("post/detail/{postId}")
    Call<BaseResponse<PostResponse>> getPostDetailAPI(@Path("postId") String postId);

    /**
     * groupId is added as a query parameter.
     */
    @GET("hottopic/gethottopic ")
    Call<BaseResponse<HotTopicResponse>> hotTopicApi(@Query(FIELD.GROUP_ID)String groupId);

    @GET ("user/unblock")
    Call<BaseResponse<CommonApiResponse>> unblockUserApi(@Query(FIELD.USER_ID) String userId);

    /**
     * Returns a postActionResponse payload, while unblockUserApi and unfriendApi return
     * CommonApiResponse.
     */
    @GET ("user/block")
    Call<BaseResponse<postActionResponse>> blockUser(@Query(FIELD.USER_ID) String userId);

    @GET ("friend/unfriend")
    Call<BaseResponse<CommonApiResponse>> unfriendApi(@Query(FIELD.USER_ID) String userId);

    /**
     * The payload type is itself a BaseResponse, nested inside the outer envelope.
     */
    @FormUrlEncoded
    @POST("post/report")
    Call<BaseResponse<BaseResponse>> reportPost(@Field(FIELD.POST_ID) String postId, @Field(FIELD.REPORT_MESSAGE) String reportMessage);

    @FormUrlEncoded
    @POST("group/report")
    Call<BaseResponse<postActionResponse>> reportGroup(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.REPORT_MESSAGE) String reportMessage);

    @POST("post/share")
    @FormUrlEncoded
    Call<BaseResponse<postActionResponse>> sharePost(@Field(FIELD.POST_ID) String postId);

    @FormUrlEncoded
    @POST("post/hide")
    Call<BaseResponse<postActionResponse>> hidePost(@Field(FIELD.POST_ID) String postId);

    @FormUrlEncoded
    @POST("post/expireads")
    Call<BaseResponse<PromoViewResponse>> postExpireAPI(@Field(FIELD.POST_ID) String postId);

    /**
     * Every ad id goes into the single adsIds field as one string.
     */
    @FormUrlEncoded
    @POST("post/adsview")
    Call<BaseResponse<CommonApiResponse>> viewAdsPostAPI(@Field("adsIds") String adsIds);

    /**
     * count and startIndex are ints here, and creatorId and filterBy use literal keys.
     */
    @FormUrlEncoded
    @POST("post/adsuserlist")
    Call<BaseResponse<PromoViewResponse>> getPromoViewClickLikeAPI(@Field(FIELD.POST_ID) String postId, @Field("filterBy") String filterBy, @Field("creatorId") String creatorId,
                                                                     @Field(FIELD.COUNT) int count, @Field(FIELD.START_INDEX) int startIndex);

    /**
     * The literal postId key matches FIELD.POST_ID.
     */
    @FormUrlEncoded
    @POST("post/delete")
    Call<BaseResponse<postActionResponse>> deletePost(@Field("postId") String postId);

    /**
     * Paging is by int startIndex and count, so startIndex 0 with count 20 asks for the first 20
     * groups.
     */
    @FormUrlEncoded
    @POST("group/list")
    Call<BaseResponse<GroupListResponse>> getGroupList(@Field(FIELD.START_INDEX) int startIndex, @Field(FIELD.COUNT) int count);

    @FormUrlEncoded
    @POST("group/joinee/list")
    Call<BaseResponse<GroupMemberListResponse>> getGroupMemberList(@Field(FIELD.GROUP_ID) String groupId, @Field(FIELD.START_INDEX) int startIndex, @Field(FIELD.COUNT) int count);

    /**
     * The group id is sent as gpId, not groupId, and joinLeave is an int that is always present.
     */
    @FormUrlEncoded
    @POST("group/join_leave")
    Call<BaseResponse<JoinLeaveApiResponse>> groupJoinApi(@Field(FIELD.GP_ID) String groupId,
                                                          @Field(FIELD.JOIN_LEAVE) int joinLeave);

    @GET
    Call<VideoData> getVideoData(@Url String url);

    /**
     * Same dynamic-URL pattern, parsed directly into LocationLatLong.
     */
    @GET
    Call<LocationLatLong> getLocationLatLong(@Url String url);

    /**
     * Same dynamic-URL pattern, parsed directly into LocationResponse.
     */
    @GET
    Call<LocationResponse> getLocationList(@Url String url);

    /**
     * Every group id goes into the single gpIds field, and the payload is a nested BaseResponse.
     */
    @FormUrlEncoded
    @POST("group/joinleave")
    Call<BaseResponse<BaseResponse>> multipleGroupJoin(@Field(FIELD.GP_IDS) String gpIds, @Field(FIELD.JOIN_LEAVE) int joinLeave);

    @GET("notification/getunread")
    Call<BaseResponse<Unread>> getReadUnRead();

    /**
     * Paged by int startIndex and count, like the group list.
     */
    @FormUrlEncoded
    @POST("notification/list")
    Call<BaseResponse<NotificationReponse>> getNotificationList(@Field(FIELD.START_INDEX) int startIndex, @Field(FIELD.COUNT) int count);

    /**
     * Double wrappers let either coordinate be null, which drops that field from the body.
     */
    @FormUrlEncoded
    @POST("user/updatelocation")
    Call<BaseResponse<UpdateLocation>> locationUpdateApi(@Field("lat")Double latitude, @Field("lng")Double longitude);

    @FormUrlEncoded
    @POST("user/forgotPassword")
    Call<BaseResponse<CommonApiResponse>> forgotPasswordAPI(@Field(IApiRequest.FIELD.EMAIL) String email);


    /**
     * All four access values are primitive ints, so every one is always sent.
     */
    @POST("user/privacysetting")
    @FormUrlEncoded
    Call<BaseResponse<PrivSettingResponse>> updatePrivacySetting(@Field(FIELD.PROF_ACCESS) int profileAccess,
                                                                 @Field(FIELD.FRI_ACCESS) int friendAccess,
                                                                 @Field(FIELD.PHOTO_ACCESS) int photoAccess,
                                                                 @Field(FIELD.VIDEO_ACCESS) int videoAccess);

    /**
     * price is sent as a string and plan as an int; plan, productId and price use literal keys.
     */
    @FormUrlEncoded
    @POST("plan/create")
    Call<BaseResponse<PromoViewResponse>> purchagePlanAPI(@Field(FIELD.NAME) String name, @Field("plan") int plan, @Field("productId") String productId, @Field("price") String price);

    /**
     * Every participant goes into the single groupParticipants field as one string.
     */
    @FormUrlEncoded
    @POST("chat/room/create")
    Call<BaseResponse<ChatRoomListApiResponse>> createChatRoom(@Field(FIELD.GROUP_PARTICIPANTS) String groupParticipants);

    /**
     * The ids to add are sent as one string under addParticipantIds.
     */
    @FormUrlEncoded
    @POST("chat/room/addParticipant")
    Call<BaseResponse<CommonApiResponse>> addParticipant(@Field(FIELD.ROOM_ID) String roomId, @Field(FIELD.ADD_PARTICIPANTS) String addParticipantId);

    /**
     * The path is chat/removeParticipant, not under chat/room like the other room calls.
     */
    @FormUrlEncoded
    @POST("chat/removeParticipant")
    Call<BaseResponse<CommonApiResponse>> removeParticipantsApi(@Field(FIELD.ROOM_ID) String roomId, @Field(FIELD.REMOVE_PART_ID) String removeParticipantId);

    @FormUrlEncoded
    @POST("chat/room/exit")
    Call<BaseResponse<CommonApiResponse>> leaveChatRoomApi(@Field(FIELD.ROOM_ID) String roomId);

    @FormUrlEncoded
    @POST("chat/room/remove")
    Call<BaseResponse<CommonApiResponse>> deleteChatRoomApi(@Field(FIELD.ROOM_ID) String roomId);

    /**
     * Posts the room id along with int paging values.
     */
    @FormUrlEncoded
    @POST("chat/getRoomList")
    Call<BaseResponse<ChatRoomListApiResponse>> getChatRoomList(@Field(FIELD.ROOM_ID) String roomId, @Field(FIELD.START_INDEX) int startIndex, @Field(FIELD.COUNT) int count);

    /**
     * Boolean wrapper: null leaves isSubUnsub out of the body.
     */
    @FormUrlEncoded
    @POST("chat/room/subscribe_unsubscribe")
    Call<BaseResponse<CommonApiResponse>> subscribeUnsubscribeChat(@Field(FIELD.ROOM_ID) String roomId, @Field(FIELD.ISSUBUNSUB) Boolean isSubUnsub);

    /**
     * Returns the Post payload, where most post actions return a response wrapper type.
     */
    @FormUrlEncoded
    @POST("post/comment/add")
    Call<BaseResponse<Post>> addComment(@Field(FIELD.POST_ID) String postId,@Field(FIELD.MESSAGE) String message);

    /**
     * reset is a primitive boolean, so it is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("post/like_unlike")
    Call<BaseResponse<LikePostResponse>> addLike(@Field(FIELD.POST_ID) String postId,@Field(FIELD.RESET) boolean reset);

    @FormUrlEncoded
    @POST("user/getblocklist")
    Call<BaseResponse<BlockUserListResponse>> getBlockUserList(@Field(FIELD.START_INDEX) int startIndex, @Field(FIELD.COUNT) int count);

    /**
     * Comment paging uses string updated and count values, like the feed, not startIndex.
     */
    @FormUrlEncoded
    @POST("post/commentlist")
    Call<BaseResponse<CommentResponse>> getCommentList(@Field(FIELD.POST_ID) String postId, @Field(FIELD.UPDATED) String updated, @Field(FIELD.COUNT) String count);

    /**
     * type is an int, while startIndex and count are strings here; all five values go as form
     * fields.
     */
    @FormUrlEncoded
    @POST("friend/getpendingsentrequest")
    Call<BaseResponse<FriendListResponse>> getRequestSentAndPendingFriendListApi(@Field(FIELD.USER_ID) String userId,@Field(FIELD.NAME) String name,@Field(FIELD.TYPE) int type,@Field(FIELD.START_INDEX) String startIndex,@Field(FIELD.COUNT) String count);


}
