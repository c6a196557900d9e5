/*
 * A plain holder for a place's id, name, slug and public-page flag, with a toString that prints
 * all four fields.
 */
package com.obdezo.instagram.data.model;

public class Location {
    public long id;
    public boolean has_public_page;
    public String name;
    public String slug;

    @Override
    public String toString() {
        return "Location{" +
                "id=" + id +
                ", has_public_page=" + has_public_page +
                ", name='" + name + '\'' +
                ", slug='" + slug + '\'' +
                '}';
    }
}
