package com.example.start;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for toasts: a device gives an app of targetSdkVersion 29 a text toast with its view, which
 * CommonCore.ShowToastMsg styles; Robolectric's Toast.makeText leaves the view out. Named in robolectric.properties.
 */
@Implements(Toast.class)
public class TextToast extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
