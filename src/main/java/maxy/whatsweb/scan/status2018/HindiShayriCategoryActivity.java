/*
 * Shows ten animated category buttons, and when one is tapped it marks that button selected, asks
 * InterstitialAdHelper to show an interstitial ad, and opens that category's list screen once the
 * ad flow allows it. Every tap runs the same steps. clearSelection cancels the previous tap's
 * timer and unselects all buttons, then the tapped button is selected and showAd is called. A new
 * Timer, kept in adTimer, then polls the static adFinished and canProceed flags of
 * InterstitialAdHelper. Those flags are shared by the helper and by every tap's timer, so each
 * timer resets both before it opens its screen.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import maxy.whatsweb.scan.R;

import unnamed.AdBannerLoader;
import unnamed.AppUtils;
import unnamed.InterstitialAdHelper;

/**
 * Keeps no saved state of its own: onCreate rebuilds every view, and adTimer is the only value
 * carried from one tap to the next.
 */
public class HindiShayriCategoryActivity extends Activity {
    /**
     * One button per category, all assigned from the layout in onCreate. Each listener selects
     * only its own field, and it does so after clearSelection, so at most one button is marked at
     * a time.
     */
    public TextView h_love_btn, h_friend_btn, h_sad_btn, h_misu_btn, h_romntic_btn, h_attitude_btn, h_funny_btn, h_friendship_btn, h_two_line_btn, h_bewafa_btn;
    /** The latest tap's timer; the next tap and onDestroy cancel it, so no older tap opens its screen. */
    public Timer adTimer;

