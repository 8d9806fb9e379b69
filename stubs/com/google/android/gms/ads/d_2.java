// Stand-in for the ad service's request builder: it holds nothing and asks for no ad.
package com.google.android.gms.ads;

public class d_2 {

	public d_2 a(boolean flag) {
		return this;
	}

	public d_2 a() {
		return this;
	}
}
