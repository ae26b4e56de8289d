/*
 * Runs the activities and the messaging service under Robolectric against a local RewardsService
 * HTTP server started before each test. The server's URL is published in the api.base_url system
 * property before any activity is built. Tests read list rows by creating and binding each adapter
 * position themselves, and poll the main looper until Retrofit callbacks land. They then check the
 * server's recorded calls, registered users and point counts.
 */
package com.velviza.rewards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.velviza.rewards.activityclass.*;
import com.velviza.rewards.firebase.MyFirebaseMessagingService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BooleanSupplier;

import webservice.RewardsService;

@RunWith(RobolectricTestRunner.class)
public class RewardsAppTest {
    RewardsService service;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startService() throws Exception {
        service = new RewardsService();
        // The server takes a free loopback port, so the URL changes per test and must be set
        // before activities are built.
        System.setProperty("api.base_url", service.url());
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void listShowsActivePointsWithAdRowsAndOpenedOnesGreyOnResume() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Three active points for key 1, then one ad row after the third; "ad 1" means the banner
        // holds exactly one child.
        assertEquals("[Daily spin bonus 10-Dec-2026 12, Weekend coin pack 11-Dec-2026 30, Free spins <x10> 11-Dec-2026 7, ad 1]",
                texts(rows(main.get())).toString());

        // commit writes synchronously, so point 2 is marked opened before the resume below.
        context.getSharedPreferences("PointsId", 0).edit().putString("Set", "[\"2\"]").commit();
        ((RecyclerView) main.get().findViewById(R.id.recycler_view)).setAdapter(null);
        // The adapter was cleared first so that rows() waits for the one the refetch on resume
        // installs, rather than reading the old one.
        List<View> rows = rows(main.pause().resume().get());
        // Unopened point 1 stays white, while opened point 2 is grey.
        assertEquals(0xffffffff, background(rows.get(0)));
        assertEquals(0xffe5e5e5, background(rows.get(1)));
    }

    @Test
    public void listToastsWithoutNetworkAndCallsNothing() {
        // With no active network the check fails before any request, so the server's call log
        // stays empty.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(service.calls.isEmpty());
    }

    @Test
    public void openedPointShowsIsMarkedAndCollects() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows(main).get(0).findViewById(R.id.lin_item).performClick();
        Intent opened = startedDetail(main, 1);
        Activity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        // Details load asynchronously, so the test polls until the title arrives.
        waitFor(() -> text(detail.findViewById(R.id.txt_tilte)).equals("Daily spin bonus"));
        assertEquals("Collect 500 coins.", text(detail.findViewById(R.id.txt_details)));
        // The detail call raised PointsUserViewed from the 12 shown in the list to 13.
        assertEquals("13", point(1, "PointsUserViewed"));
        // Opening the same point again must not add a second "1" to the stored set.
        Robolectric.buildActivity(DetailActivity.class, opened).setup();
        assertEquals("[\"1\"]", context.getSharedPreferences("PointsId", 0).getString("Set", ""));

        // The link starts immediately, but the click count only rises when UpdatePointClicked
        // reaches the server, hence the wait for it to go from 4 to 5.
        detail.findViewById(R.id.btn_collect).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://rewards.example/1", link.getDataString());
        waitFor(() -> point(1, "PointsUserClicked").equals("5"));
    }

    @Test
    public void pushMessagePostsNotificationOpeningTheNotificationList() {
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message without a notification payload must post nothing.
        messaging.onMessageReceived(new RemoteMessage(null));
        assertEquals(0, shadowOf(manager).size());

        messaging.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New points", "Spin now")));
        // The test expects the posted notification under id 1.
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("New points: Spin now", shadowOf(posted).getContentTitle() + ": " + shadowOf(posted).getContentText());
        assertEquals(NotificationActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationListShowsNotifiedPointsThatOpenTheirDetail() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        List<View> rows = rows(activity);
        assertEquals("[Daily spin bonus 10-Dec-2026 12, Free spins <x10> 11-Dec-2026 7]", texts(rows).toString());
        // The notified list holds points 1 and 3. Here the whole row is clickable, and the second
        // row's open button is hidden.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.lin_openbtn).getVisibility());
        rows.get(1).performClick();
        startedDetail(activity, 3);
    }

    @Test
    public void newTokenRegistersTheUser() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        waitFor(() -> service.users.containsKey("token-1"));
        Map<String, String> user = service.users.get("token-1");
        // Registration sends the device country, today's date as dd-MMM-yyyy and config key 1.
        assertEquals(Locale.getDefault().getCountry(), user.get("CountryCode"));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), user.get("DateOfRegistration"));
        assertEquals("1", user.get("UserConfigRSKey"));
    }

    // Retrofit answers on the main looper
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This polls up to 400 times, 25 ms apart, giving about a 10 s ceiling. Each idle runs
        // callbacks posted to the main looper, and the final assert fails if the condition never
        // held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Each row of the list, as its adapter makes and binds it, bound again as when scrolled back
    static List<View> rows(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 0 is passed for every position, so point and ad rows must differ only in
            // how they are bound. The second bind checks a reused holder is reset; for example,
            // "ad 1" shows no second banner was added.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        // This runs any work posted to the main looper while the rows were bound.
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    // Each row's title, date and views, or "ad" and its number of ads
    static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            ViewGroup banner = row.findViewById(R.id.ad_banner);
            // Ad rows are told apart by their banner being visible.
            texts.add(banner.getVisibility() == View.VISIBLE ? "ad " + banner.getChildCount() : text(row.findViewById(R.id.txt_tilte))
                    + " " + text(row.findViewById(R.id.txt_date)) + " " + text(row.findViewById(R.id.txt_view)));
        }
        return texts;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int background(View row) {
        // This assumes the item background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) row.findViewById(R.id.lin_item).getBackground()).getColor();
    }

    static Intent startedDetail(Activity activity, int pointsId) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pointsId, opened.getIntExtra("PointsId", 0));
        return opened;
    }

    String point(int id, String field) {
        // Ids are 1-based in file order, so id 1 is index 0. This reads the server's live JSON, so
        // counts raised by calls are seen.
        return service.points.get(id - 1).getAsJsonObject().get(field).getAsString();
    }
}
