/* Stand-in for Chartboost's errors: the one the stand-in reports. */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { NOT_STARTED }
}
