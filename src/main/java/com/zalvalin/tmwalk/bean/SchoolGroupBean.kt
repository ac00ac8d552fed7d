/*
 * Wraps a ret flag and code string around a list of Data groups.
 */
package com.zalvalin.tmwalk.bean

data class SchoolGroupBean (
    val ret: Boolean,
    val code: String,
    val data: List<Data>
)
