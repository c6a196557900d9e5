package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

/**
 * The "p" object of an experiment entry. Nothing of it is read; it only gives Gson a type.
 */
public class P {
}
