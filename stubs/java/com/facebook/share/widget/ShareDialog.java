// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt here): the share dialog
// keeps the last content handed to it, so that a run can see what was shared.
package com.facebook.share.widget;

import android.app.*;

import com.facebook.share.model.*;

public class ShareDialog {

	public enum Mode {
		AUTOMATIC
	}

	public static SharePhotoContent lastSharedContent;

	public ShareDialog(Activity activity) {
	}

	public void show(SharePhotoContent content, Mode mode) {
		// Only records the content; the SDK opens a share screen.
		lastSharedContent = content;
	}
}
