/*
 * Holds shared strings: the ad unit IDs that Backgrounds uses for its banner and interstitial, and
 * two store-page links.
 */
package com.welrorel.vale.lscen;

public class KjlUtil {
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
	public static String Ad_id_1 = "https://play.google.com/store/apps/details?id=com.example.sampleapp.one";
	public static String Ad_id_2 = "https://play.google.com/store/apps/details?id=com.example.sampleapp.two";
}
