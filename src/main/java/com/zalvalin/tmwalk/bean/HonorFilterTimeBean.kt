/*
 * Key-value option whose mutable check flag starts false and, as a constructor property, changes
 * equality when toggled.
 */
package com.zalvalin.tmwalk.bean

data class HonorFilterTimeBean (
    val key:String,
    val value: String,
    var check : Boolean = false
)
