/*
 * Holds one user's profile and ranking fields as strings, most of them defaulting to empty, plus
 * two properties that read back real_name and class_rankings.
 */
package com.zalvalin.tmwalk.bean

/**
 * Describe：用户实体类
 */
data class User(
        val u_id:String,
        val real_name:String="",
        val c_name:String="",
        val dcz:String="",
        val class_rankings:String="",
        val u_logo_pic:String,
        val c_id:String,
        val class_in_school_rankings:String="",
        val school_in_group_rankings:String="",
        val school_in_plantform_rankings:String="",
        val group_name:String="",
        val s_name:String="",
        val rankings:String="",
        val school_rankings:String=""
){
        /**
         * The custom getter returns the constructor's real_name, not this property's own stored
         * value.
         */
        var getreal_name:String=""
        get() {
                return real_name ?: ""
        }
        /**
         * Like getreal_name, this reads straight through to class_rankings.
         */
        var getclass_rankings:String=""
        get() {
                return class_rankings
        }
}
