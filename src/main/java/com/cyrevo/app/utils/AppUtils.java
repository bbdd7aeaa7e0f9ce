package com.cyrevo.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.LinkViewActivity;
import com.cyrevo.app.adapters.PopUpAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IDialogStringDataListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.postActionResponse;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.GroupParticipants;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import retrofit2.Call;

/**
 * Static helpers shared by the screens: formatting, fonts, post text, the post options menu and
 * the upload bookkeeping of the status screen.
 */
public class AppUtils {

    /**
     * Photo uploads of the post being saved that have not replied yet.
     */
    public static int imageCount;
    /**
     * Server ids of the media removed while editing a post.
     */
    public static List<String> removeId = new ArrayList<>();
    /**
     * Height in pixels of the screen's content container.
     */
    public static int container_height;

    /** Post descriptions longer than this are cut, with a "see more" link. */
    private static final int DESC_LIMIT = 200;
    /** Width of one photo-grid cell. */
    private static final int GRID_CELL_DP = 100;
    /** Post menu actions; the menu shows the owner's two or the others' three. */
    private static final int EDIT = 0, DELETE = 1, SHARE = 2, HIDE = 3, REPORT = 4;
    /** displayPopupWindow's "from" value of the post detail screen. */
    private static final int FROM_POST_DETAIL = 2;

    /**
     * A plain HashMap, touched only inside the synchronized getFont.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();
    /**
     * The last post menu shown. It is kept so that a repeat tap on the same anchor can be ignored
     * and a menu on another post can be closed.
     */
    private static ListPopupWindow postMenu;

    /**
     * Lower-case hex SHA-256 of the UTF-8 text; passwords are sent only in this form.
     */
    public static String getES_SHA_256(String text) {
        try {
            // UTF-8 gives the same digest for non-ASCII text whatever the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A negative byte prints as its unsigned value (-1 gives "ff"), so 32 bytes always
                // give 64 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Letters, with spaces, dots, apostrophes and hyphens after the first letter.
     */
    public static boolean isValidName(String name) {
        // matches() must fit the whole text, so an empty name, a leading space or any digit fails.
        // \p{L} accepts letters of any script. Null throws.
        return name.matches("\\p{L}[\\p{L} .'-]*");
    }

    /**
     * dd/MM/yyyy; month is 0-based, as a date picker reports it.
     */
    public static String getFormattedDateStringInProfileFragment(int day, int month, int year) {
        // month + 1 turns the picker's 0-11 into 1-12: (5, 0, 2020) gives 05/01/2020.
        return String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year);
    }

    /**
     * Photo-grid columns of GRID_CELL_DP each that fit the screen width: 1080 px at density 3 is
     * 360 dp, which gives 3. Gives 0 on a screen narrower than 100 dp.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density / GRID_CELL_DP);
    }

    /**
     * Names of the joined members other than the current user, comma separated.
     */
    public static String getChatMemberListTitle(List<GroupParticipants> participants) {
        // The current user is skipped by id, ignoring case. If every participant is the current
        // user, the title is empty.
        String myId = PreferenceKeeper.getInstance().getUser().get_id();
        List<String> names = new ArrayList<>();
        for (GroupParticipants participant : participants) {
            if (!participant.getUser().get_id().equalsIgnoreCase(myId)) {
                names.add(participant.getUser().getName());
            }
        }
        return join(names);
    }

    public static String getAddedMemberNameString(List<Friend> friends) {
        List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            names.add(friend.getName());
        }
        return join(names);
    }

    /**
     * Ends with a space: the caller appends "removed by ..." directly.
     */
    public static String getDeletedMemberListString(List<ChatBlockNotifSenderUser> users) {
        List<String> names = new ArrayList<>();
        for (ChatBlockNotifSenderUser user : users) {
            names.add(user.getName());
        }
        return join(names) + " ";
    }

