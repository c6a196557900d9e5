package com.obdezo.instagram.likes.publish.params.likes;

/**
 * Parameters of photo.get. The request needs none beyond the device fields, so this holds nothing.
 */
public class ParamsAppGetPhoto {
}