    /**
     * Unselects all ten buttons so only the tapped one is marked afterwards. Every button field
     * must be listed here. Clicks arrive only after onCreate has assigned all ten fields, so none
     * is null by then. It also cancels the timer of the previous tap, before the new tap asks for
     * its ad.
     */
    public void clearSelection() {
        // Runs before the new tap replaces adTimer, so it still reaches the old timer. Calling
        // cancel on a timer that is already cancelled has no effect.
        if (adTimer != null) adTimer.cancel();
        this.h_attitude_btn.setSelected(false);
        this.h_bewafa_btn.setSelected(false);
        this.h_friendship_btn.setSelected(false);
        this.h_funny_btn.setSelected(false);
        this.h_friend_btn.setSelected(false);
        this.h_love_btn.setSelected(false);
        this.h_misu_btn.setSelected(false);
        this.h_romntic_btn.setSelected(false);
        this.h_sad_btn.setSelected(false);
        this.h_two_line_btn.setSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up below, because findViewById returns null for a
        // missing id and the next call on that view would throw.
        setContentView(R.layout.activity_hindi_shayricategory);

        FrameLayout googleNativeAdsContainer = findViewById(R.id.google_native_banner);
        LinearLayout appSmallAdsContainer = findViewById(R.id.app_small_ad);
        // The banners are requested before any button is wired, so they load even while the user
        // is still choosing a category.
        AdBannerLoader.loadBanner(this, googleNativeAdsContainer, appSmallAdsContainer);
        // A single bounce animation is shared by all ten buttons and is started once on each one
        // as it is found. A single blink animation is shared by every tap.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);
        final Animation myAnim_bl = AnimationUtils.loadAnimation(this, R.anim.anim_blink);

        // Each block below repeats the same pattern: find the button, start the bounce, and attach
        // a listener whose timer opens exactly one category screen.
        this.h_sad_btn = findViewById(R.id.btn_hsad);
        h_sad_btn.startAnimation(myAnim);

        /* tap sad button and open activity for sad shayari */
        h_sad_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The blink plays only on the tapped view and is independent of the ad flow.
                v.startAnimation(myAnim_bl);
                // This must come before showAd and before adTimer is reassigned. Otherwise the
                // previous tap's timer would no longer be reachable and could still open its own
                // screen.
                clearSelection();
                h_sad_btn.setSelected(true);

                // The result of the ad is not returned here. It is read later from
                // InterstitialAdHelper.adFinished and canProceed, which the timer below polls.
                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                /* Timer for show interstitial */
                final Timer timer = adTimer = new Timer();

                // With a delay of 0 and a period of 3 ms, the task runs at once and then every 3
                // milliseconds on the Timer's own background thread until it is cancelled. Because
                // the rate is fixed, runs delayed by a busy thread are executed in quick
                // succession to catch up.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        // While the ad has not finished, a run does nothing and the timer keeps
                        // polling.
                        if (InterstitialAdHelper.adFinished)
                        {
                            // If the ad finished but canProceed is false, the else branch only
                            // logs. Polling then continues until the next tap or onDestroy cancels
                            // this timer.
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                // Both shared flags are reset before the screen opens, so the next
                                // tap's timer starts from false and cannot act on this ad's
                                // outcome.
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                // Cancelled before startActivity so that no later run can open a
                                // second copy of the screen. Cancelling from inside the task still
                                // lets the current run finish.
                                timer.cancel();
                                // Only the target class differs between the ten listeners; here it
                                // is the sad category screen, HindiSadshyActivity.
                                startActivity(new Intent(getApplicationContext(), HindiSadshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Friend category: same tap sequence as the sad button. Tapping the same button twice also
        // works, since clearSelection cancels the first tap's timer before the second one starts.
        this.h_friend_btn = findViewById(R.id.btn_hfrnd);
        h_friend_btn.startAnimation(myAnim);

        /* tap button and open activity for friend shayari's */
        h_friend_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_friend_btn.setSelected(true);


                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                /* Timer for show interstitial */
                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                // Target for the friend button is HindiFrndshipshyActivity, which
                                // is a different screen from the one the friendship button opens
                                // further down.
                                startActivity(new Intent(getApplicationContext(), HindiFrndshipshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Love category: same sequence, with its own timer replacing whichever timer an earlier
        // tap left in adTimer.
        this.h_love_btn = findViewById(R.id.btn_hlove);
        h_love_btn.startAnimation(myAnim);

        /* tap button and open activity for love shayari's */
        h_love_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_love_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                /* Timer for show interstitial */
                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                // Opened only after this timer has seen adFinished and canProceed
                                // both true and reset them.
                                startActivity(new Intent(getApplicationContext(), HindiLoveshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Miss-you category: same sequence. Its timer target is HindiMisushyActivity.
        this.h_misu_btn = findViewById(R.id.btn_hmissu);
        h_misu_btn.startAnimation(myAnim);

        /* tap button and open activity for I missed u Shayari's */
        h_misu_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_misu_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                /* Timer for show interstitial */
                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindiMisushyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Romantic category: same sequence. Its timer target is HindiRomnticshyActivity.
        this.h_romntic_btn = findViewById(R.id.btn_hromn);
        h_romntic_btn.startAnimation(myAnim);

        /* tap button and open activity for romantic shayari's */
        h_romntic_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_romntic_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                /* Timer for show interstitial */
                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindiRomnticshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Attitude category: same sequence. Its timer target is HindiattitudeshyActivity, the list
        // screen whose rows open HindiStatusDisplay.
        this.h_attitude_btn = findViewById(R.id.btn_attitude);
        h_attitude_btn.startAnimation(myAnim);

        /* tap button and open activity for attitude Shayari's */
        h_attitude_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_attitude_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);
                

                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindiattitudeshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);
            }
        });


        // Funny category: same sequence. Its timer target is HindifunnyshyActivity.
        this.h_funny_btn = findViewById(R.id.btn_funny);
        h_funny_btn.startAnimation(myAnim);
        /* tap button and open activity for funny shayari's */
        h_funny_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_funny_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindifunnyshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });


        // Friendship category: same sequence, but its timer opens HindidostishyActivity rather
        // than the friend button's screen.
        this.h_friendship_btn = findViewById(R.id.btn_dosti);
        h_friendship_btn.startAnimation(myAnim);
        /* tap button and open activity for friendship shayari's */
        this.h_friendship_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_friendship_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindidostishyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);

            }
        });



        // Two-line category: same sequence. Its timer target is HindiTwolineshyActivity, which
        // lists the two-line string array.
        this.h_two_line_btn = findViewById(R.id.btn_htwo);
        h_two_line_btn.startAnimation(myAnim);
        /* tap button and open activity for twoline shayari's */
        this.h_two_line_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_two_line_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                final Timer timer = adTimer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                startActivity(new Intent(getApplicationContext(), HindiTwolineshyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);
            }
        });




        // Betrayal category, the last of the ten buttons. Any button added later must also be
        // added to clearSelection, or it would stay marked after another tap.
        this.h_bewafa_btn = findViewById(R.id.btn_bewafa);
        h_bewafa_btn.startAnimation(myAnim);
        /* tap button and open activity for betrayal shayari's */
        this.h_bewafa_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                v.startAnimation(myAnim_bl);
                clearSelection();
                h_bewafa_btn.setSelected(true);

                InterstitialAdHelper.showAd(HindiShayriCategoryActivity.this);

                final Timer timer = adTimer = new Timer();

                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (InterstitialAdHelper.adFinished)
                        {
                            if (InterstitialAdHelper.canProceed) {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                                InterstitialAdHelper.canProceed = false;
                                InterstitialAdHelper.adFinished = false;
                                timer.cancel();

                                // Started from the timer thread, like every other target, once
                                // both flags were true.
                                startActivity(new Intent(getApplicationContext(), HindibewafashyActivity.class));
                            } else {
                                AppUtils.logFlag(AppUtils.newLogBuilder(""), InterstitialAdHelper.canProceed, "Meera Joshi");
                            }
                        }
                    }
                }, 0, 3);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the latest tap's timer would keep polling every 3 ms and could open a
        // category screen after the user has left this one.
        if (adTimer != null) adTimer.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_hindi_category, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

}
