/*
 * Draws heart bitmaps that fall from the top edge while drifting right. A Handler loop, started in
 * the constructor, drives them with a tick every 20 ms. Each tick may add one particle, moves all
 * particles, drops those below the bottom and requests a redraw; onDraw paints the ones in view.
 * stop only sets a flag: the next tick with no draw in progress frees every bitmap and ends the
 * loop. The setters turn the public settings into the derived values each tick reads.
 */
package com.dorvira.tortedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.util.Log;

public class ProposeView extends View {

	/**
	 * Each particle owns a copy of heart drawn at its own alpha, so it must be created while heart
	 * is loaded and freed with recycle2.
	 */
	protected class Particle {
		private Bitmap bitmap;
		private float x, y, velocityX, velocityY;

		public Particle(float x, float y, float velocityX, float velocityY, int transparency) {
			this.x = x;
			this.y = y;
			this.velocityX = velocityX;
			this.velocityY = velocityY;

			bitmap = Bitmap.createBitmap(heart.getWidth(), heart.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			// A transparency of 0 gives alpha 255, fully opaque; 30 gives 225.
			paint.setAlpha(255 - transparency);
			canvas.drawBitmap(heart, 0, 0, paint);

		}

		/**
		 * 화면에 객체를 드로잉하는 함수
		 * 
		 * @param canvas
		 *            를 전달한다.
		 */
		public void draw(Canvas canvas) {
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, x - bitmapWidth / 2, y - bitmapHeight / 2, null);
			}
		}

		public float getY() {
			return y;
		}

		public void recycle2() {
			bitmap.recycle();
			bitmap = null;
		}

		public void move() {
			x += velocityX;
			y += velocityY;
		}
	}

	private Context context;

	private int frameCount;
	private boolean drawing; // draw 중일 때 invalidate() 가 호출될 경우를 방지하기 위해서 사용
	private float density = getResources().getDisplayMetrics().density;

	private Bitmap heart;

	private Handler handler;

	private int maxParticles;

	private Random random;
	private Runnable frameTask;

	private int bitmapHeight, bitmapWidth;

	private List<Particle> particles;

	private int amount;

	// 파티클의 속도
	private int speed;
	// 내부적으로 파티클의 속도를 계산하기 위해 지정한 float 꼴의 값.
	private float baseSpeed;
	private int transparency;
	private int speedVariety, transparencyVariety;
	private float speedVarietyFactor;

	private int varietyRange;

	private boolean stopped; // 루프 정지

	// 引数ありコンストラクタ
	public ProposeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initDefaults();
		initFrameTask();
		startLoop();
	}

	// 引数ありコンストラクタ
	public ProposeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initDefaults();
		initFrameTask();
		startLoop();
	}

	private int randomInt(int range) {
		// Random.nextInt throws on a bound of 0, so a zero range returns 0 directly.
		return range == 0 ? 0 : random.nextInt(range);
	}

	private void initFrameTask() {
		heart = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
		if (heart != null) {
			bitmapWidth = heart.getWidth();
			bitmapHeight = heart.getHeight();
		}

		stopped = false;
		drawing = false;
		frameCount = 0;
		particles = new ArrayList<ProposeView.Particle>();
		random = new Random();
		frameTask = new Runnable() {

			@Override
			public void run() {
				// Bitmaps are recycled only when no onDraw is running; otherwise the check retries
				// in 20 ms. Nothing is posted after the recycle, so the loop ends there.
				if (stopped) {
					if (drawing) {
						handler.postDelayed(this, 20);
					} else {
						for (Particle particle : particles) {
							particle.recycle2();
						}

						heart.recycle();
						heart = null;
					}
					return;
				}

				handler.postDelayed(this, 20);
				updateParticles();
				requestRedraw();
			}

		};
	}

	/**
	 * AttributeSetのデフォルト値を設定する関数
	 */
	private void initDefaults() {
		if (isInEditMode()) {
			return;
		}
		// With these defaults maxParticles is 31, baseSpeed 1.0, speedVarietyFactor 0.5 and
		// varietyRange 50, so each heart's alpha falls between 255 and 206.
		setAmount(1);
		setSpeed(1);
		setSpeedVariety(1);
		setTransparency(0);
		setTransparencyVariety(10);
	}

	private void startLoop() {
		handler = new Handler();
		handler.postDelayed(frameTask, 20);
	}

	/**
	 * テンプレートの時間による座標等の変換を行う関数
	 */
	private void updateParticles() {
		// particleを消した直後recycleするため

		List<Particle> view_removal = new ArrayList<Particle>();

		float screenWidth = getWidth();
		float screenHeight = getHeight();
		// On a 1600-pixel-high view with density 2 and baseSpeed 1, spacing is 1600 / 2 / 31 ≈
		// 25.8. A heart then appears every 26 ticks, about half a second, until 31 exist.
		float spacing = screenHeight / (baseSpeed * density) / maxParticles;
		frameCount++;
		// 新しいパーティクルを作る
		if (particles.size() < maxParticles && frameCount > spacing) {
			Particle particle;
			float velocityX = 1.5f * random.nextFloat() * density;
			// Defaults give a fall of 1.0 to 1.5 times density pixels per tick, and a drift of 0
			// to 1.5 times density that is never leftward.
			float velocityY = (float) (baseSpeed + speedVarietyFactor * random.nextFloat()) * density;
			Log.d("Propose", "speed:" + velocityY);

			float x = screenWidth * random.nextFloat();
			// y is half the bitmap height because draw centres the bitmap on the particle, so the
			// heart's top starts on the view's top edge.
			particle = new Particle(x, heart.getHeight() / 2, velocityX, velocityY, transparency + randomInt(varietyRange));

			particles.add(particle);
			frameCount = 0;
		}

		// すべてのパーティクルを移動させる。
		for (Particle p : particles) {
			p.move();
			if (p.getY() > screenHeight + bitmapHeight) {
				view_removal.add(p);
			}
		}

		// Removal waits until after the move loop because removing from particles while iterating
		// it would throw ConcurrentModificationException. Each bitmap is freed before its particle
		// is dropped.
		for (Particle p : view_removal) {
			p.recycle2();
			particles.remove(p);
		}
	}

	public int getAmount() {
		return amount;
	}

	public float getSpeed() {
		return speed;
	}

	public float getSpeedVariety() {
		return speedVariety;
	}

	public int getTransparency() {
		return transparency;
	}

	public int getTransparencyVariety() {
		return transparencyVariety;
	}

	public void requestRedraw() {
		if (!drawing) {
			invalidate();
		}
	}

	/**
	 * レンデリング停止
	 */
	public void stop() {
		stopped = true;
	}

	/**
	 * コンポネント描画のライフサイクル
	 * 
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		drawing = true;
		for (Particle p : particles) {
			// Hearts more than one bitmap width beyond either side are not drawn, but they keep
			// moving and are removed only once below the bottom.
			if (p.x <= -1f * bitmapWidth || p.x >= canvas.getWidth() + (float) bitmapWidth) {
				continue;
			}
			p.draw(canvas);
		}

		super.onDraw(canvas);
		drawing = false;
	}

	public void setAmount(int amount) {
		this.amount = amount;
		maxParticles = amount + 30;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
		baseSpeed = (speed + 1) * 0.5f;
	}

	public void setSpeedVariety(int speedVariety) {
		this.speedVariety = speedVariety;
		speedVarietyFactor = speedVariety / 2.0f;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public void setTransparencyVariety(int transparencyVariety) {
		this.transparencyVariety = transparencyVariety;
		varietyRange = transparencyVariety * 5;
	}
}
