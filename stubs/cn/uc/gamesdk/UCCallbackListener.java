/*
 * Stand-in for the UC game SDK's listener type; the SDK itself can't be had here.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
