package com.quatelio.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.AppTestCase;
import com.quatelio.app.R;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.ui.activity.CouponDetailActivity;
import com.quatelio.app.ui.activity.HomeActivity;
import com.quatelio.app.util.Constants;
import com.quatelio.app.vo.Coupon;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The coupon list, a coupon's matches, buying a coupon, CouponsHistory. */
public class CouponTest extends AppTestCase {

    @Test
    public void listShowsEachCouponByItsRules() {
        CouponsFragment coupons = couponsOf(openHome());
        waitFor(() -> coupons.userOrders.contains("3"));
        assertEquals(6, coupons.couponsLV.getAdapter().getCount());

        assertRow(coupons.couponsLV, 0, "01.12.2026", "Bedava Kupon", "2 matches", R.string.wait, R.color.wait_color, R.drawable.ic_un_locked, "Free", R.color.won_color);
        assertRow(coupons.couponsLV, 1, "02.12.2026", "Banko Kupon", "2 matches", R.string.wait, R.color.wait_color, R.drawable.ic_locked, "5 credits", R.color.lost_color);
        assertRow(coupons.couponsLV, 2, "03.12.2026", "Gece Kuponu", "1 matches", R.string.wait, R.color.wait_color, R.drawable.ic_un_locked, "Purchased", R.color.won_color);
        assertRow(coupons.couponsLV, 3, "28.11.2026", "Hafta Sonu Kuponu", "1 matches", R.string.won, R.color.won_color, R.drawable.ic_un_locked, "Credit coupon", R.color.lost_color);
        assertRow(coupons.couponsLV, 4, "25.11.2026", "Derbi Kuponu", "1 matches", R.string.lost, R.color.lost_color, R.drawable.ic_un_locked, "Credit coupon", R.color.lost_color);
    }

    @Test
    public void failedLoadShowsErrorAndTryAgainReloads() throws Exception {
        preferences().setUserId(1);
        String reachable = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        HomeActivity home = openHomeWithServerUnreachable();
        View errorLayout = home.findViewById(R.id.errorLayout);

        System.setProperty(HttpClient.BASE_URL_PROPERTY, reachable);
        click(home.findViewById(R.id.tryAgainButton));
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("Coupons") != null);
        assertEquals(View.GONE, errorLayout.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void profileTabOpensAfterFailedLoad() throws Exception {
        preferences().setName("Ayse Yilmaz");
        preferences().setCredit(10);
        HomeActivity home = openHomeWithServerUnreachable();

        click(home.findViewById(R.id.profileLayout));
        assertEquals("Welcome Ayse Yilmaz, you have 10 credits.", text(home.findViewById(R.id.contentLayout), R.id.welcomeTV));
    }

    @Test
    public void freeAndBoughtCouponsOpenTheirMatchesAndRefreshKeepsThem() {
        HomeActivity home = openHome();
        CouponsFragment coupons = couponsOf(home);
        waitFor(() -> coupons.userOrders.contains("3"));
        tap(coupons.couponsLV, 2);
        assertEquals(3, ((Coupon) waitForStarted(home).getParcelableExtra(Constants.EXTRA_COUPON)).getId());
        tap(coupons.couponsLV, 0);
        Intent detail = waitForStarted(home);
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityController<CouponDetailActivity> controller = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup();
        CouponDetailActivity activity = controller.get();
        ListView matches = (ListView) activity.findViewById(R.id.matchesLV);
        waitFor(() -> matches.getVisibility() == View.VISIBLE);
        assertEquals("Free Coupon", ((TextView) activity.findViewById(R.id.actionTitle)).getText().toString());
        assertEquals(2, matches.getAdapter().getCount());
        View row = matches.getAdapter().getView(0, null, matches);
        assertEquals("Kartallar - Aslanlar", text(row, R.id.matchNameTV));
        assertEquals("Code: 101", text(row, R.id.codeTV));
        assertEquals("Rate: 1.70", text(row, R.id.rateTV));
        assertEquals("Bet: MS 1", text(row, R.id.betTV));

        // paused and resumed without being stopped, as under a dialog, the pull still refreshes
        controller.pause().resume();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals(View.GONE, matches.getVisibility());
        waitFor(() -> matches.getVisibility() == View.VISIBLE);
        assertEquals(2, matches.getAdapter().getCount());
    }

    @Test
    public void tooLittleCreditOffersTheBuyCreditDialog() {
        HomeActivity home = openHome();
        tap(couponsOf(home).couponsLV, 5);

        SweetAlertDialog dialog = waitForDialog();
        assertEquals(home.getString(R.string.not_enough_credit), dialog.getContentText());
        click(dialog.findViewById(R.id.confirm_button));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("BuyCreditDialogFragment"));
    }

