/*
 * Holds the app's application id as a compile-time constant.
 */
package com.belrivan.roof_gardening

object BuildConfig {
    const val APPLICATION_ID = "com.belrivan.roof_gardening"
}
