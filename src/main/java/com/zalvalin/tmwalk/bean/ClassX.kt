/*
 * Immutable value type of four string fields, compared field by field.
 */
package com.zalvalin.tmwalk.bean

data class ClassX(
    val c_id: String,
    val c_name: String,
    val dcz: String,
    val class_in_school_rankings: String
)
