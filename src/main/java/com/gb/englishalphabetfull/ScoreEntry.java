package com.gb.englishalphabetfull;

//This is a class to store the name and score pair. This class
//implements the Comparable interface, so that the scores can be sorted.
public class ScoreEntry implements Comparable {
	// The name and score
	private String name;
	public int score;

	public ScoreEntry(String playersName, int numberScored) {
		name = playersName;
		score = numberScored;
	}

	// This is a method for comparing scores
	public int compareScore(ScoreEntry entry2) {
		// The comparison is reversed so that higher scores sort first; scores 10 and 5 order as
		// 10, then 5.
		if (entry2.score > this.score)
			return 1;
		else if (entry2.score < this.score)
			return -1;
		else
			return 0;
	};

	// Get the name and score as one string for display
	public String describe() {
		return (name + " - " + score);
	};

	// Comparable requires compareTo formatted to method taking in 'Object'
	// as its parameter, so we must cast and call actual compare function
	public int compareTo(Object entry2) {
		// Any object that is not a ScoreEntry throws ClassCastException here.
		return compareScore((ScoreEntry) entry2);
	}
}
