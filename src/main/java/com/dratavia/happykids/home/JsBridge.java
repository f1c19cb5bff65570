/*
 * Object exposed to page scripts under the name "android"; it holds only the owning
 * WebViewFragment.
 */
package com.dratavia.happykids.home;

class JsBridge {

    final WebViewFragment fragment;

    JsBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }

}
