/*
 * Raw Comparator that orders strings by length, shortest first, by subtracting lengths; non-String
 * arguments throw ClassCastException.
 */
package com.gb.englishalphabetfull;

import java.util.Comparator;

class StringLengthComparator implements Comparator {
	public int compareLengths(String s1, String s2) {
		return s1.length() - s2.length();
	}

	public int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		return compareLengths(s1, s2);
	}

}
