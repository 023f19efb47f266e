/*
 * Declares four callbacks that report grafting and slice outcomes and a segment limit to an
 * implementer.
 */
package com.abc.learningletter.kidsgames.common.interfaces;

public interface GraftingCorrectListenner {
	public void onGraftingCorrect();

	public void onLimitedSegments();

	public void onSliceCorrect();

	public void onSliceFail();
}
