package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

/**
 * config.viewer of a post page. Nothing of it is read.
 */
public class Viewer {
}
