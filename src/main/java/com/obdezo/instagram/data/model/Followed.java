/*
 * Stores User records in a separate Followed table, adding no fields.
 */
package com.obdezo.instagram.data.model;

import com.activeandroid.annotation.Table;

@Table(name = "Followed")
public class Followed extends User {
}
