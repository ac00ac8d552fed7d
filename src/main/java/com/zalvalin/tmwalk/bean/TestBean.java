/*
 * Holds one content string with no accessors, so only code in the same package can reach it.
 */
package com.zalvalin.tmwalk.bean;

public class TestBean {

	String content;

}
