/*
 * Hosts the app's main screen: a header with a title, a menu button and an info button, a left
 * navigation drawer whose list comes from DrawerMenuListViewAdapter, a background image, an
 * optional bottom banner, and a fragment area that starts on LetsCountFragment. onCreate binds the
 * views, opens the first screen, and then checks the launching intent for an incoming message;
 * onNewIntent repeats that check for later intents. Three prompt dialogs (store review, page like,
 * translation help) each decide from shared-preference values whether to appear, and write the
 * user's "don't show again" choice back there. The public methods let other code change the header
 * title, the info button, the drawer state and the background.
 */
package com.raldato.allaboutus.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.raldato.allaboutus.R;
import com.raldato.allaboutus.constants.SettingsForEnablesConstants;
import com.raldato.allaboutus.helpers.FileHelper;
import com.raldato.allaboutus.ui.adapters.DrawerMenuListViewAdapter;
import com.raldato.allaboutus.ui.fragment.ContactFragment;
import com.raldato.allaboutus.ui.fragment.LetsCountFragment;
import com.raldato.allaboutus.ui.fragment.SweetieMessageFragment;
import com.dalrivo.rdaadvertslibrary.BannerAdvert;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.helpers.RDAVersionChecher;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDADeviceHelpers;
import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.AppDialog;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListener;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListenerDontAskMeAgain;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonType;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDACustomDialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

import java.util.HashSet;

public class MainActivity extends AbstractActivity {

    /**
     * All six views are looked up once in initViews and stay null before it runs, so every method
     * that uses them must run after it.
     */
    private RDATextView headerTitleTextView;
    private DrawerLayout drawerLayout;
    private ListView leftMenuListView;
    private ImageView menuImageView;
    private ImageView infoImageView;
    private ImageView backgroundImageView;

    /**
     * The lint check is suppressed because the one-argument super.onCreate is not called directly;
     * the AbstractActivity overload that also takes the layout is called instead.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_main);

        checkUpdate();
        initAdverts();
        // initViews must come before setLeftMenu, setClickables and setBackgroundPicture, which
        // dereference the fields it fills; initAdverts looks up its own views and so can run
        // earlier.
        initViews();
        setLeftMenu();
        setClickables();
        openFirstScreen();

        // Runs only after openFirstScreen, so a message screen is opened after the counting screen
        // has been opened.
        checkIncomingSweetieMessage(getIntent());

        // Each dialog checks its own preference conditions, so a launch can show from zero to
        // three of them. For example, with OPENING_COUNTER at 11, none of the three flags set to
        // true, and a device language outside TR and EN, all three are shown.
        showGoToMarketDialog();
        showLikeFacebookPageDialog();
        showHelpForTranslatingDialog();

        setBackgroundPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an instance that already exists gets the same message check,
        // because onCreate only saw the first intent.
        checkIncomingSweetieMessage(intent);
    }


    /**
     * Uses the image stored by FileHelper when there is one, and otherwise the bundled default
     * drawable. It needs backgroundImageView, so it only works after initViews.
     */
    public void setBackgroundPicture() {
        if (FileHelper.getInstance(getActivity()).getBackgroundImage() != null) {
            backgroundImageView.setImageBitmap(FileHelper.getInstance(getActivity()).getBackgroundImage());
        } else {
            backgroundImageView.setImageDrawable(RDAResourcesHelpers.getDrawable(getApplicationContext(), R.drawable.background_general));
        }
    }

    private void showGoToMarketDialog() {
        // The counter must be strictly above 6. A value of 7 shows the dialog and 6 does not,
        // unless the user has chosen not to be asked again.
        if (RDASharedHelpers.getInt(getApplicationContext(), "OPENING_COUNTER") > 6
                && !RDASharedHelpers.getBoolean(getApplicationContext(), "DONT_SHOW_WRITING_COMMENT_DIALOG")) {

            AppDialog appDialog = new AppDialog(getActivity());
            appDialog.setButtonListener(new ButtonClickListenerDontAskMeAgain() {

                @Override
                public void onClick(AppDialog appDialog, ButtonType buttonType, boolean dontShowAgain) {
                    // The checkbox state is saved whichever button is pressed. Pressing "not now"
                    // with the box unticked stores false, so the dialog keeps appearing on later
                    // launches.
                    RDASharedHelpers.putBoolean(getApplicationContext(), "DONT_SHOW_WRITING_COMMENT_DIALOG", dontShowAgain);
                    appDialog.dismiss();

                    // Only the positive button does anything more, opening the store page for this
                    // app's own package; the negative button only dismisses.
                    switch (buttonType) {
                        case POSITIVE:
                            RDAIntentHelpers.openMarket(getActivity(), RDAApplicationHelpers.getPackageName(getApplicationContext()));
                            break;
                    }
                }
            });

            appDialog.setTitle(R.string.commenting_on_store_dialog_title);
            appDialog.setBody(RDAResourcesHelpers.getString(getApplicationContext(), R.string.commenting_on_store_dialog_body));
            appDialog.setPositiveButton(R.string.commenting_on_store_dialog_go);
            appDialog.setNegativeButton(R.string.commenting_on_store_dialog_not_now);

            appDialog.show();
        }
    }

