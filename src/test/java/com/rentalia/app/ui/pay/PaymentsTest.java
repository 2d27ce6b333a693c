/*
 * Runs the app's purchase flows under Robolectric against the server state from AppTestSupport,
 * using a BillingClient whose next purchase each test sets with setTestPurchase. The flows cover
 * coin packs on the balance screen, VIP, the first-charge offer and paid lottery draws. Each flow
 * clicks an offer found by its visible text, then payOnNextScreen waits for the pay screen's modes
 * and pays with the first one. The test then waits for the server's balance or user record to
 * change. signIn clears any pending purchase and signs in a new user before every test, so
 * balances start at zero.
 */
package com.rentalia.app.ui.pay;

import static com.rentalia.app.testing.AppTestSupport.followNext;
import static com.rentalia.app.testing.AppTestSupport.idleUntil;
import static com.rentalia.app.testing.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.User;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.lottery.LotteryActivityManager;
import com.rentalia.app.ui.lottery.LotteryFloatView;
import com.rentalia.app.ui.profile.UcomiBalanceActivity;
import com.rentalia.app.ui.profile.UcomiGetVipActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Payments against stubs/server and the Play Billing stand-in, from the screens that start them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * The running test's fresh user; coins() reads this user's server balance.
     */
    private User user;

    @BeforeClass
    public static void server() {
        AppTestSupport.start();
    }

    @Before
    public void signIn() {
        // A null product and token leave no purchase pending, so a flow that pays without setting
        // one gets none.
        BillingClient.setTestPurchase(null, null);
        user = AppTestSupport.signInFreshUser();
    }

    /**
     * Reads the coin account straight from the server state rather than from the app, so it shows
     * what was actually credited.
     */
    private double coins() {
        return AppTestSupport.state().balance(user.getUid(), State.ACCOUNT_COINS);
    }

    /**
     * Waits until the offers list shows a 100 coins entry, so callers can click it as soon as this
     * returns.
     */
    private Activity balanceScreen() {
        Activity balance = open(new Intent(UcomiApplication.getApplication(), UcomiBalanceActivity.class)).get();
        idleUntil(() -> find(balance.findViewById(R.id.charge_recyclerview), "100 coins") != null, 10_000);
        return balance;
    }

    /** On the pay screen: waits for the store's pay modes, then pays with the first one. */
    private static Activity payOnNextScreen() {
        // The pay modes load asynchronously, so pay_lay is clicked only after the modes list has
        // an adapter with items.
        Activity pay = followNext(10_000).get();
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        idleUntil(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() > 0, 10_000);
        pay.findViewById(R.id.pay_lay).performClick();
        return pay;
    }

    @Test
    public void balanceShowsTheServersCoinsAndOptions() {
        // The 70 coins are credited on the server before the screen opens, so the account line
        // should come to contain 70 once loaded.
        AppTestSupport.state().credit(user.getUid(), State.ACCOUNT_COINS, 70, State.TRANS_RECHARGE, "Test", 0);
        Activity balance = balanceScreen();
        idleUntil(() -> ((TextView) balance.findViewById(R.id.account)).getText().toString().contains("70"), 10_000);
        assertTrue(find(balance.findViewById(R.id.charge_recyclerview), "600 coins") != null);
    }

    @Test
    public void aTestPurchaseIsCreditedOnceAndItsReceiptNotAgain() {
        BillingClient.setTestPurchase("coins_100", "token-a");
        clickable(find(balanceScreen().findViewById(R.id.charge_recyclerview), "100 coins")).performClick();
        payOnNextScreen();
        idleUntil(() -> coins() == 100, 10_000);

        // Sets the same product and token-a again; the server must refuse the reused receipt with
        // a toast and leave the balance at 100 rather than 200.
        BillingClient.setTestPurchase("coins_100", "token-a");
        payOnNextScreenFrom(balanceScreen());
        idleUntil(() -> "The receipt was already used".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(100, coins(), 0);
    }

    /**
     * Clicks the 100 coins offer on the given balance screen and pays on the pay screen it starts.
     */
    private static void payOnNextScreenFrom(Activity balance) {
        clickable(find(balance.findViewById(R.id.charge_recyclerview), "100 coins")).performClick();
        payOnNextScreen();
    }

    @Test
    public void withoutAPurchaseTheFlowEndsUnpaid() {
        // Without a pending purchase, the flow is taken as finished once
        // UcomiApplication.cachedUid becomes non-null and differs from this snapshot.
        Long before = UcomiApplication.cachedUid;
        payOnNextScreenFrom(balanceScreen());
        idleUntil(() -> UcomiApplication.cachedUid != null && !UcomiApplication.cachedUid.equals(before), 10_000);
        // Idles the looper for at least one more second so that any late credit would already
        // show; the 5 s limit leaves room for it.
        long flowEnd = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > flowEnd, 5_000);
        assertEquals(0, coins(), 0);
    }

    @Test
    public void buyingVipMakesTheUserVipOnTheServerAndInTheApp() {
        // Both sides are checked: the server's vipExpire must move past now, and separately the
        // app's current user must report VIP.
        BillingClient.setTestPurchase("vip_30", "token-vip");
        Activity vip = open(new Intent(UcomiApplication.getApplication(), UcomiGetVipActivity.class)).get();
        RecyclerView list = vip.findViewById(R.id.vip_layout);
        idleUntil(() -> list.getChildCount() > 0, 10_000);
        // The listener may sit on the first row itself, on a child, or on an ancestor; clickable
        // finds whichever holds it.
        clickable(list.getChildAt(0)).performClick();
        payOnNextScreen();
        idleUntil(() -> AppTestSupport.state().user(user.getUid()).vipExpire > System.currentTimeMillis(), 10_000);
        idleUntil(() -> UcomiApplication.getApplication().getCurrentUser().isVip(), 10_000);
    }

    @Test
    public void transactionsListWhatHappened() {
        // The 30-coin credit should appear in the transactions list as + 30.00. The assertion
        // below checks that the same row, the found text's parent, also shows the top-up label.
        AppTestSupport.state().credit(user.getUid(), State.ACCOUNT_COINS, 30, State.TRANS_RECHARGE, "Test bonus", 0);
        balanceScreen().findViewById(R.id.more_trans).performClick();
        Activity transactions = followNext(10_000).get();
        View list = transactions.findViewById(R.id.recycler_view);
        idleUntil(() -> find(list, "+ 30.00") != null, 10_000);
        assertTrue(find((View) find(list, "+ 30.00").getParent(), transactions.getString(R.string.ucomi_string_trans_top_up)) != null);
    }

    @Test
    public void aNeverRechargedUserBuysTheFirstChargeOfferFromItsFloatOnce() {
        BillingClient.setTestPurchase("first_500", "token-first");
        FragmentActivity main = AppTestSupport.openMain();
        LotteryFloatView entry = main.findViewById(R.id.lottery_lay);
        // Waits until root_view1 has a click listener and lottery_float is gone before opening the
        // first-charge panel from the float.
        idleUntil(() -> entry.findViewById(R.id.root_view1).hasOnClickListeners()
                && entry.findViewById(R.id.lottery_float).getVisibility() == View.GONE, 10_000);
        entry.findViewById(R.id.root_view1).performClick();
        entry.getFirstChargePanel().getPanelView().findViewById(R.id.pay_option_lay).performClick();
        payOnNextScreen();
        // 500 coins together with a hidden first-charge float show the offer was bought and
        // withdrawn. The extra second of idling then confirms no second credit arrives.
        idleUntil(() -> coins() == 500 && entry.findViewById(R.id.first_charge_float).getVisibility() == View.GONE, 10_000);
        long settle = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settle, 5_000);
        assertEquals(500, coins(), 0);
    }

    /** Each paid draw shows its prize in the open panel at once; start collects it; after the last the float goes. */
    @Test
    public void theLotteryShowsAndCreditsEachPaidDrawsPrizeUntilTheLastThenEnds() {
        // Sets hasRecharge on the server user before the main screen loads, unlike the fresh user
        // of the first-charge test.
        AppTestSupport.state().user(user.getUid()).hasRecharge = true;
        FragmentActivity main = AppTestSupport.openMain();
        LotteryFloatView entry = main.findViewById(R.id.lottery_lay);
        idleUntil(() -> entry.findViewById(R.id.root_view1).hasOnClickListeners(), 10_000);
        entry.findViewById(R.id.root_view1).performClick();
        // The expected prize of each draw in order: 200 plus 50 coins gives the final 250, and VIP
        // 3 days backs the vipExpire check.
        String[] prizes = {"200 coins", "VIP 3 days", "50 coins"};
        for (int i = 0; i < prizes.length; i++) {
            // Each draw gets its own token, so the server doesn't refuse it as a reused receipt.
            BillingClient.setTestPurchase("lottery_draw", "token-draw-" + i);
            // The first tap on the start cell starts a paid draw; after the prize text shows, a
            // second tap on the same image collects it.
            startCell(entry).findViewById(R.id.lottery_prize_start_img).performClick();
            payOnNextScreen();
            String prize = prizes[i];
            idleUntil(() -> prize.contentEquals(((TextView) startCell(entry).findViewById(R.id.lottery_prize_start_text)).getText()), 10_000);
            startCell(entry).findViewById(R.id.lottery_prize_start_img).performClick();
            // The draws left after this one: 2, 1, then 0 for three prizes. At 0 the whole float
            // must be gone; otherwise the active lottery's remaining draw count must equal it.
            int left = prizes.length - 1 - i;
            idleUntil(() -> left == 0 ? entry.getVisibility() == View.GONE
                    : LotteryActivityManager.Companion.getInstance().getActiveActivity().getLottery().getDraw_number_remain() == left, 10_000);
        }
        assertEquals(250, coins(), 0);
        assertTrue(AppTestSupport.state().user(user.getUid()).vipExpire > System.currentTimeMillis());
    }

    /**
     * The wait for more than four children makes sure cell 4, the start cell, is laid out before
     * getChildAt(4).
     */
    private static View startCell(LotteryFloatView floatView) {
        RecyclerView grid = floatView.getLotteryPanel().getPanelView().findViewById(R.id.lottery_prize_grid);
        idleUntil(() -> grid.getChildCount() > 4, 10_000);
        return grid.getChildAt(4);
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly, checking children in
     * order. It returns the first match or null, and contentEquals also matches styled text.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The first clickable view in the view's subtree, else in its nearest ancestor's that has one. */
    private static View clickable(View view) {
        View v = view;
        View hit = firstClickable(v);
        // Climbs one parent at a time until some subtree has a listener; if none up to the root
        // has one, the loop ends in an exception rather than returning null.
        while (hit == null) {
            v = (View) v.getParent();
            hit = firstClickable(v);
        }
        return hit;
    }

    /**
     * Pre-order search: the view itself wins over its children, and earlier children win over
     * later ones.
     */
    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = firstClickable(((ViewGroup) v).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
