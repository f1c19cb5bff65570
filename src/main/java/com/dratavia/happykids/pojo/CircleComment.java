package com.dratavia.happykids.pojo;

/**
 * A comment of a discovery post; the same fields as a product comment.
 */
public class CircleComment extends Comment {
}
