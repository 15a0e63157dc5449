// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a request for an advert.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			// Ignores the id, which the SDK keeps.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
