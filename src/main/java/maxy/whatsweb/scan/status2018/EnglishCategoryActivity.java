/*
 * Shows a screen of 24 category buttons, and after a button is tapped and an interstitial ad is
 * over, opens that category's screen. onCreate binds each button, starts its bounce animation and
 * gives it a click listener. On a click the listener clears every highlight, marks its own button,
 * and schedules a fast repeating task on a Timer. The task polls two static flags in
 * InterstitialAdHelper and, once both are true, resets them, stops its timer and starts the target
 * activity. The adTimer field links the clicks: deselectAll cancels the previous click's timer
 * before the new one is stored, and onDestroy cancels the last one.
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
import unnamed.NewFunnyActivity;

/**
 * Plain framework Activity whose whole screen is built in onCreate. All per-click state sits in
 * adTimer and in the static flags of InterstitialAdHelper, so a new instance starts with adTimer
 * null but sees whatever flag values an earlier screen left behind.
 */
public class EnglishCategoryActivity extends Activity {

    /**
     * Twenty-four buttons, each assigned exactly once in onCreate. They are fields, not locals,
     * because deselectAll reaches all of them from any listener. A button added here also needs a
     * findViewById line, a listener and a line in deselectAll.
     */
    public TextView loveButton,sadButton,funnyButton,friendButton,birthdayButton,coolButton,aloneButton,breakupButton,
            collageButton,newFunnyButton,romanticButton,missingButton,anniversaryButton,awesomeButton,beautifulButton,
            cleverButton,crazyButton,cryButton,cuteButton,flirtyButton,goodMorningButton,goodNightButton,sorryButton,
            singleButton;
    /** The latest tap's timer; the next tap and onDestroy cancel it, so no older tap opens its screen. */
    public Timer adTimer;