    @Test
    public void enoughCreditBuysTheCoupon() throws Exception {
        HomeActivity home = openHome();
        CouponsFragment coupons = couponsOf(home);
        tap(coupons.couponsLV, 1);

        SweetAlertDialog confirm = waitForDialog();
        assertEquals(home.getString(R.string.are_you_sure_want_to_buy_this_coupon), confirm.getContentText());
        click(confirm.findViewById(R.id.confirm_button));
        assertEquals(home.getString(R.string.coupon_buy_success), waitForDialog().getContentText());
        assertEquals(5, preferences().getCredit());
        assertEquals("Purchased", text(coupons.couponsLV.getAdapter().getView(1, null, coupons.couponsLV), R.id.priceTV));
        assertTrue(post("/users/orders", "user_id=1").contains("\"2\""));
        assertEquals("{\"success\":true,\"results\":5}", post("/users/credit", "user_id=1"));
    }

    @Test
    public void purchaseRepliedAfterLeavingTheListStillLowersCredit() {
        HomeActivity home = openHome();
        buyThenLeave(home, couponsOf(home).couponsLV);
    }

    @Test
    public void couponThatServerRefusesShowsTimeError() throws Exception {
        HomeActivity home = openHome();
        preferences().setCredit(100);
        tap(couponsOf(home).couponsLV, 5);
        click(waitForDialog().findViewById(R.id.confirm_button));

        assertEquals(home.getString(R.string.coupon_time_error), waitForDialog().getContentText());
        assertEquals("{\"success\":true,\"results\":10}", post("/users/credit", "user_id=1"));
    }

    @Test
    public void couponsHistoryHostedByHomeListsAndOpensCoupons() {
        HomeActivity home = openHome();
        CouponsHistory history = CouponsHistory.newInstance();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, history).commitNow();

        assertEquals(6, history.couponsLV.getAdapter().getCount());
        tap(history.couponsLV, 0);
        Intent detail = waitForStarted(home);
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((Coupon) detail.getParcelableExtra(Constants.EXTRA_COUPON)).getId());
        buyThenLeave(home, history.couponsLV);
    }

    @Test
    public void orderRetriesStopOnceTheListIsLeft() throws Exception {
        HomeActivity home = openHome();
        AtomicInteger requests = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());

        // each list's order load fails; once the list is removed, no retry goes out
        for (Fragment list : new Fragment[] {CouponsFragment.newInstance(), CouponsHistory.newInstance()}) {
            requests.set(0);
            home.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, list).commitNow();
            waitFor(() -> requests.get() == 1);
            home.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(25);
            }
            assertEquals(1, requests.get());
        }
        failing.stop(0);
    }

    /** Opens the home screen with the API server unreachable, and waits for its error layout. */
    private static HomeActivity openHomeWithServerUnreachable() throws IOException {
        fetchSessionKey();
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Confirms buying coupon 2 for 5 of the 10 credits, and leaves the list before the reply arrives. */
    private void buyThenLeave(HomeActivity home, ListView list) {
        tap(list, 1);
        // the stand-in answers no call while its lock is held
        synchronized (server) {
            click(waitForDialog().findViewById(R.id.confirm_button));
            click(home.findViewById(R.id.profileLayout));
        }
        waitFor(() -> preferences().getCredit() == 5);
    }

    private static CouponsFragment couponsOf(HomeActivity home) {
        return (CouponsFragment) home.getSupportFragmentManager().findFragmentByTag("Coupons");
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertRow(ListView list, int position, String date, String title, String matches, int status,
                                  int statusColor, int lock, String price, int priceColor) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(date, text(row, R.id.dateTV));
        assertEquals(title, text(row, R.id.couponNameTV));
        assertEquals(matches, text(row, R.id.totalMatchTV));
        assertEquals(list.getContext().getString(status), text(row, R.id.statusTV));
        assertEquals(ContextCompat.getColor(list.getContext(), statusColor), ((TextView) row.findViewById(R.id.statusTV)).getCurrentTextColor());
        assertEquals(lock, shadowOf(((ImageView) row.findViewById(R.id.lockImageIV)).getDrawable()).getCreatedFromResId());
        assertEquals(price, text(row, R.id.priceTV));
        assertEquals(ContextCompat.getColor(list.getContext(), priceColor), ((TextView) row.findViewById(R.id.priceTV)).getCurrentTextColor());
    }
}
