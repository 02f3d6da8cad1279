/*
 * Stand-in for the ad service's SDK, which cannot be had: the ad fetcher, a type only; it fetches nothing.
 */
package com.sm.adslib;

public class GetAds {
}
