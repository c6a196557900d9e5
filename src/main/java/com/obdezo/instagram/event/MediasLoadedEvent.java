/*
 * Event handing a loaded media list to its subscribers, with the list referenced directly.
 */
package com.obdezo.instagram.event;

import com.obdezo.instagram.data.model.Media;

import java.util.List;

public class MediasLoadedEvent {
    public List<Media> medias;

    public MediasLoadedEvent(List<Media> medias) {
        this.medias = medias;
    }
}
