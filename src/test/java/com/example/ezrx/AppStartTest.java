/*
 * Checks that starting the app on a fresh device opens the RequestGDDBID screen first.
 */
package com.example.ezrx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class AppStartTest extends JobTestBase {

	@Test
	public void freshDeviceLandsOnRequestGDDBID() throws Exception {
		Activity screen = startApp();
		assertEquals(RequestGDDBID.class, screen.getClass());
	}
}
