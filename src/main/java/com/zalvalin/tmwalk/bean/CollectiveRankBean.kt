/*
 * Pairs a User with ranked class entries, plus its own ret flag and code string.
 */
package com.zalvalin.tmwalk.bean

data class CollectiveRankBean(
    val user: User,
    val class_list: List<ClassRankClassBean>,
    val ret: Boolean,
    val code: String
)
