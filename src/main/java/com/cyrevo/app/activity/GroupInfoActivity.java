package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PopUpAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IDialogStringDataListener;
import com.cyrevo.app.listener.IGroupHeaderListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.postActionResponse;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.JoinLeaveApiResponse;
import com.cyrevo.app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One group: hosts the screen of the "fragmentVal" extra (the group feed) with the "group",
 * "group_id" and "title" extras, under a group header whose right slot is the "more" icon for
 * members and the "Join" text for everyone else. The more menu opens the members, photos and
 * videos, reports the group, leaves it, or likes or unlikes it.
 */
public class GroupInfoActivity extends CijsiBaseActivity {

    /**
     * Join and leave values of groupJoinApi's joinOrLeave field.
     */
    private static final int JOIN = 1;
    private static final int LEAVE = 0;

    private Group group;
    private String groupId;
    /**
     * The screen that called setGroupHeader last. Header taps go to it, and taps are dropped while
     * it is null.
     */
    private IGroupHeaderListener groupHeaderListener;
    private ListPopupWindow moreMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        // An intent without extras gets an empty bundle, so the reads below give null or 0 instead
        // of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        group = (Group) extras.getSerializable("group");
        groupId = extras.getString("group_id");
        setBackHeader(extras.getString("title"));

        // The join text and the hot-topics icon report to whichever screen set the header last.
        findViewById(R.id.tv_header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupHeaderListener != null) {
                    groupHeaderListener.onjoinBtnClickedClicked();
                }
            }
        });
        findViewById(R.id.iv_header_hot_topics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupHeaderListener != null) {
                    groupHeaderListener.onHotTopicsClicked();
                }
            }
        });

        // Only on a fresh start. After recreation the fragment manager restores the hosted screen,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // FRAGMENT_VAL holds an EScreenType ordinal and must be a valid one. A missing value
            // gives 0, the first constant.
            EScreenType screen = EScreenType.values()[extras.getInt(FRAGMENT_VAL)];
            replaceFragment(R.id.container_group, FragmentFactory.getInstance().getFragment(screen), false, extras);
        }
    }

    /**
     * Group header: title, left icon, a right slot that shows a drawable (Integer), a text button
     * (String) or nothing (null), and the hot-topics icon.
     */
    public void setGroupHeader(String title, int leftIconRes, Object rightIcon, boolean showHotTopicsIcon,
                               IGroupHeaderListener listener) {
        groupHeaderListener = listener;
        // The callbacks read the field rather than the listener argument, so they always reach the
        // screen that set the header last.
        setHeader(title, leftIconRes, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                if (groupHeaderListener != null) {
                    groupHeaderListener.onRightMenuClicked();
                }
            }

            @Override
            public void onLeftMenuClicked() {
                if (groupHeaderListener != null) {
                    groupHeaderListener.onLeftMenuClicked();
                }
            }
        });
        setGroupHeaderRightIconImage(rightIcon, showHotTopicsIcon);
    }

    public void setGroupHeaderRightIconImage(Object rightIcon, boolean showHotTopicsIcon) {
        // Anything but an Integer passes null, which clears the image slot. The text slot shows
        // only for a String, so null hides both.
        setRightIconImage(rightIcon instanceof Integer ? (Integer) rightIcon : null);
        TextView rightText = (TextView) findViewById(R.id.tv_header_right);
        if (rightIcon instanceof String) {
            rightText.setText((String) rightIcon);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_header_hot_topics).setVisibility(showHotTopicsIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * The "more" icon of a joined group: members, photos, videos, report, leave, like or unlike.
     */
    public void groupDetailRightIconClickedHandling() {
        // Built once and reused. It is anchored to the right icon and is half the screen wide,
        // e.g. 540 px on a 1080 px display.
        if (moreMenu == null) {
            moreMenu = new ListPopupWindow(this);
            moreMenu.setAnchorView(findViewById(R.id.iv_header_right));
            moreMenu.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
            moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissed before acting, so the opened screen or dialog does not sit under
                    // the popup.
                    moreMenu.dismiss();
                    onMoreItemClicked(position);
                }
            });
        }
        // A second tap on the icon closes the menu.
        if (moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else {
            // Rebuilt on each opening, so the last entry matches the current like state.
            // onMoreItemClicked expects the array to hold five entries, which puts this one at
            // position 5.
            List<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.a2_group_more_items)));
            items.add(getString(group.isLike() ? R.string.a2_unlike_group : R.string.a2_like_group));
            moreMenu.setAdapter(new PopUpAdapter(this, items));
            moreMenu.show();
        }
    }

    private void onMoreItemClicked(int position) {
        switch (position) {
            case 0:
                Bundle members = new Bundle();
                members.putSerializable("group", group);
                BaseFragment memberList = FragmentFactory.getInstance().getFragment(EScreenType.MEMBER_LIST_SCREEN);
                // Skips the add when the member list is already on screen, so repeated taps don't
                // stack it.
                if (!memberList.isAdded()) {
                    setFragmentArguments(memberList, members);
                    addFragment(R.id.container_group, memberList);
                }
                break;
            case 1:
            case 2:
                // frag_name 1 is the photo grid and 2 the video grid.
                Bundle media = new Bundle();
                media.putInt("frag_name", position);
                media.putSerializable("group", group);
                replaceFragment(R.id.container_group, FragmentFactory.getInstance().getFragment(EScreenType.PHOTO_VIDEO_SCREEN), true, media);
                break;
            case 3:
                DialogUtils.openReportDialog(this, getString(R.string.a2_report_group), new IDialogStringDataListener() {
                    @Override
                    public void privacyItem(String reason) {
                        reportGroup(reason);
                    }
                });
                break;
            case 4:
                DialogUtils.showDialogDoubleButton(this, getString(R.string.a2_leave_group_confirm), getString(R.string.yes),
                        getString(R.string.no), new IDialogListener() {
                            @Override
                            public void onClick() {
                                // The group screen's join handler toggles the membership and
                                // updates its own group and header from the reply.
                                if (groupHeaderListener != null) {
                                    groupHeaderListener.onjoinBtnClickedClicked();
                                }
                            }
                        });
                break;
            case 5:
                likeGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Likes the group, or takes the like back when the user already likes it.
     */
    private void likeGroup() {
        showProgressBar();
        // Sends the wanted state, the opposite of the current one.
        ApiClient.getRequest().groupLikeApi(group.get_id(), !group.isLike()).enqueue(new ApiCallback<CommonApiResponse>(this) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                hideProgressBar();
                // The local flag flips only on success, so the menu's last entry stays in step
                // with the server.
                group.setLike(!group.isLike());
                showToast(response.getMessage());
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    private void reportGroup(String reason) {
        showProgressBar();
        ApiClient.getRequest().reportGroup(group.get_id(), reason).enqueue(new ApiCallback<postActionResponse>(this) {
            @Override
            public void onSuccess(postActionResponse response) {
                hideProgressBar();
                showToast(getString(R.string.a2_group_reported));
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Lays the group's hot topics over the screen; Back or a tap beside the list closes them.
     */
    public void showHotTopics() {
        BaseFragment hotTopics = FragmentFactory.getInstance().getHotTopicsFragment();
        Bundle bundle = new Bundle();
        // Scopes the hot topics to this group, and "ishome" false tells the screen it was not
        // opened from Home.
        bundle.putString("group_id", groupId);
        bundle.putBoolean("ishome", false);
        setFragmentArguments(hotTopics, bundle);
        addFragment(R.id.container_group, hotTopics);
    }

    /**
     * Joins the group, or leaves it when already a member, and hands the group as the server
     * returns it to the listener.
     */
    public void hitJoinLeaveApi(final IGroupJoinLeaveApiResponseListener listener) {
        // hasJoindGp is a string. Only "true" in any case counts as a member; anything else, null
        // included, joins.
        int joinOrLeave = "true".equalsIgnoreCase(group.getHasJoindGp()) ? LEAVE : JOIN;
        showProgressBar();
        ApiClient.getRequest().groupJoinApi(group.get_id(), joinOrLeave).enqueue(new ApiCallback<JoinLeaveApiResponse>(this) {
            @Override
            public void onSuccess(JoinLeaveApiResponse response) {
                hideProgressBar();
                // A reply without a group leaves the stored group as it is, and the listener is
                // not called.
                if (response != null && response.getGroup() != null) {
                    group = response.getGroup();
                    listener.getApiResponse(group);
                }
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    public interface IGroupJoinLeaveApiResponseListener {
        void getApiResponse(Group data);
    }
}
