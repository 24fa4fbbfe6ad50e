/*
 * Shows a message that scrolls up over a background while ProposeView animates falling hearts,
 * with the screen kept on. onCreate places the message low on the screen. At the first pre-draw,
 * when its height is known, it schedules a long upward slide. A touch or the back key calls
 * dismiss, which stops the hearts and the slide, fades out the main view and then closes the
 * activity.
 */
package com.dorvira.tortedor;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvira.tortedor.view.ProposeView;

public class ProposeEasterEggActivity extends AppCompatActivity implements View.OnTouchListener {
	private ProposeView proposeView;
	private View mainView;
	private TextView messageView;
	private View background;
	private int messageTop;
	/**
	 * Counts the passes of the runnable posted by dismiss: 0 fades out, anything else finishes.
	 */
	int step;
	Animation slideAnimation;

	private int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		return screenHeight;

	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.easter_egg_end);
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 화면 켜짐 상태 유지 플래그 설정
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 템플릿 로딩
		setContentView(R.layout.propose);

		// 뷰 로딩
		proposeView = (ProposeView) findViewById(R.id.proposeView);

		((ScrollView) findViewById(R.id.main)).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mainView = findViewById(R.id.main);
		mainView.setOnTouchListener(this);
		messageView = (TextView) findViewById(R.id.message);
		background = findViewById(R.id.background);
		messageTop = getScreenHeight();

		// A background of intrinsic height 400 on a 1920-pixel screen puts the message 1520 pixels
		// down. With no background it starts at the screen height, just out of view.
		if (background.getBackground() != null) {
			int bitmapHeight = background.getBackground().getIntrinsicHeight();
			messageTop = getScreenHeight() - bitmapHeight;
		}
		((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).setMargins(0, messageTop, 0, 0);

		messageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				ViewTreeObserver obs = messageView.getViewTreeObserver();
				if (obs != null) {
					try {
						// Removing the listener makes the setup below run only once, on the first
						// pre-draw after layout, when messageView.getHeight() is measured.
						obs.removeOnPreDrawListener(this);
					} catch (Exception e) {
					}
				}

				// Moves the text up by its height plus the bottom margin, over 50 seconds.
				// fillAfter keeps it at the end position instead of snapping back.
				slideAnimation = new TranslateAnimation(0, 0, 0, -(messageView.getHeight() + getResources().getDimension(R.dimen.propose_text_bottom_margin)));
				slideAnimation.setDuration(50000);
				slideAnimation.setInterpolator(getApplicationContext(), android.R.interpolator.linear);
				slideAnimation.setFillAfter(true);
				messageView.postDelayed(new Runnable() {

					@Override
					public void run() {
						messageView.startAnimation(slideAnimation);

					}
				}, 2000l);

				// Returning false cancels only this drawing pass; later frames draw normally.
				return false;
			}
		});

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dismiss();
		return true;
	}

	public void dismiss() {
		proposeView.stop();
		step = 0;
		if (slideAnimation != null)
			slideAnimation.cancel();
		// The first pass fades the main view out and reposts itself after the medium animation
		// time, so finish runs only after the fade has played.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				if (step == 0) {
					step++;
					mainView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
					mainView.setVisibility(View.INVISIBLE);
					new Handler().postDelayed(this, getResources().getInteger(android.R.integer.config_mediumAnimTime));
				} else {
					finish();
				}
			}
		});

	}

}