    /**
     * Does every piece of wiring for the screen in one pass. Any button left unassigned here would
     * make deselectAll throw NullPointerException on the first click.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first; the framework throws if an Activity's onCreate
        // skips it.
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById below; otherwise every lookup
        // returns null and the first startAnimation call throws.
        setContentView(R.layout.activity_english_category);
        // One bounce Animation is loaded and reused for every button's entrance, instead of
        // loading a fresh copy for each view.
        final Animation animationBounce = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);

        // One blink Animation is loaded once and reused on every click, on whichever view was
        // tapped.
        final Animation animationBlink = AnimationUtils.loadAnimation(this, R.anim.anim_blink);


        // The native ad container and the small ad container are looked up here and both passed to
        // AdBannerLoader. That banner load is separate from the interstitial flags the click
        // handlers poll.
        FrameLayout nativeAdView = findViewById(R.id.google_native_banner);
        // Second ad container, handed to the banner loader with the first.
        LinearLayout smallAdView = findViewById(R.id.app_small_ad);
        // The layout must hold google_native_banner as a FrameLayout and app_small_ad as a
        // LinearLayout. If either has another type, the assignments above throw ClassCastException.
        AdBannerLoader.loadBanner(this,nativeAdView,smallAdView);

        // btn_love opens EnglishLifeActivity. As with every English* target, that class resolves
        // from this same package with no import.
        loveButton = findViewById(R.id.btn_love);
        // The bounce runs once when the screen is built; it is not tied to any click.
        loveButton.startAnimation(animationBounce);

        // Each button waits for the interstitial ad to finish before opening its category
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deselectAll has to run before the new timer is stored in adTimer. It cancels
                // whatever adTimer holds, so calling it after the assignment would cancel this
                // click's own timer.
                deselectAll();
                // Set after deselectAll, so this button is the only selected one. Example: love
                // selected, then sad tapped: deselectAll clears love, then sad is set.
                loveButton.setSelected(true);
                // Blinks the tapped view v, which here is loveButton itself.
                v.startAnimation(animationBlink);

                // Each click gets a new Timer from AppUtils.startAdTimer, and that timer is
                // cancelled once both flags are true, at the next click, or when the screen goes.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                // Delay 0 means the first check runs at once: if both flags are already true, the
                // screen opens with no wait. The 3 ms period gives about 333 checks a second. At a
                // fixed rate, runs missed while the timer thread was late are run back to back to
                // catch up.
                tm.scheduleAtFixedRate(new TimerTask() {
                    // Runs on the Timer's own background thread, not the main thread, so the flag
                    // writes and the startActivity call below happen off the UI thread.
                    @Override
                    public void run() {
                        // Nothing happens while adFinished is false, and the timer keeps firing
                        // until it is cancelled.
                        if(InterstitialAdHelper.adFinished) {
                            // adFinished alone is not enough: the screen opens only when adClosed
                            // is also true. If adClosed stays false, the timer keeps polling until
                            // the next click or onDestroy cancels it.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                // Both flags are reset before the screen opens. If they stayed
                                // true, the next click's task would see them at its first run,
                                // with delay 0, and open its screen with no ad wait.
                                InterstitialAdHelper.adClosed = false;
                                // Resetting adFinished as well puts the next task back into its
                                // do-nothing state until a new ad run sets it.
                                InterstitialAdHelper.adFinished = false;
                                // Cancels through the local tm, not adTimer, so the task stops the
                                // timer it runs on even if another click has already put a newer
                                // timer into adTimer. A cancel from inside a task makes the
                                // current run the last one.
                                tm.cancel();

                                // startActivity is this activity's own method; the application
                                // context only names the package for the explicit Intent's
                                // component.
                                startActivity( new Intent(getApplicationContext(),EnglishLifeActivity.class));

                            } else {
                                // adFinished is true but adClosed is false: neither flag is reset
                                // and tm stays scheduled, so this branch runs again every 3 ms
                                // until the timer is cancelled elsewhere.
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });

        // btn_sad opens EnglishAttitudeActivity. Its listener follows the same order as love's:
        // clear all, select self, blink.
        sadButton = findViewById(R.id.btn_sad);
        sadButton.startAnimation(animationBounce);

        // Same polling as the love button; only the target class differs.
        sadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the previous click's timer before a new one takes its place in adTimer.
                deselectAll();
                sadButton.setSelected(true);
                v.startAnimation(animationBlink);

                // The local tm is captured by the anonymous task; adTimer is reassigned on the
                // next click, so the task could not rely on the field to find its own timer.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Both flags have to be true for the screen to open, as in every
                            // listener.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                // Cleared before the timer stops and the screen starts, so a later
                                // click starts from false flags.
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Opens EnglishAttitudeActivity once the ad has finished and
                                // closed.
                                startActivity( new Intent(getApplicationContext(),EnglishAttitudeActivity.class));


                            } else {
                                // Leaves both flags as they are and keeps polling.
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });


        // btn_funny opens EnglishLoveActivity.
        funnyButton = findViewById(R.id.btn_funny);
        funnyButton.startAnimation(animationBounce);
        funnyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the blink comes before deselectAll. deselectAll touches only the timer and
                // the selection state, not animations, so this order changes nothing.
                v.startAnimation(animationBlink);
                deselectAll();
                // Selected only after deselectAll has cleared the other 23.
                funnyButton.setSelected(true);

                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // While adFinished is false, each 3 ms run returns without effect.
                        if(InterstitialAdHelper.adFinished) {
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                // Reset in the same order as the other handlers: adClosed first,
                                // then adFinished, then the timer is cancelled.
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the funny button.
                                startActivity( new Intent(getApplicationContext(),EnglishLoveActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });



        // btn_friend opens EnglishAngryActivity.
        friendButton = findViewById(R.id.btn_friend);
        friendButton.startAnimation(animationBounce);

        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the highlight on whichever button was chosen before and cancels that
                // button's pending wait.
                deselectAll();
                friendButton.setSelected(true);
                v.startAnimation(animationBlink);

                // From here until the ad flags allow it, or another click, the friend screen is
                // pending.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Only the adClosed branch opens a screen; the else branch keeps
                            // waiting.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                // Without this reset, the next tap on any button would open its
                                // screen at the task's first run.
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the friend button.
                                startActivity( new Intent(getApplicationContext(),EnglishAngryActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });

        // The layout id here is btn_bday, and it opens EnglishSadActivity.
        birthdayButton = findViewById(R.id.btn_bday);
        birthdayButton.startAnimation(animationBounce);

        birthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blink first, then clear and select, as with funny; the order among these three
                // calls has no effect on the timer.
                v.startAnimation(animationBlink);
                deselectAll();
                birthdayButton.setSelected(true);

                // Any earlier tap's timer was cancelled in deselectAll, so only this tap can open
                // a screen.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // When adFinished is true but adClosed is not, the flags stay set and
                            // the check repeats.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                // Cancelling stops further runs after this one, so startActivity
                                // below is reached once per timer.
                                tm.cancel();

                                // Target for the birthday button.
                                startActivity( new Intent(getApplicationContext(),EnglishSadActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });
        // btn_cool opens EnglishCoolActivity.
        coolButton = findViewById(R.id.btn_cool);
        coolButton.startAnimation(animationBounce);

        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                // Marks cool as the current choice after every other highlight is cleared.
                coolButton.setSelected(true);

                // Stored in adTimer so the next deselectAll or onDestroy can cancel it if the ad
                // never closes.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Both flags are static, so their values carry over from any earlier
                            // click or screen that set them.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the cool button.
                                startActivity( new Intent(getApplicationContext(),EnglishCoolActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });

        // btn_alone opens EnglishAloneActivity.
        aloneButton = findViewById(R.id.btn_alone);
        aloneButton.startAnimation(animationBounce);
        aloneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);

                // Runs after the blink starts; its timer cancel is what matters for correctness,
                // since it must come before the new timer is stored.
                deselectAll();
                aloneButton.setSelected(true);

                // Each tap replaces the pending wait: tapping alone twice cancels the first timer
                // and starts a second.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same gate as the other handlers: adFinished, then adClosed.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the alone button.
                                startActivity( new Intent(getApplicationContext(),EnglishAloneActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });


        // btn_breakup opens EnglishBreakupActivity.
        breakupButton = findViewById(R.id.btn_breakup);
        breakupButton.startAnimation(animationBounce);

        breakupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                breakupButton.setSelected(true);

                // Within one screen, adTimer keeps only the newest timer; every older one was
                // cancelled by deselectAll.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // When both flags are true, the three steps below run in order: reset
                            // the flags, cancel, open the screen.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the breakup button.
                                startActivity( new Intent(getApplicationContext(),EnglishBreakupActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });

        // btn_collage opens EnglishCollageActivity.
        collageButton = findViewById(R.id.btn_collage);
        collageButton.startAnimation(animationBounce);

        collageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                collageButton.setSelected(true);

                // Replaces the pending timer in adTimer with this tap's timer.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Passes only when both static flags are set.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the collage button.
                                startActivity( new Intent(getApplicationContext(),EnglishCollageActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });


        // btn_newfunny opens NewFunnyActivity. Unlike the English* targets, that class comes from
        // the imported unnamed package.
        newFunnyButton = findViewById(R.id.btn_newfunny);
        newFunnyButton.startAnimation(animationBounce);

        newFunnyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                newFunnyButton.setSelected(true);


                // Same wait as the other buttons, though the target lives in another package.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Opens the screen only after the ad has closed.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the newfunny button.
                                startActivity( new Intent(getApplicationContext(),NewFunnyActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);

            }
        });
        // btn_romantic opens EnglishRomanticActivity.
        romanticButton = findViewById(R.id.btn_romantic);
        romanticButton.startAnimation(animationBounce);

        romanticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                romanticButton.setSelected(true);

                // If this screen is destroyed before the ad closes, onDestroy cancels this timer
                // through adTimer.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // The same two-flag gate as the other listeners.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the romantic button.
                                startActivity( new Intent(getApplicationContext(),EnglishRomanticActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });
        // btn_missing opens EnglishMissingActivity.
        missingButton = findViewById(R.id.btn_missing);
        missingButton.startAnimation(animationBounce);
        missingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                missingButton.setSelected(true);
                // The new timer is stored right after the selection change, with no blank line
                // between them; the behaviour is the same as in the other listeners.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Checked only once adFinished is true.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the missing button.
                                startActivity( new Intent(getApplicationContext(),EnglishMissingActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);


            }
        });

        // btn_anniversary opens EnglishAnniversaryActivity.
        anniversaryButton = findViewById(R.id.btn_anniversary);
        anniversaryButton.startAnimation(animationBounce);
        anniversaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                anniversaryButton.setSelected(true);

                // Replaces and owns the pending wait for this tap.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Opens the screen only when the ad has finished and closed.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the anniversary button.
                                startActivity( new Intent(getApplicationContext(),EnglishAnniversaryActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);


            }
        });

        // btn_awesome opens EnglishAwesomeActivity.
        awesomeButton = findViewById(R.id.btn_awesome);
        awesomeButton.startAnimation(animationBounce);
        awesomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                awesomeButton.setSelected(true);


                // From here on, a tap on any other button cancels this timer before the ad closes.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Both flags are needed, as everywhere in this class.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the awesome button.
                                startActivity( new Intent(getApplicationContext(),EnglishAwesomeActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



            }
        });

        // btn_beautiful opens EnglishBeautifulActivity. No bounce animation is started on it
        // during onCreate.
        beautifulButton = findViewById(R.id.btn_beautiful);
        beautifulButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                beautifulButton.setSelected(true);


                // Same polling timer as the other buttons.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Opens the screen once the ad has closed.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the beautiful button.
                                startActivity( new Intent(getApplicationContext(),EnglishBeautifulActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);
            }
        });

        // btn_clever opens EnglishCleverActivity.
        cleverButton = findViewById(R.id.btn_clever);
        cleverButton.startAnimation(animationBounce);
        cleverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                cleverButton.setSelected(true);

                // Stored in adTimer for later cancellation.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same two-flag check as the other listeners.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the clever button.
                                startActivity( new Intent(getApplicationContext(),EnglishCleverActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);

            }
        });

        // btn_crazy opens EnglishCrazyActivity.
        crazyButton = findViewById(R.id.btn_crazy);
        crazyButton.startAnimation(animationBounce);
        crazyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                crazyButton.setSelected(true);

                // Starts polling for this tap.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Gate for opening the screen.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the crazy button.
                                startActivity( new Intent(getApplicationContext(),EnglishCrazyActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);
            }
        });

        // btn_cry opens EnglishCryActivity.
        cryButton = findViewById(R.id.btn_cry);
        cryButton.startAnimation(animationBounce);
        cryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                cryButton.setSelected(true);

                // Polls every 3 ms until the ad closes or the timer is cancelled.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Requires adClosed as well as adFinished.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the cry button.
                                startActivity( new Intent(getApplicationContext(),EnglishCryActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);


            }
        });

        // btn_cute opens EnglishCuteActivity.
        cuteButton = findViewById(R.id.btn_cute);
        cuteButton.startAnimation(animationBounce);
        cuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                cuteButton.setSelected(true);

                // Replaces the previous tap's timer.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // The same gate again.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the cute button.
                                startActivity( new Intent(getApplicationContext(),EnglishCuteActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);


            }
        });

        // btn_flirty opens EnglishFlirtyActivity.
        flirtyButton = findViewById(R.id.btn_flirty);
        flirtyButton.startAnimation(animationBounce);
        flirtyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                flirtyButton.setSelected(true);

                // Timer for this tap, kept in adTimer.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Opens the screen only when both flags are set.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the flirty button.
                                startActivity( new Intent(getApplicationContext(),EnglishFlirtyActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);


            }
        });

        // btn_goodmorning opens EnglishGoodmorningActivity.
        goodMorningButton = findViewById(R.id.btn_goodmorning);
        goodMorningButton.startAnimation(animationBounce);
        goodMorningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                goodMorningButton.setSelected(true);

                // Starts this tap's wait.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same gate as every other handler.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the good morning button.
                                startActivity( new Intent(getApplicationContext(),EnglishGoodmorningActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);



           }
        });



        // btn_goodnight opens EnglishGoodnightActivity.
        goodNightButton = findViewById(R.id.btn_goodnight);
        goodNightButton.startAnimation(animationBounce);
        goodNightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
                deselectAll();
                goodNightButton.setSelected(true);


                // Starts this tap's wait.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same gate as every other handler.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();
                                // Target for the good night button.
                                startActivity( new Intent(getApplicationContext(),EnglishGoodnightActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);





            }
        });

        // The id is btn_Sorry with a capital S. Resource names are case-sensitive, so the layout
        // has to use that exact spelling. It opens EnglishSorryActivity.
        sorryButton = findViewById(R.id.btn_Sorry);
        sorryButton.startAnimation(animationBounce);
        sorryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
             deselectAll();
                sorryButton.setSelected(true);


                // Starts this tap's wait.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same gate as every other handler.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the sorry button.
                                startActivity( new Intent(getApplicationContext(),EnglishSorryActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);





            }
        });

        // btn_single opens EnglishSingleActivity. This is the last button assigned, so every field
        // deselectAll reads is set once this block has run.
        singleButton = findViewById(R.id.btn_single);
        singleButton.startAnimation(animationBounce);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationBlink);
             deselectAll();
                singleButton.setSelected(true);
                // Starts this tap's wait.
                Timer tm = adTimer = AppUtils.startAdTimer(EnglishCategoryActivity.this);
                tm.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished) {
                            // Same gate as every other handler.
                            if (InterstitialAdHelper.adClosed) {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");
                                InterstitialAdHelper.adClosed = false;
                                InterstitialAdHelper.adFinished = false;
                                tm.cancel();

                                // Target for the single button.
                                startActivity( new Intent(getApplicationContext(),EnglishSingleActivity.class));


                            } else {
                                AppUtils.appendAll(AppUtils.newBuilder(""), InterstitialAdHelper.adClosed, "Jane Roe");

                            }
                        }
                    }
                }, 0, 3L);






            }
        });

    }

    /**
     * Clears the selected state of all 24 category buttons. It dereferences every field, so it
     * must run only after onCreate has assigned them all. The click listeners meet this because
     * clicks are delivered on the main thread after onCreate returns. A new button field must be
     * added here too, or it stays highlighted after another button is chosen. It also cancels the
     * timer of the previous click, before the new click asks for its ad.
     */
    public void deselectAll() {
        // adTimer is null until the first tap, so the first click skips this. It may also hold a
        // timer its own task has already cancelled; calling cancel again has no effect.
        if (adTimer != null) adTimer.cancel();
        // Cleared alphabetically by field name rather than in layout order; the order does not
        // matter, since all 24 end up unselected.
        aloneButton.setSelected(false);
        anniversaryButton.setSelected(false);
        awesomeButton.setSelected(false);
        birthdayButton.setSelected(false);
        beautifulButton.setSelected(false);
        breakupButton.setSelected(false);
        cleverButton.setSelected(false);
        collageButton.setSelected(false);
        coolButton.setSelected(false);
        crazyButton.setSelected(false);
        cryButton.setSelected(false);
        cuteButton.setSelected(false);
        flirtyButton.setSelected(false);
        friendButton.setSelected(false);
        funnyButton.setSelected(false);
        goodMorningButton.setSelected(false);
        goodNightButton.setSelected(false);
        loveButton.setSelected(false);
        missingButton.setSelected(false);
        newFunnyButton.setSelected(false);
        romanticButton.setSelected(false);
        sadButton.setSelected(false);
        singleButton.setSelected(false);
        sorryButton.setSelected(false);

    }



    /**
     * Stops polling when the screen goes away, so a later ad close cannot open a category screen
     * from a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // The superclass call is required by the framework. Cancelling after it is fine, since the
        // timer does not depend on the activity's state.
        super.onDestroy();
        // Cancelling adTimer alone is enough: each click's deselectAll has already cancelled every
        // earlier timer, so at most one can still be running. adTimer is null if no button was
        // ever tapped.
        if (adTimer != null) adTimer.cancel();
    }

    /**
     * Adds the activity_english_category menu to the options menu; no item handling appears in
     * this class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_english_category, menu);
        // Returning true lets the menu be shown.
        return true;
    }

}
