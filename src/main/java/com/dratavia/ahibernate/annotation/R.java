package com.dratavia.ahibernate.annotation;

public class R
{
}
