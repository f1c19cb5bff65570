package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.RankProduct;

/**
 * A product of the ranking lists, as the rank API delivers it.
 */
public class Product extends RankProduct {
}
