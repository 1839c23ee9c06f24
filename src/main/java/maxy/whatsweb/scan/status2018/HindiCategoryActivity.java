/*
 * Shows ten category buttons under a banner ad, and on a tap shows an interstitial ad and then
 * opens the list screen tied to that button, but only after the ad reports it is done. Each click
 * handler blinks the tapped view, uses clearSelection so only this button stays selected, asks
 * InterstitialAdHelper to show the ad, stores a fresh java.util.Timer in adTimer, and polls the
 * helper's static adFinished and adClosed flags until both are true. At that point the handler
 * resets both flags, stops its timer and starts the target activity. Because the flags are shared,
 * the next tap's poll starts with both of them false.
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

public class HindiCategoryActivity extends Activity {

    /**
     * The ten buttons are assigned in onCreate. clearSelection reads all ten, so it needs every
     * one to be set. Clicks only arrive after onCreate returns, which means the handlers meet this
     * need.
     */
    public TextView loveButton,sadButton,funnyButton,friendButton,bdayButton,romanticButton,breakupButton,newFunnyButton,inspirationalButton,friendshipButton;
    /** The latest tap's timer; the next tap and onDestroy cancel it, so no older tap opens its screen. */
    public Timer adTimer;
    /**
     * Resets the selected state of every category button. A click handler calls this first and
     * then selects its own button, so at most one stays selected. It also cancels the timer of the
     * previous tap, before the new tap asks for its ad.
     */
    public void clearSelection(){
        // This cancel must come before the caller makes its new Timer, so that it stops only the
        // previous tap's poll. A cancelled Timer can't schedule again, which is why every tap
        // builds a new one instead of reusing adTimer.
        if (adTimer != null) adTimer.cancel();
        bdayButton.setSelected(false);
        breakupButton.setSelected(false);
        friendButton.setSelected(false);
        friendshipButton.setSelected(false);
        funnyButton.setSelected(false);
        inspirationalButton.setSelected(false);
        loveButton.setSelected(false);
        newFunnyButton.setSelected(false);
        romanticButton.setSelected(false);
        sadButton.setSelected(false);
    }
    /**
     * Works in a fixed order: the layout must be set before any findViewById. Then the banner is
     * requested, and each button is looked up, faded in with alphaBtn and given its handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_category);

        // Google Banner
        LinearLayout linearLayout=findViewById(R.id.app_small_ad);
        // findViewById returns null if the layout lacks one of these ids. Both containers and this
        // activity go to AdBannerLoader, which decides what fills them.
        FrameLayout frameLayout=findViewById(R.id.google_native_banner);
        AdBannerLoader.loadBanner(this,frameLayout,linearLayout);


        // Each animation is loaded once and shared. alphaBtn runs on all ten buttons at start, and
        // blinkAnimation restarts on whichever view was tapped.
        final Animation blinkAnimation= AnimationUtils.loadAnimation(this,R.anim.anim_blink);
        final Animation alphaBtn=AnimationUtils.loadAnimation(this,R.anim.anim_alpha);


        // Love button. Its handler is the template the nine below follow, changing only the
        // selected button and the target. Here the target is HindiLifeActivity.
        loveButton= findViewById(R.id.btn_love);
        loveButton.startAnimation(alphaBtn);
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The view passed in is the tapped button, so the shared blink animation restarts
                // on whichever button was pressed last.
                view.startAnimation(blinkAnimation);

                // Order matters: calling clearSelection after setSelected(true) would unselect
                // this button as well.
                clearSelection();
                loveButton.setSelected(true);

                // The ad is requested here, on the UI thread. Its outcome comes back only through
                // the helper's static adFinished and adClosed flags, which the timer below polls,
                // not through a callback.
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                // The local and the field point to the same Timer. The task cancels itself through
                // the final local. clearSelection and onDestroy reach it through adTimer, which
                // the next tap overwrites.
                final Timer timer=adTimer=new Timer();
                // Poll until the interstitial has finished, then open the category
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick has three outcomes. If adFinished is false, nothing happens
                        // and polling goes on. If it is finished but not closed, only the log call
                        // runs, again on every tick. If it is finished and closed, the screen
                        // opens.
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                // The log call gets a new builder and the current adClosed value.
                                // On this branch adClosed is true, so it runs once per opened
                                // screen.
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                // Both shared flags go back to false before the launch. If they
                                // stayed true, the next tap's first tick (delay 0) would pass both
                                // checks and open a screen without waiting for its own ad.
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                // Cancelling from inside run makes this tick the timer's last, so
                                // the target opens once per tap. Without it, the next finished and
                                // closed ad would open this screen again.
                                timer.cancel();
                                // The Intent is built with the application context. The class
                                // alone decides which list screen opens.
                                startActivity(new Intent(getApplicationContext(),HindiLifeActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);

            }
        });
        // The sad button follows the love button's sequence and opens HindiAttutudeActivity once
        // the ad is both finished and closed.
        sadButton= findViewById(R.id.btn_sad);
        sadButton.startAnimation(alphaBtn);
        sadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                sadButton.setSelected(true);
                // Suppose a second tap on another button comes before the first ad closes.
                // clearSelection has already cancelled the first timer, so only this tap's timer
                // can fire, and it opens this button's target.
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                // Worked example: say both flags turn true 50 ms after the tap. The ticks at 0, 3,
                // ..., 48 ms (seventeen of them) do nothing, and the tick at 51 ms opens the
                // screen.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiAttutudeActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

        // The funny button opens HindiLoveActivity after the ad.
        funnyButton= findViewById(R.id.btn_funny);
        funnyButton.startAnimation(alphaBtn);
        funnyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                funnyButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // These flags belong to InterstitialAdHelper, not to this tap. The check
                        // reads whatever state the helper last set, which is why the flags are
                        // reset before each launch.
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiLoveActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

        // The friend button opens HindiMissuActivity after the ad.
        friendButton= findViewById(R.id.btn_friend);
        friendButton.startAnimation(alphaBtn);
        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                friendButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            // Suppose the ad finishes but adClosed stays false. This timer never
                            // cancels itself and logs every 3 ms until a later tap or onDestroy
                            // cancels it.
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiMissuActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

        // The birthday button opens HindiSadActivity after the ad.
        bdayButton= findViewById(R.id.btn_bday);
        bdayButton.startAnimation(alphaBtn);
        bdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                bdayButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                // The delay is 0 and the period is 3 ms, so the first check runs at once and then
                // about 333 checks run per second on the Timer's own thread.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                // This startActivity runs on the Timer thread, the same as in the
                                // other handlers, because the task calls it directly.
                                startActivity(new Intent(getApplicationContext(),HindiSadActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

        // The romantic button opens HindiRomanticActivity after the ad.
        romanticButton= findViewById(R.id.btn_romantic);
        romanticButton.startAnimation(alphaBtn);
        romanticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                romanticButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiRomanticActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });
        // The breakup button opens HindiBreakupActivity after the ad.
        breakupButton= findViewById(R.id.btn_breakup);
        breakupButton.startAnimation(alphaBtn);
        breakupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                breakupButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiBreakupActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });
        // The newFunny button opens HindiFunnyActivity after the ad.
        newFunnyButton= findViewById(R.id.btn_newfunny);
        newFunnyButton.startAnimation(alphaBtn);
        newFunnyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                newFunnyButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiFunnyActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

        // The inspirational button opens HindiInspirationalActivity after the ad.
        inspirationalButton= findViewById(R.id.btn_inspirational);
        inspirationalButton.startAnimation(alphaBtn);
        inspirationalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                inspirationalButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiInspirationalActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });


        // The friendship button opens HindiFriendshipActivity after the ad. It is the last of the
        // ten that clearSelection resets.
        friendshipButton= findViewById(R.id.btn_friendship);
        friendshipButton.startAnimation(alphaBtn);
        friendshipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(blinkAnimation);

                clearSelection();
                friendshipButton.setSelected(true);
                InterstitialAdHelper.showInterstitial(HindiCategoryActivity.this);
                final Timer timer=adTimer=new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if(InterstitialAdHelper.adFinished){
                            if(InterstitialAdHelper.adClosed){
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                                InterstitialAdHelper.adClosed=false;
                                InterstitialAdHelper.adFinished=false;
                                timer.cancel();
                                startActivity(new Intent(getApplicationContext(),HindiFriendshipActivity.class));
                            }
                            else
                                AppUtils.logFlag(AppUtils.newLogBuilder(""),InterstitialAdHelper.adClosed,"Riya Mehta");
                        }
                    }
                },0,3);
            }
        });

    }


    /**
     * Timer threads are not tied to the activity lifecycle. Without this cancel, a pending poll
     * could still open a list screen after this one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) adTimer.cancel();
    }

    /**
     * Fills the options menu from the activity_hindi_category menu resource, and returning true
     * lets it show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_hindi_category, menu);
        return true;
    }
}
