/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package cn.sharesdk.demo;

public class MyIncentivePageAdapter {
}
