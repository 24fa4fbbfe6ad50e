/*
 * Shows one of five easter-egg images, chosen by the "request" extra, and closes on a touch or
 * after five seconds, whichever comes first. Both paths end in finish, which stops the timer and
 * plays the exit transition.
 */
package com.dorvira.tortedor;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class EasterEggActivity extends AppCompatActivity implements View.OnTouchListener {
	/**
	 * Runs on the Timer's own thread once the delay scheduled in onCreate has passed.
	 */
	public class HideTimerTask extends TimerTask {

		@Override
		public void run() {
			finish();
		}
	}

	private Timer hideTimer;

	@Override
	public void finish() {
		// Cancelling here keeps a pending timeout from calling finish again after a touch has
		// already closed the screen.
		hideTimer.cancel();
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.easter_egg_end);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// テンプレートのロード
		setContentView(R.layout.easter_egg);

		ImageView imageView = (ImageView) findViewById(R.id.easter_egg_image);
		int request = getIntent().getIntExtra("request", 0);
		// Any value outside 0 to 4, including a missing extra, shows the first image.
		switch (request) {
			case 0:
			default:
				imageView.setImageResource(R.drawable.easter_egg_0);
				break;
			case 1:
				imageView.setImageResource(R.drawable.easter_egg_1);
				break;
			case 2:
				imageView.setImageResource(R.drawable.easter_egg_2);
				break;
			case 3:
				imageView.setImageResource(R.drawable.easter_egg_3);
				break;
			case 4:
				imageView.setImageResource(R.drawable.easter_egg_4);
				break;
		}
		imageView.setOnTouchListener(this);
		hideTimer = new Timer();
		HideTimerTask hTask = new HideTimerTask();
		hideTimer.schedule(hTask, 5000); // 5秒後にhideEasterEggTask
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		finish();

		return true;
	}
}
