/*
 * Holds a single child row and pins it to its top or bottom edge according to gravity. onMeasure
 * takes the full given width. When the height is unspecified, it uses the layout-params height or,
 * failing that, the child's measured height. onLayout then gives the child the full width at its
 * own measured height, aligned to the top for 0x30 and to the bottom for any other value.
 */
package ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class GravityViewGroup extends ViewGroup
{
    /**
     * Starts at 0x30; setGravity may change it, and only that one value is told apart from all
     * others.
     */
    public int gravity;

    public GravityViewGroup(Context context)
    {
        super(context);

        this.gravity = 0x30;
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
    }

    public int getGravity()
    {
        return this.gravity;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        View child = this.getChildAt(0);

        if (child == null)
        {
            return;
        }

        // 0x30 == top: pin the child to the top, otherwise to the bottom
        if (this.gravity == 0x30)
        {
            child.layout(0, 0, this.getMeasuredWidth(), child.getMeasuredHeight());

            return;
        }

        // Example: a container 200 high with a child 120 high places the child from 80 to 200; a
        // taller child gets a negative top and extends above.
        child.layout(0, this.getMeasuredHeight() - child.getMeasuredHeight(), this.getMeasuredWidth(),
                this.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        View child = this.getChildAt(0);

        if (child == null)
        {
            // An empty container takes the given width and zero height.
            this.setMeasuredDimension(width, 0);

            return;
        }

        // The child is remeasured only when it asks for layout, with an unspecified height so it
        // reports its natural height; otherwise its last measurement is reused.
        if (child.isLayoutRequested())
        {
            this.measureChild(child, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        }

        // Mode 0 is UNSPECIFIED. The height then comes from the layout params, falling back to the
        // child's height when those are WRAP_CONTENT (-2) or zero; for example -2 with a 120-high
        // child gives 120.
        if (heightMode == 0)
        {
            height = this.getLayoutParams().height;

            if (height <= 0)
            {
                height = child.getMeasuredHeight();
            }
        }

        this.setMeasuredDimension(width, height);
    }

    public void setGravity(int gravity)
    {
        this.gravity = gravity;
    }
}
