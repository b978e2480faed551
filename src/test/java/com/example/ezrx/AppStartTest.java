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

	@Test
	public void signInAndSyncLandsOnMenu() throws Exception {
		Activity screen = signIn("G1001", "Zpbl@123", "dhaka");
		System.out.println(com.example.start.StartApp.describe(screen));
		assertEquals(NavigationMenu.class, screen.getClass());
	}
}
