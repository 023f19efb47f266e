/*
 * Declares an empty class with no members or behaviour.
 */
package com.abc.learningletter.kidsgames.common.constant;

public class IntentAction {

}
