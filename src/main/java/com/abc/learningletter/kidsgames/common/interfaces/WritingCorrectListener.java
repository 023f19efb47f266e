/*
 * Declares two callbacks, one for a correct writing result and one for a segment limit.
 */
package com.abc.learningletter.kidsgames.common.interfaces;

public interface WritingCorrectListener {
	public void onWritingCorrect();

	public void onLimitedSegments();
}
