/*
 * Stores comment activities in their own Comment table, reusing every Activity column.
 */
package com.obdezo.instagram.data.model;

import com.activeandroid.annotation.Table;

@Table(name = "Comment")
public class Comment extends Activity {
}
