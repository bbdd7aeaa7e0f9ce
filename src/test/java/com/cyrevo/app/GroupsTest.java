package com.cyrevo.app;

import android.view.View;
import android.widget.ListView;

import com.cyrevo.app.activity.GroupActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.cyrevo.app.Support.SERVER;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group jobs, driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    /** Every group, as the signed-in user sees it, through the app's own request. */
    private static List<Group> allGroups() throws IOException {
        return ApiClient.getRequest().getGroupList(0, 1000).execute().body().getData().getGroups();
    }

    private static Group find(String id) throws IOException {
        for (Group group : allGroups()) {
            if (group.get_id().equals(id)) {
                return group;
            }
        }
        throw new AssertionError("no group " + id);
    }

    /** Taps a row of a group list (the adapter sets each row's click). */
    private static View tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.performClick();
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void firstChoiceJoinsMarkedGroupsAndOpensHome() throws Exception {
        SERVER.addGroup("Hikers");
        SERVER.addGroup("Cooks");
        User user = signIn("Gia Choi");
        assertFalse(user.isGroupAccess());
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_groups);
        idleUntil(() -> list.getAdapter().getCount() > 1);

        click(activity, R.id.tv_groups_continue);
        assertEquals(activity.getString(R.string.a2_select_group), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(View.VISIBLE, tapRow(list, 0).findViewById(R.id.iv_join_group).getVisibility());
        assertEquals(View.INVISIBLE, tapRow(list, 0).findViewById(R.id.iv_join_group).getVisibility());
        tapRow(list, 1);
        click(activity, R.id.tv_groups_continue);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(PreferenceKeeper.getInstance().getIsGroupAccess());

        Group first = (Group) list.getAdapter().getItem(0);
        Group second = (Group) list.getAdapter().getItem(1);
        assertEquals("false", find(first.get_id()).getHasJoindGp());
        assertEquals("true", find(second.get_id()).getHasJoindGp());
        assertTrue(ApiClient.getRequest().signInAPI(user.getEmail(), AppUtils.getES_SHA_256("secret1"))
                .execute().body().getData().getUser().isGroupAccess());
    }

    @Test
    public void firstChoiceListIsPagedAsItScrolls() throws Exception {
        for (int i = 0; i < 12; i++) {
            SERVER.addGroup("Club " + i);
        }
        signIn("Hal Ito");
        int total = allGroups().size();
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_groups);
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return list.getCount() == total;
        });
        List<Group> all = allGroups();
        assertTrue(total > AppConstant.LIST_COUNT);
        assertEquals(all.get(total - 1).get_id(), ((Group) list.getAdapter().getItem(total - 1)).get_id());
    }
}
