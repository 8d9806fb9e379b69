// Stand-in for the ad service's request and its builder: it holds nothing and asks for no ad.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The flag is dropped here, while the library's builder carries it into the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
