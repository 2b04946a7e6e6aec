/*
 * Stand-in for the UC game SDK's setting of that name; the SDK itself can't be had here.
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
    DEBUG
}
