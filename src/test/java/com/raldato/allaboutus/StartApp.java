/*
 * Builds the splash from a launcher intent, lets its two-second delay pass, then builds
 * MainActivity from the very intent the splash started. show idles first so posted work is on
 * screen, prints visible text views by a depth-first walk of the decor view, then draws that view
 * into the PNG.
 */
package com.raldato.allaboutus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.android.providers.telephony.SmsProvider;
import com.raldato.allaboutus.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher would, on Robolectric as the device: the splash, then the main
 * screen that it opens. Prints what each shows and saves it as target/NAME.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		show(splash, "splash");
		// Advances the clock past the splash's two-second delay so it starts the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		show(Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get(), "main");
	}

	private static void show(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " screen:");
		print(root);
		// The decor view's laid-out size; Bitmap.createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
		System.out.println("saved target/" + name + ".png");
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			// An empty field prints its hint in brackets, or [] when it has no hint.
			System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + (text.getHint() == null ? "" : text.getHint()) + "]"));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
