package com.raldato.allaboutus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.android.providers.telephony.SmsProvider;
import com.android.vending.billing.IInAppBillingService;
import com.dalrivo.rdalibrary.helpers.*;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.*;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.*;
import com.raldato.allaboutus.helpers.DurationCalculator;
import com.raldato.allaboutus.models.*;
import com.raldato.allaboutus.models.parse.*;
import com.raldato.allaboutus.push.MessagingService;
import com.raldato.allaboutus.ui.activities.*;
import com.raldato.allaboutus.ui.fragment.*;
import com.raldato.allaboutus.ui.widgets.BaseWidgetProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.function.*;

// The app's jobs, beside the Parse server and the store stand-in of server/start.sh.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	// The app as a device installs it: Parse checks its normal permissions.
	public static class Host extends AllAboutUsApplication {
		@Override
		public void onCreate() {
			// The grant is made before super.onCreate so it is already in place while the
			// application's own start-up runs.
			shadowOf(this).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
			super.onCreate();
		}
	}

	/**
	 * The application Robolectric built for the current test; its shadow gives that test's started
	 * activities and notifications.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken when JUnit creates the instance for a test, so it holds the default from before that
	 * test changed it, and tearDown puts it back.
	 */
	private final Locale locale = Locale.getDefault();

	/**
	 * By default no newer version is found. The update test overrides this with 1.10, which counts
	 * as newer only when the parts are compared as numbers, since as text 1.10 sorts before 1.9.
	 */
	@Before
	public void publishTheInstalledVersion() throws Exception {
		post("http://127.0.0.1:1338/store/apps/details?id=com.raldato.allaboutus", "1.9");
	}

	// Parse keeps static state, and Robolectric starts the app again for each test.
	@After
	public void tearDown() throws Exception {
		Locale.setDefault(locale);
		// With no arguments the owned list becomes empty, so a purchase set by one test does not
		// carry into the next.
		IInAppBillingService.Stub.setOwned();
		// destroy is not public, so it is fetched with getDeclaredMethod and opened with
		// setAccessible; it is invoked without a target, as a static method.
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	/**
	 * Writing to the output stream with doOutput set makes the request a POST; getResponseCode
	 * sends it and waits, giving for example 201 when Parse creates a row. The same Parse headers
	 * go to both local servers.
	 */
	private static int post(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("X-Parse-Application-Id", "allaboutus");
		connection.setRequestProperty("X-Parse-Client-Key", "allaboutus-client-key");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.getBytes());
		return connection.getResponseCode();
	}

	/**
	 * Polls up to 300 times, 100 ms apart (about 30 seconds), idling the main looper each round so
	 * callbacks posted from network threads get to run. On timeout it simply returns, leaving the
	 * caller's assertion to fail.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * setup takes the activity through create, start and resume; the idle after it runs work the
	 * activity posted, such as dialogs shown on start.
	 */
	private static MainActivity main(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return main;
	}

	/**
	 * Clicks the drawer row at position (0 dates, 2 settings, 3 contact in these tests) and
	 * returns the view of whichever fragment is active once the looper has run. getChildAt counts
	 * laid-out rows, so this relies on the list being at the top.
	 */
	private static View openFromMenu(MainActivity main, int position) {
		((ListView) main.findViewById(R.id.main_listview_left_menu)).getChildAt(position).performClick();
		shadowOf(getMainLooper()).idle();
		return RDAFragmentHelpers.getActiveFragment(main).getView();
	}

	/**
	 * Fails unless the most recent AlertDialog carries this title, then presses its positive
	 * button and lets the resulting work run.
	 */
	private static void clickOnDialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Removes and returns the oldest started-activity intent not yet read, or null once none is
	 * left.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * The saved intent is what tapping that notification would start.
	 */
	private Intent notificationIntent(int index) {
		return shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(index).contentIntent).getSavedIntent();
	}

	@Test
	public void newerVersionOnTheStoreOpensTheUpdateDialog() throws Exception {
		// The waitFor allows for the version check answering later rather than during setup.
		post("http://127.0.0.1:1338/store/apps/details?id=com.raldato.allaboutus", "1.10");
		main(null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		clickOnDialog("New version");
	}

	@Test
	public void rateAndLikeDialogsAfterManyOpeningsUntilTicked() {
		// Setting the counter to 11 before the activity starts is what brings up the like and rate
		// dialogs here.
		RDASharedHelpers.putInt(app, "OPENING_COUNTER", 11);
		main(null);
		Dialog like = ShadowDialog.getLatestDialog();
		// Ticking "don't show me again" stores LIKE_FACEBOOK_PAGE at once, before the like button
		// is pressed.
		like.findViewById(R.id.dialog_like_facebook_linearlayout_dont_show_me_again).performClick();
		assertTrue(RDASharedHelpers.getBoolean(app, "LIKE_FACEBOOK_PAGE"));
		like.findViewById(R.id.dialog_like_facebook_page_linearlayout_like).performClick();
		assertEquals("https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID", next().getDataString());

		((CheckBox) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setChecked(true);
		clickOnDialog("Do you like us?");
		assertEquals("market://details?id=com.raldato.allaboutus", next().getDataString());
		// Clears the dialog record so the null on the next start proves neither dialog came back.
		ShadowDialog.reset();
		main(null);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void otherDeviceLanguagesAreAskedForTranslatingHelp() {
		// A language other than the app's own; tearDown restores the saved default.
		Locale.setDefault(Locale.GERMAN);
		MainActivity main = main(null);
		clickOnDialog("Help us translate");
		assertTrue(RDAFragmentHelpers.getActiveFragment(main) instanceof ContactFragment);
	}

	@Test
	public void splashOpensMainAfterTwoSecondsOnlyWhileOnScreen() {
		// The first splash stays resumed; the second is paused before its two seconds pass. After
		// advancing the clock only one MainActivity start is queued, and the following null shows
		// the paused splash opened nothing.
		Robolectric.buildActivity(SplashActivity.class).setup();
		Robolectric.buildActivity(SplashActivity.class).setup().pause();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertNull(next());
		// With a PACKAGE_NAME extra the splash opens that package's store page straight from
		// setup, without advancing the clock.
		Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("PACKAGE_NAME", "other.app")).setup();
		assertEquals("market://details?id=other.app", next().getDataString());
	}

	/**
	 * Drawer slides run frame by frame: 60 rounds of 16 ms, about one second, with computeScroll
	 * after each to drive the settle, since isDrawerOpen reflects the settled state.
	 */
	private static boolean isDrawerOpenOnceSettled(MainActivity main) {
		DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
		for (int i = 0; i < 60; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		return drawer.isDrawerOpen(Gravity.START);
	}

	@Test
	public void menuInfoAndBackMoveBetweenScreens() {
		MainActivity main = main(null);
		main.findViewById(R.id.main_imageview_info).performClick();
		assertEquals("Let's count", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		main.findViewById(R.id.main_imageview_menu).performClick();
		assertTrue(isDrawerOpenOnceSettled(main));
		// Back closes the open drawer first.
		main.onBackPressed();
		assertFalse(isDrawerOpenOnceSettled(main));
		assertTrue(openFromMenu(main, 2).findViewById(R.id.settings_button_save) != null);
		main.onBackPressed();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void importantDatesAreRefusedOrAddedAlarmedAndOpened() {
		View form = openFromMenu(main(null), 0);
		// Each entry is a name, a space and a 16-character date; the name is everything before the
		// last 17 characters. "Met 01.02.2015 10:00" splits into "Met" and "01.02.2015 10:00",
		// while the first entry gives an empty name and the second a 31 February.
		for (String date : new String[]{" 01.02.2015 10:00", "Met 31.02.2015 10:00", "Met 01.02.2015 10:00"}) {
			((EditText) form.findViewById(R.id.lets_count_edittext_name)).setText(date.substring(0, date.length() - 17));
			((EditText) form.findViewById(R.id.lets_count_edittext_date)).setText(date.substring(date.length() - 16));
			form.findViewById(R.id.lets_count_button_add).performClick();
		}
		// ScheduledAlarm sorts by trigger time, so max picks the latest alarm, expected to be the
		// yearly one for 1 February 10:00.
		long alarm = Collections.max(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()).triggerAtTime;
		assertEquals("01.02 10:00", new SimpleDateFormat("dd.MM HH:mm").format(alarm));
		// 366 days leaves room for a leap year before the next 1 February.
		assertTrue(alarm > System.currentTimeMillis() && alarm < System.currentTimeMillis() + 366 * 86400000L);
		ListView list = form.findViewById(R.id.lets_count_listview_dates);
		// The newly added date is expected in the last row.
		list.performItemClick(null, list.getCount() - 1, 0);
		assertEquals("Met", ((ImportantDate) next().getSerializableExtra("IMPORTANT_DATE")).getName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void counterShowsTheTimeSinceAndSharesItWithoutButtons() {
		// Four hours back (4 × 3,600,000 ms), so the hours field must read 4.
		Intent intent = new Intent().putExtra("IMPORTANT_DATE", new ImportantDate("Met", System.currentTimeMillis() - 4 * 3600000));
		CounterBitmapActivity counter = Robolectric.buildActivity(CounterBitmapActivity.class, intent).setup().get();
		assertEquals("4", ((TextView) counter.findViewById(R.id.time_counter_textview_passing_time_hours)).getText());
		View share = counter.findViewById(R.id.counter_bitmap_linearlayout_share_to_facebook);
		share.performClick();
		Bitmap shared = ShareDialog.lastSharedContent.getPhotos().get(0).getBitmap();
		// Compares the corner pixel (1, 1) with one 9 px inside the share button's left edge and 9
		// px above the image's bottom; equal colours mean the shared bitmap was drawn without the
		// buttons. NATIVE graphics mode gives real pixels.
		assertEquals(shared.getPixel(1, 1), shared.getPixel(share.getLeft() + 9, shared.getHeight() - 9));
	}

	@Test
	public void durationCountsMonthEndsLeapDaysAndTimeOfDay() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		// Each case is start (chars 0–16), end (17–33), then expected years, months, days, hours.
		// 31.01 10:00 to 01.03.2021 09:59 is a minute short of 29 days, so 0 0 28 23; 29.02.2020
		// to 01.03.2021 gives 1 year and 1 day.
		for (String duration : new String[]{"31.01.2021 10:00 01.03.2021 09:59 0 0 28 23", "29.02.2020 10:00 01.03.2021 10:00 1 0 1 0"}) {
			Calendar definite = Calendar.getInstance();
			Calendar current = Calendar.getInstance();
			definite.setTime(format.parse(duration.substring(0, 16)));
			current.setTime(format.parse(duration.substring(17, 33)));
			assertEquals(duration.substring(34), DurationCalculator.getYearDifference(current, definite) + " " + DurationCalculator.getMonthDifference(current, definite)
					+ " " + DurationCalculator.getDayDifference(current, definite) + " " + DurationCalculator.getHourDifference(current, definite));
		}
	}

	@Test
	public void settingsReachTheSplashAndThePickedPictureBecomesTheBackground() {
		MainActivity main = main(null);
		View form = openFromMenu(main, 2);
		((EditText) form.findViewById(R.id.settings_edittext_your_name)).setText("Ayse");
		form.findViewById(R.id.settings_button_save).performClick();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("Ayse", ((TextView) splash.findViewById(R.id.splash_textview_your_name)).getText());

		ImageView background = main.findViewById(R.id.main_imageview_background);
		form.findViewById(R.id.settings_button_background).performClick();
		// The path is relative to the working directory, so the test must run from the module
		// root.
		Uri picture = Uri.fromFile(new File("src/main/res/drawable/icon_check_pink.png").getAbsoluteFile());
		// Answers the picker that the settings screen started with a result carrying the file's
		// URI.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
		assertEquals(24, background.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void contactMailsAMessageAndRefusesAnEmptyOne() {
		View form = openFromMenu(main(null), 3);
		// Sending an empty message must start nothing; the final null shows only the second send
		// opened an activity.
		form.findViewById(R.id.contact_button_send).performClick();
		((EditText) form.findViewById(R.id.contact_edittext_message)).setText("Hello");
		form.findViewById(R.id.contact_button_send).performClick();
		assertEquals("Hello", next().getStringExtra(Intent.EXTRA_TEXT));
		assertNull(next());
	}

	/**
	 * Fires each scheduled alarm whose intent carries the extra by broadcasting that intent
	 * directly instead of advancing the clock, then idles so the receivers run.
	 */
	private void sendScheduledBroadcast(String extra) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().hasExtra(extra)) {
				app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
			}
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void bootSchedulesTheYearlyAlarmWhoseNotificationOpensTheCounter() throws Exception {
		ImportantDate.addImportantDate(app, new ImportantDate("Met", 0));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(getMainLooper()).idle();
		sendScheduledBroadcast("IMPORTANT_DATE");
		assertEquals(CounterBitmapActivity.class.getName(), notificationIntent(0).getComponent().getClassName());
		assertEquals("Met", ((ImportantDate) notificationIntent(0).getSerializableExtra("IMPORTANT_DATE")).getName());
	}

	@Test
	public void dailyAlarmPutsTheNamesAndDaysOnTheWidgets() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(BaseWidgetProvider.class, R.layout.widget_base);
		RDASharedHelpers.putString(app, "YOUR_NAME", "Ayse");
		// Ten days plus an hour back, so whole days come to 10 without sitting on the day
		// boundary.
		ImportantDate.addImportantDate(app, new ImportantDate("Met", System.currentTimeMillis() - 10 * 86400000L - 3600000));
		sendScheduledBroadcast("ALARM_TYPE");
		// Only the user's name is set, so the second name is empty.
		assertEquals("Ayse & ", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_textview_names)).getText());
		assertEquals("10 days together", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_textview_days)).getText());
	}

	// Puts a message from +1555123456X in the inbox, and gives the broadcast of its GSM PDU.
	private static Intent sms(ContentProvider inbox, char last) {
		ContentValues values = new ContentValues();
		values.put("address", "+1555123456" + last);
		inbox.insert(Uri.parse("content://sms/inbox"), values);
		byte[] pdu = HexFormat.of().parseHex("00040B915155214365F" + last + "00006221510100000002E834");
		// The platform's SMS_RECEIVED broadcast carries its PDUs as an array of byte arrays under
		// pdus.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu});
	}

	@Test
	public void smsFromTheSweetieIsAnnouncedAndListedOthersAreNot() {
		ContentProvider inbox = Robolectric.setupContentProvider(SmsProvider.class, "sms");
		RDASharedHelpers.putString(app, "SWEETIE_PHONE_NO", "+15551234567");
		// The sweetie's number ends in 7: the message from ...8 is broadcast and stored, the first
		// from ...7 only stored. The list shows just the sweetie's message, then two once a 7 is
		// broadcast, with one notification in all, so the 8 raised none.
		app.sendBroadcast(sms(inbox, '8'));
		sms(inbox, '7');
		ListView messages = (ListView) RDAFragmentHelpers.getActiveFragment(main(new Intent().putExtra("COMING_MESSAGE", true))).getView();
		assertEquals(1, messages.getCount());
		app.sendBroadcast(sms(inbox, '7'));
		shadowOf(getMainLooper()).idle();
		assertEquals(2, messages.getCount());
		assertTrue(notificationIntent(0).hasExtra("COMING_MESSAGE"));
		assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
	}

	@Test
	public void pushWithANotificationIsShownAndOneWithAPackageOpensItsStorePage() {
		MessagingService service = Robolectric.setupService(MessagingService.class);
		Bundle data = new Bundle();
		data.putString("PACKAGE_NAME", "other.app");
		// Without gcm.n.e this call posts nothing; notification 0 comes from the second call.
		service.onMessageReceived(new RemoteMessage(data));
		data.putString("gcm.n.e", "1");
		service.onMessageReceived(new RemoteMessage(data));
		assertEquals("other.app", notificationIntent(0).getStringExtra("PACKAGE_NAME"));
		data.remove("PACKAGE_NAME");
		service.onMessageReceived(new RemoteMessage(data));
		assertEquals(SplashActivity.class.getName(), notificationIntent(1).getComponent().getClassName());
	}

	/**
	 * Turns the listener callbacks into a return value: success gives the object, failure the
	 * exception, held in a one-slot array the anonymous class can write. A success carrying null
	 * looks like no answer, so it waits the full 30 seconds and returns null.
	 */
	private static Object ask(Consumer<AllAboutUsRequestListener> request) throws Exception {
		Object[] result = new Object[1];
		request.accept(new AllAboutUsRequestListener() {
			@Override
			public void onSuccess(Object object) {
				result[0] = object;
			}

			@Override
			public void onFail(Exception exception) {
				result[0] = exception;
			}
		});
		waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void loveWordsAreReadFromTheTableOfTheDeviceLanguageAndFailuresReported() throws Exception {
		for (String table : new String[]{"LoveWordEN", "LoveWordEN", "LoveWordTR"}) {
			// Rows from earlier runs stay on the server, so the count check below is at least 2.
			assertEquals(201, post("http://127.0.0.1:1337/parse/classes/" + table, "{\"Word\":\"love\"}"));
		}
		assertTrue((Integer) ask(LoveWord::getItemSize) >= 2);
		List<?> words = (List<?>) ask(listener -> LoveWord.getAll(1, listener));
		assertTrue(words.size() == 1 && words.get(0) instanceof LoveWordEN);
		Locale.setDefault(new Locale("tr"));
		assertTrue(((List<?>) ask(listener -> LoveWord.getAll(1, listener))).get(0) instanceof LoveWordTR);

		// Destroys Parse so it can be set up again against port 1, where no server answers.
		tearDown();
		Parse.initialize(new Parse.Configuration.Builder(app).applicationId("allaboutus").server("http://127.0.0.1:1/parse/").build());
		assertEquals(ParseException.CONNECTION_FAILED, ((ParseException) ask(LoveWord::getItemSize)).getCode());
	}

	@Test
	public void advertsShowUntilRemoveAdIsBought() {
		// Kept as a controller so the splash can be destroyed later, releasing its service
		// binding.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		MainActivity main = main(null);
		assertTrue(((AdView) main.findViewById(R.id.main_adview_banner_bottom)).isLoaded());
		// shownCount is static and shared by all tests, so checks compare against the count taken
		// now.
		int shown = InterstitialAd.shownCount;
		ListView menu = main.findViewById(R.id.main_listview_left_menu);
		menu.getChildAt(1).performClick();
		// The next advert has not loaded yet, so this opens none.
		menu.getChildAt(2).performClick();
		assertEquals(shown + 1, InterstitialAd.shownCount);
		splash.destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

		// From here billing reports remove_ad as owned, so the next splash and main screen must
		// drop adverts.
		IInAppBillingService.Stub.setOwned("remove_ad");
		Robolectric.buildActivity(SplashActivity.class).setup();
		main = main(null);
		assertEquals(View.GONE, main.findViewById(R.id.main_adview_banner_bottom).getVisibility());
		RelativeLayout.LayoutParams fragmentPart = (RelativeLayout.LayoutParams) main.findViewById(R.id.main_linearlayout_fragment_part).getLayoutParams();
		// With the banner gone the fragment area is pinned to the parent's bottom, taking its
		// space, and opening a menu item shows no further advert.
		assertEquals(RelativeLayout.TRUE, fragmentPart.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		openFromMenu(main, 1);
		assertEquals(shown + 1, InterstitialAd.shownCount);
	}
}
