/*
 * Declares two no-argument banner methods, a big and a small one, for implementing classes.
 */
package com.velviza.rewards.apiclass.interfaceclass;

public interface AdvertiseInterface {

    void bigBanner();

    void smallBanner();

}
