/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): it never loads an ad. */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
