// Stand-in for the Google Mobile Ads SDK's AdRequest: no ad is fetched, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * The id is ignored here, whereas the Google Mobile Ads builder registers it as a test
		 * device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() { return new AdRequest(); }
	}
}
