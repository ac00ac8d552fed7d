/*
 * One ranking entry; as a plain class it compares by reference, and four name fields default to
 * empty.
 */
package com.zalvalin.tmwalk.bean

class ClassRankClassBean constructor(
    val u_id: String,
    val real_name: String = "",
    val c_name: String = "",
    val dcz:String= "",
    val class_rankings: String,
    val u_logo_pic: String,
    val s_name: String = ""

)
