/*
 * Wraps a plain Dialog rather than extending it, so callers reach only the chainable setters, the
 * colour setters, and show and dismiss. The constructor inflates the given layout, finds its five
 * views once and keeps them in final fields. Each setter then changes one of those views, and show
 * and dismiss pass straight to the wrapped dialog. The package-private constructor lets a subclass
 * supply another layout that has the same view ids.
 */
package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * A confirm dialog with a title (shown once set), a message and up to two buttons side by side, cancel on the left.
 * The setters return the dialog so that calls can be chained; a button closes the dialog after its listener (which may
 * be null) has run.
 */
public class BelvatixHorizontalDialog {

    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private final View divider;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public BelvatixHorizontalDialog(Context context) {
        this(context, R.layout.dialog_belvatix_horizontal);
    }

    /**
     * The layout holds the views dialog_title, dialog_message, dialog_divider, dialog_positive and dialog_negative.
     */
    BelvatixHorizontalDialog(Context context, int layoutId) {
        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // With a transparent window background, only the layout's own drawing shows, not the
        // window's default background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        title = (TextView) dialog.findViewById(R.id.dialog_title);
        message = (TextView) dialog.findViewById(R.id.dialog_message);
        divider = dialog.findViewById(R.id.dialog_divider);
        positiveButton = (TextView) dialog.findViewById(R.id.dialog_positive);
        negativeButton = (TextView) dialog.findViewById(R.id.dialog_negative);
        // Both buttons start hidden and each setter reveals its own, so a dialog given only one
        // setter call shows a single button.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public BelvatixHorizontalDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public BelvatixHorizontalDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public BelvatixHorizontalDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BelvatixHorizontalDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(positiveButton, textId, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public BelvatixHorizontalDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(negativeButton, textId, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    /**
     * which is BUTTON_POSITIVE or BUTTON_NEGATIVE and is handed to the listener, so one listener
     * can serve both buttons. Calling a setter again replaces that button's text and click
     * handler.
     */
    private void setButton(TextView button, int textId, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                // Runs after the listener, and also when the listener is null, so any tap closes
                // the dialog; a listener that throws leaves the dialog open.
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces any dismiss listener set before. It also runs when a button's tap closes the
     * dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Hides the line between the message and the buttons.
     */
    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    /**
     * Unlike the setters above it returns nothing, so it must end a chain.
     */
    public void setTitleBackGround(int color) {
        title.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setConfirmTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
