/*
 * Shows a menu of nine English shayari categories as TextView buttons; each tap waits for an
 * interstitial ad to finish before opening that category's list screen. Every button bounces once
 * when the screen is created. A tap makes the button blink, leaves it as the only selected button,
 * calls InterstitialAdHelper.show, and then starts a Timer that polls the helper's static
 * adCompleted and adDismissed flags. When both flags are true, the task resets them, cancels
 * itself and starts the category activity. Only the most recent tap's timer is kept in adTimer;
 * deselectAll cancels it at the next tap and onDestroy cancels it when the screen closes.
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

public class EnglishShayriCategoryActivity extends Activity {

	/**
	 * Assigned in onCreate before any click listener is set, so deselectAll always finds all nine
	 * fields non-null.
	 */
	public TextView loveButton, romanticButton, bewafaButton, sadButton, friendButton, dostiButton, missuButton;
	public TextView attitudeButton, funnyButton;
	/** The latest tap's timer; the next tap and onDestroy cancel it, so no older tap opens its screen. */
	public Timer adTimer;

	/**
	 * Clears every button's selected state so only the one just tapped stays highlighted. Any new
	 * button must be added here too. It also cancels the timer of the previous tap, before the new
	 * tap asks for its ad.
	 */
	public void deselectAll() {
		// Calling cancel on a Timer that has already cancelled itself has no effect, so the timer
		// of a finished tap can be cancelled again here.
		if (adTimer != null) adTimer.cancel();
		attitudeButton.setSelected(false);
		bewafaButton.setSelected(false);
		dostiButton.setSelected(false);
		friendButton.setSelected(false);
		loveButton.setSelected(false);
		missuButton.setSelected(false);
		romanticButton.setSelected(false);
		sadButton.setSelected(false);
		funnyButton.setSelected(false);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_english_shayricategory);

		FrameLayout frameLayout = findViewById(R.id.google_native_banner);
		LinearLayout linearLayout = findViewById(R.id.app_small_ad);
		AdBannerLoader.load(EnglishShayriCategoryActivity.this, frameLayout, linearLayout);

		// myAnim, the bounce, plays on each button once at creation; myAnim1, the blink, plays on
		// whichever view was tapped. All nine buttons share these two Animation instances.
		final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);
		final Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.anim_blink);

		missuButton = findViewById(R.id.btn_emissu);
		missuButton.startAnimation(myAnim);
		missuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				v.startAnimation(myAnim1);
				// deselectAll has to run before the new Timer is stored in adTimer; in the other
				// order it would cancel the timer this tap is about to create.
				deselectAll();
				missuButton.setSelected(true);

				// The ad is requested first; its outcome is seen only through the static flags
				// that the timer task reads on its own thread.
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				// poll until the interstitial flow has finished, then open the category
				final Timer timer = adTimer = new Timer();
				// The task runs on the Timer's own thread with no first delay and every 3 ms after
				// that. It is cancelled once both static flags are true, at the next tap, or when
				// the screen is destroyed, so only the latest tap's timer polls the flags.
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						// While adCompleted is false, each tick does nothing and the timer keeps
						// polling.
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								// Both flags go back to false before the screen opens, so the next
								// tap's timer does not see the old true values and open its screen
								// on its first tick.
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								// Cancelling from inside run stops later executions, but this run
								// still continues and starts the activity.
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishmisushyActivity.class));

							} else {
								// The ad has completed but has not been dismissed, so this tick
								// only logs and polling continues.
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});
		// The friend button follows the same tap flow as the missu button; only the selected
		// button and the target screen differ.
		friendButton = findViewById(R.id.btn_efrnd);
		friendButton.startAnimation(myAnim);
		friendButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				friendButton.setSelected(true);

				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								// Opens EnglishfrndshipshyActivity once both flags are true.
								startActivity(new Intent(getApplicationContext(), EnglishfrndshipshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});

		// For example, if love is tapped and sad is tapped before the ad finishes, deselectAll
		// cancels the love timer, so only EnglishSadshyActivity opens when both flags turn true.
		sadButton = findViewById(R.id.btn_esad);
		sadButton.startAnimation(myAnim);
		sadButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				sadButton.setSelected(true);

				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								// Opens EnglishSadshyActivity, which lists the entries of
								// R.array.English_sad_shayari.
								startActivity(new Intent(getApplicationContext(), EnglishSadshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});

		// The love button runs the same sequence: blink, select only this button, show the ad,
		// then poll every 3 ms.
		loveButton = findViewById(R.id.btn_elove);
		loveButton.startAnimation(myAnim);
		loveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				loveButton.setSelected(true);
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishLoveshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});
		// The romantic button leads to EnglishRomanticshyActivity through the same flag check.
		romanticButton = findViewById(R.id.btn_eromn);
		romanticButton.startAnimation(myAnim);
		romanticButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				romanticButton.setSelected(true);
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishRomanticshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}

		});

		// The bewafa button opens EnglishbewafashyActivity after the interstitial is both
		// completed and dismissed.
		bewafaButton = findViewById(R.id.btn_ebewafa);
		bewafaButton.startAnimation(myAnim);
		bewafaButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				bewafaButton.setSelected(true);
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishbewafashyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});

		// The dosti button uses the same flow, ending in EnglishdostishyActivity.
		dostiButton = findViewById(R.id.btn_edosti);
		dostiButton.startAnimation(myAnim);
		dostiButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				dostiButton.setSelected(true);
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishdostishyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});
		// The attitude button opens EnglishattitudeshyActivity, which lists
		// R.array.English_attitude_shayari.
		attitudeButton = findViewById(R.id.btn_eattitude);
		attitudeButton.startAnimation(myAnim);
		attitudeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				attitudeButton.setSelected(true);

				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishattitudeshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});

		// The funny button is the ninth and last button; it is also cleared in deselectAll.
		funnyButton = findViewById(R.id.btn_efunny);
		funnyButton.startAnimation(myAnim);
		funnyButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(myAnim1);
				deselectAll();
				funnyButton.setSelected(true);
				InterstitialAdHelper.show(EnglishShayriCategoryActivity.this);
				final Timer timer = adTimer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (InterstitialAdHelper.adCompleted) {
							if (InterstitialAdHelper.adDismissed) {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
								InterstitialAdHelper.adDismissed = false;
								InterstitialAdHelper.adCompleted = false;
								timer.cancel();

								startActivity(new Intent(getApplicationContext(), EnglishfunnyshyActivity.class));
							} else {
								AppUtils.logFlag(AppUtils.text(""), InterstitialAdHelper.adDismissed, "Meera Joshi");
							}
						}
					}

				},

						0, 3);

			}
		});
	}

	/**
	 * Only the latest timer is held here; each earlier one was cancelled by deselectAll or by its
	 * own task, so cancelling adTimer stops any polling that is still running once the screen is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adTimer != null) adTimer.cancel();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_english_category, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
