/*
 * Holds a User with its list of class ranking entries, extending BaseBean.
 */
package com.zalvalin.tmwalk.bean

data class ClassRankBean(
    val user: User,
    val class_list: List<ClassRankClassBean>
):BaseBean()
