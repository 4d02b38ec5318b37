/*
 * Shows toast messages through static, reused Toast instances instead of making a new one per
 * message. Every method except showShortCenter shares toast, so a new message replaces the text
 * and duration of the one on screen. hideToast cancels only that shared toast. showShortCenter
 * uses a separate centered toast2 with a custom layout inflated once, and it hops to the main
 * looper when called from another thread.
 */
package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmelin.goodsowner.R;

public class ToastUtil {
	/**
	 * Created with the Context from the first call that needs it and kept for the life of the
	 * class, and later calls only reset its text and duration.
	 */
	private static Toast toast;

	private static Toast toast2;

	private static TextView tvMessage;
	private static View inflate;

	/**
	 * Here text is a string resource id, and the CharSequence overload takes literal text.
	 */
	public static void show(Context context, int text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setDuration(duration);
			toast.setText(text);
		}
		toast.show();
	}

	public static void show(Context context, CharSequence text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setDuration(duration);
			toast.setText(text);
		}
		toast.show();
	}

	public static void showLong(Context context, int text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(text);
		}
		toast.show();
	}

	public static void showLong(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(text);
		}
		toast.show();
	}
	/**
	 * Empty text and the params_error string are not shown. The layout is inflated once with the
	 * application context, and tvMessage is reused on every later call.
	 */
	public static void showShortCenter(final Context context, final CharSequence text) {
		// Callbacks of requests that stay on an I/O thread (RxHelper.handleResult3) call this too.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// Posting the same call to the main looper and returning means the static toast2 and
			// its view are set up and changed only on the main thread on this path.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showShortCenter(context, text);
				}
			});
			return;
		}
		if(TextUtils.isEmpty(text)||text.equals(context.getString(R.string.params_error))){
			return;
		}
		// inflate and tvMessage are set only inside this block, so they exist exactly when toast2
		// does, and tvMessage is not null on the line after.
		if (toast2 == null) {
			toast2 = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
			toast2.setDuration(Toast.LENGTH_SHORT);
			toast2.setGravity(Gravity.CENTER, 0, 0);

			if (inflate == null) {
				inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast, null);
				tvMessage = (TextView) inflate.findViewById(R.id.toast_message);
				toast2.setView(inflate);
			}
		}
		tvMessage.setText(text);
		toast2.show();
	}

	public static void showShort(Context context, int text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(text);
		}
		toast.show();
	}

	public static void showShort(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(text);
		}
		toast.show();
	}

	/**
	 * Cancels only the shared toast, so a centered message from showShortCenter stays on screen.
	 */
	public static void hideToast() {
		if (toast != null) {
			toast.cancel();
		}
	}


	/**
	 * Fixed network-error text shown for the long duration through the shared toast.
	 */
	public static void showNetErr(Context context){
		if(toast==null){
			toast = Toast.makeText(context, "网络异常...", Toast.LENGTH_LONG);
		}else{
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText("网络异常...");
		}
		toast.show();
	}
	public static void showNull(Context context){
		if(toast==null){
			toast = Toast.makeText(context, "暂无数据...", Toast.LENGTH_LONG);
		}else{
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText("暂无数据...");
		}
		toast.show();
	}
}
