package com.rj.parallelworld.bean;

/**
 * Field type of OtherImageFragment and OtherVideoFragment, which never fill it.
 */
public class FeatureBean {
}
