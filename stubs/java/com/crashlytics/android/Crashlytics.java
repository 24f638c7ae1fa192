// Stand-in for Crashlytics (crash reports, not served): a kit that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
