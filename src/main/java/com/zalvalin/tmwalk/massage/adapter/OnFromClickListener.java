/*
 * Callback receiving the message id and row position of a tapped notice.
 */
package com.zalvalin.tmwalk.massage.adapter;

public interface OnFromClickListener{
    public void onFromClick(String id,int potion);
}