    /**
     * Separators go only between names: [A, B] gives "A, B", one name gives no comma, and no names
     * give "".
     */
    private static String join(List<String> names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(name);
        }
        return text.toString();
    }

    /**
     * JSON array text, e.g. ["a","b"].
     */
    public static String getListStringArray(List<String> list) {
        // A null list gives the text null.
        return new Gson().toJson(list);
    }

    /**
     * (5, 2) gives "2/5 plans left".
     */
    public static String remainPlans(int total, int remaining) {
        return remaining + "/" + total + " plans left";
    }

    /**
     * Lower-cased mood title to its drawable, from the parallel mood arrays.
     */
    public static Map<String, Integer> emojiMapping(Context context) {
        Resources res = context.getResources();
        // The two arrays are paired by index, so they must keep the same length and order.
        String[] titles = res.getStringArray(R.array.activity_items_string);
        TypedArray images = res.obtainTypedArray(R.array.activity_items_image);
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < titles.length; i++) {
            // Keys are lower-cased in the default locale, so a look-up must lower-case the title
            // the same way.
            map.put(titles[i].toLowerCase(), images.getResourceId(i, 0));
        }
        images.recycle();
        return map;
    }

    /**
     * Blocks the user, then calls onDone. type says where the block starts (1: a user's profile);
     * the request is the same.
     */
    public static void blockUserApi(final BaseActivity activity, String userId, int type, final IDialogListener onDone) {
        activity.showProgressBar();
        ApiClient.getRequest().blockUser(userId).enqueue(new ApiCallback<postActionResponse>(activity) {
            @Override
            public void onSuccess(postActionResponse data) {
                activity.hideProgressBar();
                activity.showToast(activity.getString(R.string.user_blocked));
                // onDone runs only on success.
                onDone.onClick();
            }

            @Override
            public void onError(Error error) {
                activity.hideProgressBar();
                activity.showToast(error.getMsg());
            }
        });
    }

    /**
     * How long ago a time in milliseconds was, e.g. "5 min ago"; older than a week, the date.
     */
    public static String getTimeMsg(long time) {
        // A future time gives a negative gap and so "Just now".
        long ago = System.currentTimeMillis() - time;
        if (ago < TimeUnit.MINUTES.toMillis(1)) {
            return "Just now";
        } else if (ago < TimeUnit.HOURS.toMillis(1)) {
            // Truncated: 119 seconds gives "1 min ago".
            return TimeUnit.MILLISECONDS.toMinutes(ago) + " min ago";
        } else if (ago < TimeUnit.DAYS.toMillis(1)) {
            long hours = TimeUnit.MILLISECONDS.toHours(ago);
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        } else if (ago < TimeUnit.DAYS.toMillis(7)) {
            long days = TimeUnit.MILLISECONDS.toDays(ago);
            return days + (days == 1 ? " day ago" : " days ago");
        }
        // A new formatter is made on every call, because SimpleDateFormat instances must not be
        // shared across threads.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Time left in milliseconds as "2d 05h 10m", or "05:10:30" under a day.
     */
    public static String getExpireTime(long millis) {
        long seconds = millis / 1000;
        // 183,030,000 ms is 183030 s: 2 days, 2 h, 50 min, 30 s, shown as "2d 02h 50m" with the
        // seconds dropped.
        long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
        if (days > 0) {
            return String.format(Locale.US, "%dd %02dh %02dm", days, hours, minutes);
        }
        // Under a day: 3,630,000 ms gives "01:00:30".
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
    }

    /**
     * The post heading: the template filled with the author's name and the rest of the text.
     */
    public static String getTemplate(String template, String name, String rest) {
        // The template needs two %s slots, the name first and then the rest.
        return String.format(template, name, rest);
    }

    /**
     * A font from the assets folder, loaded once per name.
     */
    public static synchronized Typeface getFont(Context context, String assetName) {
        // The first call for a name reads the asset; later calls reuse the same Typeface.
        Typeface font = FONTS.get(assetName);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), assetName);
            FONTS.put(assetName, font);
        }
        return font;
    }

    /**
     * Shows a post's message with its links; a long one is cut, with "see more" / "less" to
     * expand and collapse it.
     */
    public static void setDesc(Post post, TextView tv_desc, BaseActivity activity) {
        showDesc(tv_desc, post.getMessage(), false, activity);
    }

    private static void showDesc(final TextView tv, final String message, final boolean expanded, final BaseActivity activity) {
        // Text of up to DESC_LIMIT characters, or null text, is shown whole with no toggle.
        if (message == null || message.length() <= DESC_LIMIT) {
            tv.setText(message);
            enableLinksInPostsAndComments(tv, activity);
            return;
        }
        // Links are added before the toggle word is appended, so the start offset below still
        // holds.
        SpannableStringBuilder text = new SpannableStringBuilder(expanded ? message : message.substring(0, DESC_LIMIT) + "...");
        addLinks(text, activity);
        // + 1 skips the space appended next, so only the toggle word is clickable.
        int start = text.length() + 1;
        text.append(' ').append(activity.getString(expanded ? R.string.less : R.string.see_more));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Rebuilds from the full message held by the closure, never from the view's cut
                // text.
                showDesc(tv, message, !expanded, activity);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(text);
        // ClickableSpans get taps only with LinkMovementMethod set.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the web links in the view's current text open in the app's link screen. Without links
     * the view stays plain, so taps reach the row below it.
     */
    public static void enableLinksInPostsAndComments(TextView textView, BaseActivity activity) {
        // Uses the text the view already holds, so callers must set the text first.
        SpannableString text = new SpannableString(textView.getText());
        if (addLinks(text, activity)) {
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Otherwise the view keeps a movement method set for earlier text.
            textView.setMovementMethod(null);
        }
    }

    private static boolean addLinks(Spannable text, final BaseActivity activity) {
        // Linkify adds URLSpans, which would open a browser; each one is swapped below for a span
        // that opens the link screen.
        Linkify.addLinks(text, Linkify.WEB_URLS);
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            final String url = span.getURL();
            // Read before removeSpan; afterwards both offsets would be -1.
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("link_url", url);
                    activity.launchActivity(LinkViewActivity.class, bundle);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Also true for URLSpans that were already in the text.
        return spans.length > 0;
    }

    /**
     * The web addresses in the text, in order; empty for null text.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                urls.add(matcher.group());
            }
        }
        return urls;
    }

    /**
     * The options menu of a post: edit and delete for the user's own post, share, hide and report
     * for others'. onChanged runs after a change that alters the list; from is 0 for the feed, 1
     * for a user's profile and 2 for the post detail screen, which closes when its post is gone.
     */
    public static void displayPopupWindow(final BaseActivity activity, View anchor, final Post post, final int from, final IDialogListener onChanged) {
        // Only one post menu is open at a time, across all screens.
        if (postMenu != null && postMenu.isShowing()) {
            // A touch listener reports the same tap more than once.
            if (postMenu.getAnchorView() == anchor) {
                return;
            }
            postMenu.dismiss();
        }
        // Ownership decides both the items shown and how the positions map to actions.
        final boolean own = post.getCreatedBy().getId().equalsIgnoreCase(PreferenceKeeper.getInstance().getUser().get_id());
        List<String> items = new ArrayList<>();
        if (own) {
            items.add(activity.getString(R.string.post_edit));
            items.add(activity.getString(R.string.delete));
        } else {
            items.add(activity.getString(R.string.post_share));
            items.add(activity.getString(R.string.post_hide));
            items.add(activity.getString(R.string.post_report));
        }
        final ListPopupWindow menu = new ListPopupWindow(activity);
        menu.setAnchorView(anchor);
        // Modal, so a tap outside closes the menu instead of reaching the list below.
        menu.setModal(true);
        menu.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 3);
        menu.setAdapter(new PopUpAdapter(activity, items));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the menu is gone before a dialog or a new screen opens.
                menu.dismiss();
                // Others' menus start at SHARE, so positions 0-2 become SHARE, HIDE and REPORT.
                // The item order above must stay in step with these constants.
                onPostMenuItem(activity, post, from, onChanged, own ? position : SHARE + position);
            }
        });
        postMenu = menu;
        menu.show();
    }

    private static void onPostMenuItem(final BaseActivity activity, final Post post, final int from, final IDialogListener onChanged, int action) {
        switch (action) {
            case EDIT:
                Bundle bundle = new Bundle();
                bundle.putParcelable("post", post);
                // the edit screen reads the photo URL from here
                PreferenceKeeper.getInstance().setImageUrl(post.getImage_url() == null ? "" : post.getImage_url());
                activity.launchSubActivity(EScreenType.STATUS_SCREEN.ordinal(), bundle);
                break;
            case DELETE:
                DialogUtils.showDialogDoubleButton(activity, activity.getString(R.string.delete_post_confirmation),
                        activity.getString(R.string.yes), activity.getString(R.string.no), new IDialogListener() {
                            @Override
                            public void onClick() {
                                // The request is built only after the user confirms.
                                postAction(activity, ApiClient.getRequest().deletePost(post.getId()), R.string.post_deleted, true, from, onChanged);
                            }
                        });
                break;
            case SHARE:
                postAction(activity, ApiClient.getRequest().sharePost(post.getId()), R.string.post_shared, false, from, onChanged);
                break;
            case HIDE:
                postAction(activity, ApiClient.getRequest().hidePost(post.getId()), R.string.post_hidden, true, from, onChanged);
                break;
            case REPORT:
                DialogUtils.openReportDialog(activity, activity.getString(R.string.report_post), new IDialogStringDataListener() {
                    @Override
                    public void privacyItem(String reason) {
                        // A null onChanged: a reported post stays in the list.
                        postAction(activity, ApiClient.getRequest().reportPost(post.getId(), reason), R.string.post_reported, false, from, null);
                    }
                });
                break;
        }
    }

    /**
     * Runs a post action; afterwards a post detail screen whose post is gone closes, and any other
     * screen is told through onChanged (null when the list stays as it was).
     */
    private static <T> void postAction(final BaseActivity activity, Call<BaseResponse<T>> call, final int doneMessage,
                                       final boolean removesPost, final int from, final IDialogListener onChanged) {
        activity.showProgressBar();
        call.enqueue(new ApiCallback<T>(activity) {
            @Override
            public void onSuccess(T data) {
                activity.hideProgressBar();
                activity.showToast(activity.getString(doneMessage));
                // Only delete and hide remove the post; after a share the detail screen stays
                // open.
                if (removesPost && from == FROM_POST_DETAIL) {
                    activity.finish();
                } else if (onChanged != null) {
                    onChanged.onClick();
                }
            }

            @Override
            public void onError(Error error) {
                activity.hideProgressBar();
                activity.showToast(error.getMsg());
            }
        });
    }
}