    private void showHelpForTranslatingDialog() {
        if (!RDASharedHelpers.getBoolean(getApplicationContext(), "DONT_SHOW_HELP_FOR_TRANSLATING_DIALOG")) {

            HashSet<String> languages = new HashSet<String>();
            languages.add("TR");
            languages.add("EN");

            // The device language must match one of the two codes exactly, because
            // HashSet.contains uses equals. For example, "DE" shows the dialog and "EN" does not.
            if (!languages.contains(RDADeviceHelpers.getDeviceLanguage())) {

                AppDialog appDialog = new AppDialog(getActivity());
                appDialog.setButtonListener(new ButtonClickListenerDontAskMeAgain() {

                    @Override
                    public void onClick(AppDialog appDialog, ButtonType buttonType, boolean dontShowAgain) {
                        RDASharedHelpers.putBoolean(getApplicationContext(), "DONT_SHOW_HELP_FOR_TRANSLATING_DIALOG", dontShowAgain);
                        appDialog.dismiss();

                        switch (buttonType) {
                            case POSITIVE: {
                                ContactFragment contactFragment = new ContactFragment();
                                // The positive answer opens the contact screen so the user can
                                // offer translation help.
                                contactFragment.open(getActivity());
                                break;
                            }
                        }
                    }
                });

                appDialog.setTitle(R.string.help_me_for_translating_dialog_title);
                appDialog.setBody(R.string.help_me_for_translating_dialog_body);
                appDialog.setPositiveButton(R.string.help_me_for_translating_dialog_contact_me);
                appDialog.setNegativeButton(R.string.help_me_for_translating_not_now);

                appDialog.show();
            }
        }
    }

