/*
 * A User subtype with no members of its own, stored in table Unfollowed.
 */
package com.obdezo.instagram.data.model;

import com.activeandroid.annotation.Table;

@Table(name = "Unfollowed")
public class Unfollowed extends User {

}
