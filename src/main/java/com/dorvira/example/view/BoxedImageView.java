/*
 * An ImageView that draws a rectangle outline around its own bounds after the image is drawn. It
 * uses a thick white outline when selected, and otherwise a thinner outline in a color taken from
 * resources. Calling setBoxed or reset changes the selected state and redraws the view.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvira.tortedor.R;

public class BoxedImageView extends ImageView
{
	/**
	 * The two paints are created once in initPaints from every constructor, so onDraw never meets
	 * a null paint.
	 */
	public Paint boxedPaint;
	public Paint borderPaint;
	/**
	 * Only setBoxed writes this flag. When it is true, onDraw uses boxedPaint instead of
	 * borderPaint.
	 */
	public boolean selectedPaint;

	public BoxedImageView(Context context)
	{
		super(context);
		initPaints();
	}

	public BoxedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public BoxedImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}

	public final void initPaints()
	{
		boxedPaint = new Paint();
		boxedPaint.setColor(0xFFFFFFFF);
		boxedPaint.setStrokeWidth(4.0f);
		boxedPaint.setStyle(Paint.Style.STROKE);

		borderPaint = new Paint();
		borderPaint.setColor(getResources().getColor(R.color.slide_image_viwer_thumb_border));
		borderPaint.setStrokeWidth(2.0f);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		// Exactly one outline is drawn per pass, and it covers the view's full width and height.
		if (selectedPaint == true)
		{
			canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), boxedPaint);
		}
		else
		{
			canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), borderPaint);
		}
	}

	/** Back to an empty, unboxed cell, as the thumbnail strip takes it for a new page. */
	public void reset()
	{
		setImageDrawable(null);
		setBoxed(false);
	}

	public void setBoxed(boolean boxed)
	{
		selectedPaint = boxed;
		// Without invalidate, the new outline would show only after some other change forced a
		// redraw.
		this.invalidate();
	}
}
