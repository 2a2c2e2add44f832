/*
 * An AlertDialog that draws its own inflated layout for the title, a two-part message, a custom
 * view and up to three buttons instead of the framework's default layout. The layout is inflated
 * in the constructor, so setters can write into it before the dialog is shown; onCreate then
 * installs it as the content view. The nested Builder creates the dialog at once and forwards each
 * setter straight to it, and create() hands back that same instance. Button clicks run the
 * caller's listener and then dismiss the dialog.
 */
package com.lorrevel.apisflorea.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhushou.yin.mi.R;

public class IPhoneDialog extends AlertDialog {

	/**
	 * Inflated once per dialog; every setter looks up its child views here.
	 */
	private View contentView;
 
	protected IPhoneDialog(Context context) {
		this(context, R.style.iPhoneDialogStyle);
	}

	protected IPhoneDialog(Context context, int theme) {
		super(context, theme);
		// Inflating here rather than in onCreate lets setMessage, setTitle and setButton work
		// before the dialog is first shown.
		contentView = View.inflate(context, R.layout.dialog_iphone, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}

	@Override
	public void setMessage(CharSequence message) {
		// message must be a String, since it is cast. Split on spaces, New version ready shows New
		// in the first line and version in the second; later pieces are dropped.
		String[] messages = splitMessage((String) message);
		((TextView) contentView.findViewById(R.id.tv_dialog_message))
				.setText(messages[0]);
		((TextView) contentView.findViewById(R.id.tv_dialog_message_2))
				.setText(messages.length > 1 ? messages[1] : "");
	}

	/**
	 * Public so subclasses can change how the message is divided; a message with no spaces stays
	 * whole in the first line.
	 */
	public String[] splitMessage(String message) {
		return message.split(" ");
	}

	@Override
	public void setView(View view) {
		// Delegates with zero padding.
		setView(view, 0, 0, 0, 0);
	}

	@Override
	public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
			int viewSpacingRight, int viewSpacingBottom) {
		LinearLayout v = (LinearLayout) contentView
				.findViewById(R.id.dialog_message_panel);
		// Replaces whatever occupied the panel, so only the latest view is shown.
		v.removeAllViews();
		v.addView(view);
		v.setPadding(viewSpacingLeft, viewSpacingTop, viewSpacingRight,
				viewSpacingBottom);
		v.invalidate();

	}

	@Override
	public void setTitle(CharSequence text) {
		((TextView) contentView.findViewById(R.id.tv_dialog_title))
				.setText(text);
	}

	@Override
	public void setButton(final int buttonId, CharSequence text,
			final DialogInterface.OnClickListener listener) {
		int buttonCode = 0;

		// Maps the three standard ids to the layout's buttons; the neutral id goes to dialog_no.
		switch (buttonId) {
		case BUTTON_POSITIVE:
			buttonCode = R.id.dialog_yes;
			break;
		case BUTTON_NEGATIVE:
			buttonCode = R.id.dialog_cancel;
			break;
		case BUTTON_NEUTRAL:
			buttonCode = R.id.dialog_no;
			break;
		default:
			super.setButton(buttonId, text, listener);
			break;
		}
		Button button = (Button) contentView.findViewById(buttonCode);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		// The custom click handler calls the listener with the original button id, then dismisses.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(IPhoneDialog.this, buttonId);
				}
				IPhoneDialog.this.dismiss();
			}
		});
		// Also registers the button with the AlertDialog itself.
		super.setButton(buttonId, text, listener);
	}

	/**
	 * Builds eagerly: the dialog exists from the constructor on, so setters change it immediately
	 * and create() only returns it.
	 */
	public static class Builder extends AlertDialog.Builder {
		private IPhoneDialog dialog;
		private Context context;

		public Builder(Context context, int theme) {
			// The dialog is made with the one-argument constructor, so it uses iPhoneDialogStyle.
			super(context);
			this.context = context;
			dialog = new IPhoneDialog(this.context);
			// Tapping outside dismisses the dialog unless a caller changes this.
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow();
		}

		public Builder(Context context) {
			super(context);
			this.context = context;
			dialog = new IPhoneDialog(this.context);
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow();
		}

		@Override
		public AlertDialog create() {
			// Returns the same instance on every call; nothing is built here.
			return dialog;
		}

		@Override
		public Builder setMessage(int messageId) {
			dialog.setMessage(context.getText(messageId));
			return this;
		}

		@Override
		public Builder setMessage(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		@Override
		public Builder setPositiveButton(int positiveButtonId,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE,
					context.getText(positiveButtonId), listener);
			return this;
		}

		@Override
		public Builder setPositiveButton(CharSequence positiveButtonText,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, positiveButtonText, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(int negativeButtonId,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE,
					context.getText(negativeButtonId), listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(CharSequence negativeButtonText,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, negativeButtonText, listener);
			return this;
		}

		@Override
		public Builder setNeutralButton(int neutralButtonId,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEUTRAL, context.getText(neutralButtonId),
					listener);
			return this;
		}

		@Override
		public Builder setNeutralButton(CharSequence neutralButtonText,
				DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEUTRAL, neutralButtonText, listener);
			return this;
		}

		@Override
		public Builder setTitle(int titleId) {
			dialog.setTitle(titleId);
			return this;
		}

		@Override
		public Builder setTitle(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		@Override
		public Builder setCancelable(boolean cancelable) {
			dialog.setCancelable(cancelable);
			return this;
		}

		@Override
		public Builder setOnCancelListener(OnCancelListener listener) {
			dialog.setOnCancelListener(listener);
			return this;
		}

		@Override
		public Builder setOnKeyListener(OnKeyListener listener) {
			dialog.setOnKeyListener(listener);
			return this;
		}

	}

}
