package com.example.start;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;

/**
 * The host's part for SMS: a device divides a text into parts of 160 characters, or 153 each when
 * they are joined again; Robolectric's SmsManager.divideMessage needs a telephony service that it
 * lacks. Named in robolectric.properties.
 */
@Implements(SmsManager.class)
public class DividingSms extends ShadowSmsManager {
	@Implementation
	protected ArrayList<String> divideMessage(String text) {
		ArrayList<String> parts = new ArrayList<String>();
		int size = text.length() <= 160 ? 160 : 153;
		for (int i = 0; i < text.length(); i += size)
			parts.add(text.substring(i, Math.min(text.length(), i + size)));
		return parts;
	}
}
