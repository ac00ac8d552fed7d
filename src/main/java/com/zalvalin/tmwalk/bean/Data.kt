/*
 * Pairs a group id with its name, both held as strings.
 */
package com.zalvalin.tmwalk.bean

data class Data (
    val group_id: String,
    val group_name: String,


)
