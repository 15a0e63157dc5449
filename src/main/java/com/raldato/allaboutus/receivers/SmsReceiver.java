/*
 * Reads the PDUs of a received SMS broadcast and logs the sender and body of each. When the last
 * PDU's sender matches the number saved under SWEETIE_PHONE_NO, it shows a notification and asks
 * the SweetieMessageFragment instance to reload its list.
 */
package com.raldato.allaboutus.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.raldato.allaboutus.helpers.NotificationHelpers;
import com.raldato.allaboutus.ui.fragment.SweetieMessageFragment;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        // Stays empty when the pdus array has no entries, so the later comparison still has a
        // non-null value.
        String phoneNumber = "";

        for (int i = 0; i < pdus.length; i++)
        {
            SmsMessage sms = SmsMessage.createFromPdu((byte[])pdus[i]);
            String sender = sms.getDisplayOriginatingAddress();
            // Overwritten on every pass, so only the last PDU's sender is compared, which for a
            // multipart message is the same sender as the others.
            phoneNumber = sms.getDisplayOriginatingAddress();
            String msg = sms.getMessageBody();
            RDALogger.info("sender " + sender);
            RDALogger.info("phoneNumber " + phoneNumber);
            RDALogger.info("messageBody " + msg);
        }

        try {
            if (phoneNumber.equals(RDASharedHelpers.getString(context, "SWEETIE_PHONE_NO"))) {
                NotificationHelpers.showComingSweetieMessageNotification(context);
                // A NullPointerException here is treated as the fragment not being on screen, so
                // the notification is still shown and the broadcast finishes normally.
                try {
                    SweetieMessageFragment.getInstance().refreshList();
                } catch (NullPointerException e){
                    RDALogger.info("SweetieMessageFragment is not on the screen.");
                }
            }
        } catch (StringIndexOutOfBoundsException ex) {

        }
    }

}
