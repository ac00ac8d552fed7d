/*
 * Empty type with no fields or methods.
 */
package com.zalvalin.tmwalk.bean;

public class QuestionDetailsBean {

}
