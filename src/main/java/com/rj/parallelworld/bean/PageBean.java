package com.rj.parallelworld.bean;

/**
 * One dot of the page indicator under a feature wall.
 */
public class PageBean {
}
