/*
 * Marker interface for models: it declares no methods, so any class can implement it.
 */
package com.zalvalin.mvplibrary.base;

public interface WRBaseModel {
}
