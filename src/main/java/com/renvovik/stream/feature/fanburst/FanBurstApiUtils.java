/*
 * Builds stream URLs carrying a client_id query parameter, and holds a fixed page size.
 */
package com.renvovik.stream.feature.fanburst;

/**
 * Helper file for FanBurst API
 */
public class FanBurstApiUtils {

	public static final int PAGE_SIZE = 20;

	public static String appendClientId(final String streamUrl) {
		final String CLIENT_ID = "YOUR_FANBURST_CLIENT_ID";
		return streamUrl + "?client_id=" + CLIENT_ID;
	}

}
