package com.rj.parallelworld.bean;

/**
 * Element type of MService.uploadImages(@PartMap), which nothing calls; the upload the app uses
 * answers a list of URLs.
 */
public class UploadImageResultBean {
}
