/*
 * Shows a counter screen for the ImportantDate passed in the starting intent, with its name, date,
 * time and the elapsed years, months, days, hours, minutes and seconds between now and that date.
 * Tapping the share button captures the root layout as a bitmap and offers it through the Facebook
 * share dialog. onCreate runs in a fixed order: load the date, bind the views, attach the
 * listener, then fill the texts. setImportantDate dereferences importantDate and setClickables
 * uses a bound view. During a capture, the buttons are hidden and an app stamp is shown, then both
 * are restored.
 */
package com.raldato.allaboutus.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldato.allaboutus.R;
import com.raldato.allaboutus.helpers.DurationCalculator;
import com.raldato.allaboutus.models.ImportantDate;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.dalrivo.rdalibrary.helpers.RDADateHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

import java.util.Calendar;

public class CounterBitmapActivity extends AbstractActivity {

    private LinearLayout appStampLinearLayout;
    private LinearLayout buttonsPartLinearLayout;
    private LinearLayout shareToFacebookLinearLayout;

    private RelativeLayout rootRelativeLayout;

    private ImportantDate importantDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_counter_bitmap);

        // Must run before setImportantDate, which reads importantDate without a null check.
        getImportantDate();

        // Views must be bound first, because setClickables attaches its listener to
        // shareToFacebookLinearLayout.
        initViews();

        setClickables();

        setImportantDate();
    }


    private void getImportantDate() {
        // The starting intent must have extras holding a serialized ImportantDate under
        // IMPORTANT_DATE.
        importantDate = (ImportantDate) getIntent().getExtras().getSerializable("IMPORTANT_DATE");
    }

    private void initViews() {

        appStampLinearLayout = (LinearLayout) findViewById(R.id.counter_bitmap_linearlayout_app_stamp);
        rootRelativeLayout = (RelativeLayout) findViewById(R.id.counter_bitmap_relative_layout_root);
        buttonsPartLinearLayout = (LinearLayout) findViewById(R.id.counter_bitmap_linearlayout_buttons_part);
        shareToFacebookLinearLayout = (LinearLayout) findViewById(R.id.counter_bitmap_linearlayout_share_to_facebook);
    }

    private void setClickables() {

        shareToFacebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are hidden and the stamp shown just around the capture, so the shared
                // image is meant to carry the app stamp instead of the controls.
                buttonsPartLinearLayout.setVisibility(View.GONE);
                appStampLinearLayout.setVisibility(View.VISIBLE);
                shareToFacebook(takeScreenShot(rootRelativeLayout));
                buttonsPartLinearLayout.setVisibility(View.VISIBLE);
                // The stamp returns to INVISIBLE rather than GONE, so it keeps its space in the
                // layout between captures.
                appStampLinearLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void shareToFacebook(Bitmap bitmap) {

        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();

        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

        ShareDialog shareDialog = new ShareDialog(getActivity());
        // AUTOMATIC lets the Facebook SDK choose how the share dialog is presented.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Renders the view into its drawing cache and returns a copy of it, or null when no cache
     * could be built.
     */
    public Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        v.buildDrawingCache();
        
        Bitmap b;

        if(v.getDrawingCache() == null) {
            b = null;
        } else {
            // The copy is taken before the cache is destroyed on the next lines, so the returned
            // bitmap stays valid afterwards.
            b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            v.destroyDrawingCache();
        }
        return b;
    }

    private void setImportantDate() {

        Calendar definiteDate = Calendar.getInstance();
        Calendar currentDate = RDADateHelpers.getCurrentCalendar();
        // getDate is an epoch-millisecond value, so definiteDate holds the important date's
        // instant, while currentDate holds now.
        definiteDate.setTimeInMillis(importantDate.getDate());

        final RDATextView dateNameTextView = (RDATextView) findViewById(R.id.time_counter_textview_date_name);
        final RDATextView dateTextView = (RDATextView) findViewById(R.id.time_counter_textview_date);
        final RDATextView timeTextView = (RDATextView) findViewById(R.id.time_counter_textview_time);
        final RDATextView yearsTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_years);
        final RDATextView monthsTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_months);
        final RDATextView daysTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_days);
        final RDATextView hoursTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_hours);
        final RDATextView minutesTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_minutes);
        final RDATextView secondsTextView = (RDATextView) findViewById(R.id.time_counter_textview_passing_time_seconds);

        dateNameTextView.setText(importantDate.getName());
        // The same millis feed both patterns; for example, an instant at 5 March 2015, 14:07:09
        // shows as "05.03.2015" here and "14:07:09" on the next line.
        dateTextView.setText(RDADateHelpers.formatDate(importantDate.getDate(), "dd.MM.yyyy"));
        timeTextView.setText(RDADateHelpers.formatDate(importantDate.getDate(), "HH:mm:ss"));
        // Each unit is computed separately by DurationCalculator with currentDate first. The
        // values are set once in onCreate and do not tick while the screen is open.
        yearsTextView.setText(String.valueOf(DurationCalculator.getYearDifference(currentDate, definiteDate)));
        monthsTextView.setText(String.valueOf(DurationCalculator.getMonthDifference(currentDate, definiteDate)));
        daysTextView.setText(String.valueOf(DurationCalculator.getDayDifference(currentDate, definiteDate)));
        hoursTextView.setText(String.valueOf(DurationCalculator.getHourDifference(currentDate, definiteDate)));
        minutesTextView.setText(String.valueOf(DurationCalculator.getMinuteDifference(currentDate, definiteDate)));
        secondsTextView.setText(String.valueOf(DurationCalculator.getSecondDifference(currentDate, definiteDate)));
    }
}
