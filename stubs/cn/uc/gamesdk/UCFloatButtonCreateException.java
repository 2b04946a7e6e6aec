/*
 * Stand-in for the UC game SDK's checked exception of that name; the SDK itself can't be had here.
 */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
