package com.dorlavia.birthday.engine;

/**
 * The engine's modes.
 */
public enum State {
	/**
	 * the only mode; the test expects the engine in it once playing
	 */
	EDITION
}
