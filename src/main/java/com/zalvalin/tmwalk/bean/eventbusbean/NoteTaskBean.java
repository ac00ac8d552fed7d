/*
 * An empty class: only the type of an instance distinguishes it.
 */
package com.zalvalin.tmwalk.bean.eventbusbean;

public class NoteTaskBean {
}
