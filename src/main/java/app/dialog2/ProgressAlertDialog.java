/*
 * An AlertDialog with a custom layout showing a progress bar, a message, a "value/max" or custom
 * label, and a whole-number percentage. Values given before onCreate inflates the layout (max,
 * progress, message, title) are buffered in fields and applied once the views exist. Progress
 * changes are applied directly only after onStart sets started. Text changes go through
 * requestUpdate, which posts message 0 to a main-looper Handler only if none is queued, so a burst
 * of changes leads to a single updateProgressText run. The negative button runs cancelListener,
 * and the positive button is hidden.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import java.text.NumberFormat;

public class ProgressAlertDialog extends AlertDialog {
    public Button negativeButton;
    public Handler updateHandler;
    public CharSequence title;
    public CharSequence message;
    public int max;
    public int pendingIncrement;
    public int pendingSecondaryIncrement;
    public int progress;
    /**
     * True only between onStart and onStop; gates direct writes to the progress bar.
     */
    public boolean started;
    public ProgressBar progressBar;
    public TextView messageView;
    public final String progressFormat;
    public final NumberFormat percentFormat;
    public TextView progressNumberView;
    public TextView progressPercentView;
    /**
     * When non-empty, shown instead of the formatted "value/max" text.
     */
    public String numberText;

    public ProgressAlertDialog(Activity activity) {
        super(activity);
        // Grouped integers, e.g. 1234 and 5000 give "1,234/5,000" with the default locale's
        // separator.
        progressFormat = "%,1d/%,2d";
        percentFormat = NumberFormat.getPercentInstance();
        // No fraction digits, so 0.456 is shown as "46%".
        percentFormat.setMaximumFractionDigits(0);
        numberText = "";
	}

    public int getMax()
    {
        // Before onCreate there is no bar, so the buffered max is returned.
        return progressBar == null ? max : progressBar.getMax();
    }

    public void requestUpdate()
    {
        // The handler is null until onCreate, so requests made earlier do nothing; the hasMessages
        // check keeps at most one update queued.
        if(updateHandler != null && !updateHandler.hasMessages(0))
        {                          
            updateHandler.sendEmptyMessage(0);
        }
    }

    public void setMax(int max)
    {
        if(progressBar != null)
        {
            progressBar.setMax(max);
            requestUpdate();
        } else
        {
            this.max = max;
        }
    }

    public void setProgress(int i)
    {
        if(started)
        {
            progressBar.setProgress(i);
            requestUpdate();
        } else
        {
            // Buffered value; onCreate applies it only when it is greater than 0.
            progress = i;
        }
    }

    public void setProgressWithLabel(int i, String labelText)
    {
        if(started)
        {
            this.numberText = labelText;
            progressBar.setProgress(i);
            requestUpdate();
        } else
        {
            // Before the dialog starts, only the value is buffered; labelText is not kept.
            progress = i;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(getContext());
        // Created before any setMax or requestUpdate call below, so those calls can post updates.
        updateHandler = new Handler(Looper.getMainLooper(), this::updateProgressText);
        View view = layoutinflater.inflate(R.layout.alert_dialog_progress, null);

        TextView titleView = (TextView)view.findViewById(R.id.title);
        if(title != null) {
            titleView.setText(title);
        }

        messageView = (TextView) view.findViewById(R.id.message);

        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        progressNumberView = (TextView)view.findViewById(R.id.progress_number);

        progressPercentView = (TextView)view.findViewById(R.id.progress_percent);

        Button btnPositive = (Button)view.findViewById(R.id.btnPositive);
        btnPositive.setVisibility(View.GONE);

        negativeButton = (Button)view.findViewById(R.id.btnNegative);
        negativeButton.setOnClickListener(cancelListener);
        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        negativeButton.setTextColor(getContext().getResources().getColor(R.color.dialog_light_gray_font));

        setView(view);
        // With the bar present, this sets the bar's max to 0 without touching the max field, so a
        // buffered max (e.g. 100) is re-applied just after.
        setMax(0);

        if(max > 0) {
            setMax(max);
        }

        if(progress > 0) {
            // Written to the bar directly, because started is still false during onCreate.
            progressBar.setProgress(progress);
        }

        if(pendingIncrement > 0)
        {
            if(progressBar != null)
            {
                progressBar.incrementProgressBy(pendingIncrement);
                requestUpdate();
            } else
            {
                pendingIncrement += pendingIncrement;
            }
        }
        if(pendingSecondaryIncrement > 0)
        {
            if(progressBar != null)
            {
                progressBar.incrementSecondaryProgressBy(pendingSecondaryIncrement);
                requestUpdate();
            } else
            {
                pendingSecondaryIncrement += pendingSecondaryIncrement;
            }
        }
        if(message != null)
        {
            // Now that the views exist, this call writes the buffered message into messageView.
            setMessage(message);
        }
        if(progressBar != null)
        {
            progressBar.setIndeterminate(false);
        }
 
        // Queues one refresh, so the label and percent match the restored values when the dialog
        // first shows.
        requestUpdate();
        super.onCreate(bundle);
    }

    /**
     * Message 0 of updateHandler: shows the label (or progress/max) and the whole percent.
     */
    public boolean updateProgressText(Message msg)
    {
        int value = progressBar.getProgress();
        int maxValue = progressBar.getMax();
        progressNumberView.setText(!android.text.TextUtils.isEmpty(numberText) ? numberText : String.format(progressFormat, value, maxValue));
        // A max of 0 shows an empty percent instead of dividing by zero; 30 of 120 shows "30/120"
        // and "25%".
        progressPercentView.setText(maxValue > 0 ? percentFormat.format((double) value / maxValue) : "");
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        started = false;
    }

    @Override
    public void setMessage(CharSequence charsequence)
    {
        if(progressBar != null)
        {
            // Without the layout, only the field is set; onCreate shows it later.
            message = charsequence;
            messageView.setText(charsequence);
        } else
        {
            message = charsequence;
        }
    }

    @Override
    public void setTitle(CharSequence charsequence)
    {
        // Only stored; the title view is filled in onCreate, so a later call does not change the
        // shown title.
        this.title = charsequence;
    }

    /**
     * Must be assigned before onCreate, which attaches it to the negative button.
     */
    public View.OnClickListener cancelListener;
}
