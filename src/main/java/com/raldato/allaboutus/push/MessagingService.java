/*
 * Handles incoming Firebase messages that carry a notification payload by logging the body and
 * showing a local notification. Messages without a notification part are ignored. A PACKAGE_NAME
 * entry in the data map turns it into a store-link notification, otherwise a plain message
 * notification.
 */
package com.raldato.allaboutus.push;

import com.raldato.allaboutus.helpers.NotificationHelpers;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {
	
	public static final String PACKAGE_NAME = "PACKAGE_NAME";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		if (remoteMessage.getNotification()!=null) {

			String message = remoteMessage.getNotification().getBody();
			RDALogger.info("Notification Body : " + remoteMessage.getNotification().getBody());

			Map<String, String> data = remoteMessage.getData();

			// Key presence alone picks the branch, and its value is passed on as the package to
			// open.
			if(data.containsKey(PACKAGE_NAME)) {
				NotificationHelpers.showGoToMarketNotification(getApplicationContext(), message, data.get(PACKAGE_NAME));
			} else {
				NotificationHelpers.showMessageNotification(getApplicationContext(), message);
			}
		}
	}
}
