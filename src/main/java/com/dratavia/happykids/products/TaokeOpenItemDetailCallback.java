package com.dratavia.happykids.products;

/**
 * Logs payment outcomes as OpenItemDetailCallback does; nothing here changes state or shows anything to the user.
 */
class TaokeOpenItemDetailCallback extends OpenItemDetailCallback {

    TaokeOpenItemDetailCallback(ProductChannelFragment owner) {
        super(owner);
    }
}