    private void showLikeFacebookPageDialog() {
        // Here LIKE_FACEBOOK_PAGE means "don't ask again". Only the dialog's don't-show row sets
        // it, and a true value suppresses the dialog; it also appears only once OPENING_COUNTER is
        // above 10.
        if (!RDASharedHelpers.getBoolean(getApplicationContext(), "LIKE_FACEBOOK_PAGE")) {
            if (RDASharedHelpers.getInt(getApplicationContext(), "OPENING_COUNTER") > 10) {
                final RDACustomDialog likeFacebookPageDialog = new RDACustomDialog(getActivity(), R.layout.dialog_like_facebook_page);
                LinearLayout dontAskMeLinearLayout = (LinearLayout) likeFacebookPageDialog.findViewById(R.id.dialog_like_facebook_linearlayout_dont_show_me_again);
                final ImageView dontAskMeImageView = (ImageView) likeFacebookPageDialog.findViewById(R.id.dialog_like_facebook_imageview_dont_show_me_again);
                LinearLayout likeFacebookPageLinearLayout = (LinearLayout) likeFacebookPageDialog.findViewById(R.id.dialog_like_facebook_page_linearlayout_like);
                RDATextView noTextView = (RDATextView) likeFacebookPageDialog.findViewById(R.id.dialog_like_facebook_page_no);

                dontAskMeLinearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Each tap flips the stored flag and the check mark together, so the image
                        // always mirrors the saved value. A second tap sets the flag back to false
                        // and clears the image.
                        if (RDASharedHelpers.getBoolean(getApplicationContext(), "LIKE_FACEBOOK_PAGE")) {
                            RDASharedHelpers.putBoolean(getApplicationContext(), "LIKE_FACEBOOK_PAGE", false);
                            dontAskMeImageView.setImageBitmap(null);
                        } else {
                            RDASharedHelpers.putBoolean(getApplicationContext(), "LIKE_FACEBOOK_PAGE", true);
                            dontAskMeImageView.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_check_pink));
                        }
                    }
                });

                likeFacebookPageLinearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        likeFacebookPageDialog.dismiss();
                        // Dismisses and then launches the page intent without touching the flag,
                        // so the dialog returns on later launches unless the row was ticked.
                        getActivity().startActivity(RDAIntentHelpers.getFacebookPageIntent(getActivity(), "YOUR_FACEBOOK_PAGE_ID"));
                    }
                });

                noTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Declining only dismisses, leaving the flag as it is.
                        likeFacebookPageDialog.dismiss();
                    }
                });

                likeFacebookPageDialog.show();
            }
        }
    }

    private void checkIncomingSweetieMessage(Intent intent) {
        try {
            // getExtras returns null for an intent with no extras, so this call throws a
            // NullPointerException, which the catch below treats as "no message". Only the
            // presence of the key matters; its value is never read.
            if (intent.getExtras().containsKey("COMING_MESSAGE")) {
                SweetieMessageFragment fragment = new SweetieMessageFragment();
                fragment.open(getActivity());

                RDALogger.info("Incoming message.");
            } else {
                RDALogger.info("No incoming message.");
            }

        } catch (NullPointerException e) {
            // Intent without extras.
            RDALogger.info("No incoming message.");
        }
    }

    private void checkUpdate() {
        // The answer arrives through the listener. onFail is empty, so a failed check shows no
        // dialog.
        RDAVersionChecher.isUptadeAvailableOnMarket(new RDARequestListener<Boolean>(getActivity()) {

            @Override
            public void onSuccess(Boolean object) {
                if (object) {
                    AppDialog appDialog = new AppDialog(getActivity());
                    appDialog.setButtonListener(new ButtonClickListener() {

                        @Override
                        public void onClick(AppDialog dialog, ButtonType buttonType) {
                            dialog.dismiss();

                            switch (buttonType) {
                                case POSITIVE:
                                    RDAIntentHelpers.openMarket(getActivity(), RDAApplicationHelpers
                                            .getPackageName(getApplicationContext()));
                                    break;
                            }
                        }
                    });

                    appDialog.setTitle(R.string.version_check_dialog_update_title);
                    appDialog.setPositiveButton(R.string.version_check_dialog_update_go_to_store);
                    // With only a positive button and outside touches disabled, the dialog can be
                    // closed by that button or by the back key.
                    appDialog.setCanceledOnTouchOutside(false);
                    appDialog.setBody(R.string.version_check_dialog_update_text);

                    appDialog.show();
                }
            }

            @Override
            public void onFail(Exception exception) {
            }
        });
    }

    private void initViews() {
        headerTitleTextView = (RDATextView) findViewById(R.id.main_textview_header_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        leftMenuListView = (ListView) findViewById(R.id.main_listview_left_menu);
        menuImageView = (ImageView) findViewById(R.id.main_imageview_menu);
        infoImageView = (ImageView) findViewById(R.id.main_imageview_info);
        backgroundImageView = (ImageView) findViewById(R.id.main_imageview_background);
    }

    /**
     * dialogInfosArray is a string-array resource id. The array is only read when the button is
     * tapped, so an array with fewer than two items throws ArrayIndexOutOfBoundsException at that
     * moment, not here.
     */
    public void setInfoButton(boolean isVisible, final int dialogInfosArray) {
        if (isVisible) {
            infoImageView.setVisibility(View.VISIBLE);
            infoImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppDialog appDialog = new AppDialog(getActivity());
                    appDialog.setButtonListener(new ButtonClickListener() {

                        @Override
                        public void onClick(AppDialog dialog, ButtonType buttonType) {
                            dialog.dismiss();
                        }
                    });

                    // First item is the title, second the body.
                    String[] infoStrings = RDAResourcesHelpers.getStringArray(getApplicationContext(), dialogInfosArray);
                    appDialog.setTitle(infoStrings[0]);
                    appDialog.setBody(infoStrings[1]);
                    appDialog.setPositiveButton(R.string.close);
                    appDialog.setCanceledOnTouchOutside(false);

                    appDialog.show();
                }
            });
        } else {
            // INVISIBLE keeps the icon's space in the header, so the title layout does not shift.
            // The listener from an earlier visible call is left attached.
            infoImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void setClickables() {
        menuImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The menu icon toggles the drawer instead of only opening it.
                adjustDrawer();
            }
        });
    }

    public void setHeaderTitleTextView(int titleStringID) {
        headerTitleTextView.setText(titleStringID);
    }

    public void setHeaderTitleTextView(String title) {
        headerTitleTextView.setText(title);
    }

    private void setLeftMenu() {
        leftMenuListView.setAdapter(new DrawerMenuListViewAdapter(this));
    }

    /**
     * Opens the start-side drawer, or closes it if it is already open.
     */
    public void adjustDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void closeDrawer() {
        // Closes every drawer in the layout, not only the start one.
        drawerLayout.closeDrawers();
    }

    private void initAdverts() {
        if (SettingsForEnablesConstants.showAdverts(getApplicationContext())) {
            new BannerAdvert(getActivity(), R.id.main_adview_banner_bottom);
        } else {
            // Hide the banner and stretch the fragment area down to the bottom.
            findViewById(R.id.main_adview_banner_bottom).setVisibility(View.GONE);
            LinearLayout fragmentLinearLayout = (LinearLayout) findViewById(R.id.main_linearlayout_fragment_part);
            // The cast requires the fragment area's parent to be a RelativeLayout; any other
            // parent throws ClassCastException here.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) fragmentLinearLayout.getLayoutParams();
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragmentLinearLayout.setLayoutParams(p);
        }
    }


    private void openFirstScreen() {
        LetsCountFragment fragment = new LetsCountFragment();
        // LetsCountFragment is the root screen, and onBackPressed relies on it to decide when to
        // leave the activity.
        fragment.open(this);
    }

    @Override
    public void onBackPressed() {
        // The drawer is closed first. On the root counting screen, back finishes the activity
        // rather than popping fragments; on any other screen the default back handling runs.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else if (RDAFragmentHelpers.getActiveFragment(this) instanceof LetsCountFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
