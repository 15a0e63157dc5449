/*
 * Starts an endless pulse on an image view: it scales about its centre from 100% to 120% over 500
 * ms, and REVERSE plays every other repeat backwards.
 */
package com.raldato.allaboutus.helpers;

import android.app.*;
import android.view.animation.*;
import android.widget.*;

public class HeartAnimationProgressHelper {

	private final ImageView imageView;

	public HeartAnimationProgressHelper(Activity activity, ImageView imageView) {
		this.imageView = imageView;
	}

	public void startAnimation() {
		ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(500);
		pulse.setRepeatCount(Animation.INFINITE);
		pulse.setRepeatMode(Animation.REVERSE);
		imageView.startAnimation(pulse);
	}
}
