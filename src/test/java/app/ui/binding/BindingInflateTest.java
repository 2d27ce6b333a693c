/*
 * Inflates the generated view-binding classes under Robolectric and checks that each binding's
 * fields are real views in the expected places. All tests share one inflater, themed with
 * AppTheme, so each layout's views are inflated under the app's theme. The checks cover the
 * identity of the root, the distinctness of fields, parent–child placement and bindings of
 * included layouts. One test covers the failure case, where bind is given a view tree that lacks
 * the required ids.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.rentalia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes inflate the layouts aapt built and find every view they look up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /**
     * Wrapping the application context in AppTheme lets theme attributes in these layouts resolve
     * from the app theme instead of the bare application context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));

    @Test
    public void activityLayoutsBindEveryView() {
        SettingActivityBinding setting = SettingActivityBinding.inflate(inflater);
        // The layout's root is the view with id setting_layout, so the binding's field for it and
        // getRoot() must be the same object.
        assertSame(setting.settingLayout, setting.getRoot());
        assertNotNull(setting.settingToolbar);
        assertNotNull(setting.versionValue);

        GetVipActivityBinding vip = GetVipActivityBinding.inflate(inflater);
        assertNotNull(vip.vipLayout);
        // Two fields bound to one view would make these the same object, so distinct ids must
        // yield distinct views.
        assertNotSame(vip.vipLay1, vip.vipLay4);
    }

    /** A list beside its SmartRefreshLayout leaves the refresh layout empty and the list out of its space. */
    @Test
    public void listsAreTheContentOfTheirRefreshLayouts() {
        SystemNotificationBinding notifications = SystemNotificationBinding.inflate(inflater);
        // Each list must sit directly inside its refresh layout. If it were a sibling, getParent()
        // would return the outer container and the identity check would fail. The same check
        // repeats for every screen below.
        assertSame(notifications.refreshLayout, notifications.recyclerView.getParent());
        UserVisitorsActivityBinding visitors = UserVisitorsActivityBinding.inflate(inflater);
        assertSame(visitors.refreshLayout, visitors.visitorList.getParent());
        UserRelationBinding relation = UserRelationBinding.inflate(inflater);
        assertSame(relation.refreshLayout, relation.relationList.getParent());
        CallRecordsListBinding calls = CallRecordsListBinding.inflate(inflater);
        assertSame(calls.refreshLayout, calls.callList.getParent());
        BlockListActivityBinding blocked = BlockListActivityBinding.inflate(inflater);
        assertSame(blocked.refreshLayout, blocked.blockingList.getParent());
        TransactionsBinding transactions = TransactionsBinding.inflate(inflater);
        assertSame(transactions.refreshLayout, transactions.recyclerView.getParent());
        EarningsBinding earnings = EarningsBinding.inflate(inflater);
        assertSame(earnings.refreshLayout, earnings.recyclerView.getParent());
        AnchorSpecialityCollectActivityBinding anchors = AnchorSpecialityCollectActivityBinding.inflate(inflater);
        assertSame(anchors.refreshLayout, anchors.recyclerView.getParent());
    }

    @Test
    public void includedLayoutsBindThroughTheirOwnBinding() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent set to true, the inflated root is added to parent, so parent then
        // holds exactly one child.
        ListItemChargeNormalBinding item = ListItemChargeNormalBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(item.contentLayout, item.getRoot());
        // item1 and item2 are nested bindings for two includes. Their roots differ only if each
        // include is bound to its own inflated view.
        assertNotSame(item.item1.getRoot(), item.item2.getRoot());
    }

    @Test(expected = NullPointerException.class)
    public void aLayoutWithoutTheViewsIsRefused() {
        // An empty FrameLayout has none of the ids that SettingActivityBinding looks up, and the
        // test expects bind to end in a NullPointerException.
        SettingActivityBinding.bind(new FrameLayout(inflater.getContext()));
    }
}
